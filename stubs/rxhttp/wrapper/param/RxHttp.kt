// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
// （原为 rxhttp-compiler 生成的 RxHttp 类）
package rxhttp.wrapper.param

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.Await
import rxhttp.IRxHttp
import rxhttp.RxHttpPlugins
import rxhttp.toParser
import rxhttp.wrapper.utils.Converter
import java.io.File
import java.net.URLConnection

/**
 * 请求参数：get 放查询串，postForm 表单（有文件时 multipart），postJson JSON 对象，postJsonArray JSON 数组
 */
class RxHttp private constructor(private val method: String, private val path: String, private val bodyType: Int) : IRxHttp {

    private val params = ArrayList<Pair<String, Any?>>()
    private val jsonArray = ArrayList<Any?>()
    private val files = ArrayList<Pair<String, File>>()
    private val headers = Headers.Builder()
    private var assemblyEnabled = true

    companion object {
        private const val NO_BODY = 0
        private const val FORM = 1
        private const val JSON = 2
        private const val JSON_ARRAY = 3

        @JvmStatic
        fun get(url: String) = RxHttp("GET", url, NO_BODY)

        @JvmStatic
        fun postForm(url: String) = RxHttp("POST", url, FORM)

        @JvmStatic
        fun postJson(url: String) = RxHttp("POST", url, JSON)

        @JvmStatic
        fun postJsonArray(url: String) = RxHttp("POST", url, JSON_ARRAY)
    }

    /** 添加参数；JSON 数组请求时作为 {key: value} 对象加入数组 */
    fun add(key: String, value: Any?): RxHttp {
        if (bodyType == JSON_ARRAY) jsonArray.add(mapOf(key to value)) else params.add(key to value)
        return this
    }

    /** 添加一个 JSON 对象字符串里的全部字段 */
    fun addAll(jsonObject: String): RxHttp {
        for ((key, value) in JsonParser.parseString(jsonObject).asJsonObject.entrySet()) add(key, value)
        return this
    }

    /** JSON 数组请求：逐个加入数组 */
    fun addAll(list: List<*>): RxHttp {
        jsonArray.addAll(list)
        return this
    }

    fun addFile(key: String, file: File): RxHttp {
        files.add(key to file)
        return this
    }

    fun addHeader(key: String, value: String?): RxHttp {
        if (value != null) headers.add(key, value)
        return this
    }

    /** false 时不执行 RxHttpPlugins 的公共参数回调 */
    fun setAssemblyEnabled(enabled: Boolean): RxHttp {
        assemblyEnabled = enabled
        return this
    }

    /** 拼出完整地址：绝对地址原样使用，相对地址接在 api.baseUrl 后 */
    private fun fullUrl(): String {
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        val base = uni.UNIAF9CAB0.app.api.baseUrl
        val p = path.removePrefix("/")
        return if (base.endsWith("/")) base + p else "$base/$p"
    }

    private fun paramString(value: Any): String =
        if (value is JsonPrimitive) value.asString else value.toString()

    fun buildRequest(): Request {
        if (assemblyEnabled) RxHttpPlugins.onParamAssembly?.invoke(this)
        val url = fullUrl()
        val builder = Request.Builder().headers(headers.build())
        if (bodyType == NO_BODY) {
            val httpUrl = url.toHttpUrl().newBuilder()
            for ((key, value) in params) if (value != null) httpUrl.addQueryParameter(key, paramString(value))
            return builder.url(httpUrl.build()).method(method, null).build()
        }
        val body: RequestBody = when (bodyType) {
            JSON -> Converter.gson.toJson(LinkedHashMap<String, Any?>().apply { for ((k, v) in params) put(k, v) })
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            JSON_ARRAY -> Converter.gson.toJson(jsonArray)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            else -> if (files.isEmpty()) {
                FormBody.Builder().apply {
                    for ((key, value) in params) if (value != null) add(key, paramString(value))
                }.build()
            } else {
                MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                    for ((key, value) in params) if (value != null) addFormDataPart(key, paramString(value))
                    for ((key, file) in files) {
                        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                        addFormDataPart(key, file.name, file.asRequestBody(type.toMediaType()))
                    }
                }.build()
            }
        }
        return builder.url(url).method(method, body).build()
    }

    override fun newCall(): Call = RxHttpPlugins.okHttpClient.newCall(buildRequest())
}

/** 按 ResponseParser 解析 {code, msg, data} 中的 data（原由 rxhttp-compiler 生成；与 rxhttp.toResponse 同时导入时优先此个） */
inline fun <reified T> RxHttp.toResponse(): Await<T> = toParser(object : uni.UNIAF9CAB0.repository.ResponseParser<T>() {})
