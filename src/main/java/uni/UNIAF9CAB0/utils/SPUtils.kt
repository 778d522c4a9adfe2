package uni.UNIAF9CAB0.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.LinkedList

/**
 * 本地存储：在 blankj SPUtils 之上加存取字符串列表（搜索记录）
 */
class SPUtils private constructor() {

    private val sp = com.blankj.utilcode.util.SPUtils.getInstance()

    fun put(key: String, value: Boolean) = sp.put(key, value)

    fun put(key: String, value: String) = sp.put(key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    fun getString(key: String, defaultValue: String = ""): String = sp.getString(key, defaultValue)

    /** 取列表，没存过为 null */
    fun getList(key: String): LinkedList<String>? {
        val json = sp.getString(key, "")
        if (json == "") return null
        return Gson().fromJson(json, object : TypeToken<LinkedList<String>>() {}.type)
    }

    fun putList(key: String, list: LinkedList<String>) = sp.put(key, Gson().toJson(list))

    companion object {
        private val sInstance by lazy { SPUtils() }

        @JvmStatic
        fun getInstance(): SPUtils = sInstance
    }
}
