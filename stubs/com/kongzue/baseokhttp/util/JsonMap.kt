// 替身（stand-in）：BaseOkHttp V3 未在 Maven Central 提供，此为按调用方写的最小实现
package com.kongzue.baseokhttp.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * JSON 对象的 Map 形式；取不到的字段返回默认值，toString 输出 JSON
 */
class JsonMap : LinkedHashMap<String, Any?>() {

    fun getString(key: String): String = getString(key, "")

    fun getString(key: String, defaultValue: String): String = get(key)?.toString() ?: defaultValue

    fun getInt(key: String, defaultValue: Int): Int = when (val value = get(key)) {
        is Number -> value.toInt()
        null -> defaultValue
        else -> value.toString().toIntOrNull() ?: defaultValue
    }

    fun getJsonMap(key: String): JsonMap = get(key) as? JsonMap ?: JsonMap()

    override fun toString(): String = Gson().toJson(this)

    companion object {

        /** 解析 JSON 对象文本，失败返回空 JsonMap */
        @JvmStatic
        fun parse(json: String?): JsonMap {
            val map = JsonMap()
            try {
                val element = JsonParser.parseString(json ?: return map)
                if (element.isJsonObject) {
                    for ((key, value) in element.asJsonObject.entrySet()) map[key] = toValue(value)
                }
            } catch (e: Exception) {
                // 不是 JSON 对象：返回空 JsonMap
            }
            return map
        }

        // JsonElement 转成 JsonMap / List / String / Long / Double / Boolean / null
        private fun toValue(element: JsonElement): Any? = when {
            element.isJsonNull -> null
            element.isJsonObject -> JsonMap().apply {
                for ((key, value) in element.asJsonObject.entrySet()) put(key, toValue(value))
            }
            element.isJsonArray -> element.asJsonArray.map { toValue(it) }
            element.asJsonPrimitive.isNumber -> element.asString.let { it.toLongOrNull() ?: it.toDouble() }
            element.asJsonPrimitive.isBoolean -> element.asBoolean
            else -> element.asString
        }
    }
}
