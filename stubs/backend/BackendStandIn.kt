// 替身（stand-in）：应用的真实后端无法获得，此为本机 127.0.0.1 上的进程内 HTTP 服务，按应用调用的路径作答
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

// 处理函数：返回值为 String 时原样作答，ByteArray 按文件作答，否则按 JSON 作答
typealias Handler = (Req) -> Any?

object BackendStandIn {
    private var server: HttpServer? = null
    private val routes = HashMap<String, Handler>()
    // 令牌 -> 账号
    private val sessions = HashMap<String, MutableMap<String, Any?>>()
    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** 启动（已启动则直接返回地址），返回 "http://127.0.0.1:PORT/" */
    @Synchronized
    fun start(): String {
        server?.let { return "http://127.0.0.1:${it.address.port}/" }
        if (synchronized(routes) { routes.isEmpty() }) {
            AccountApi.install()
            QzApi.install()
            ZpApi.install()
            MoneyApi.install()
            BookkeepingApi.install()
            ChatApi.install()
            GrowthApi.install()
            ProfileApi.install()
        }
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { handle(it) }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    /** 停止，内存数据一并清空 */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        synchronized(Store) {
            sessions.clear()
            Store.clear()
        }
    }

    /** 注册路径（相对 /app/，IM 服务写 "im/..."；目录名后接斜杠与星号的，接住该目录下的一切） */
    fun route(path: String, handler: Handler) {
        synchronized(routes) { routes[path] = handler }
    }

    /** 最近一次给该手机号下发的短信验证码 */
    fun lastSmsCode(phone: String): String? =
        Store.find("smsCode") { it["phone"] == phone }?.get("code") as String?

    // 登录令牌
    fun issueToken(account: MutableMap<String, Any?>): String = synchronized(Store) {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        token
    }

    fun revokeToken(token: String) = synchronized(Store) { sessions.remove(token) }

    fun userOf(req: Req): MutableMap<String, Any?>? = synchronized(Store) {
        req.token?.let { sessions[it] }
    }

    // 应答信封
    fun ok(data: Any? = null, msg: String = "操作成功"): Map<String, Any?> =
        mapOf("code" to 200, "msg" to msg, "data" to data)

    fun fail(msg: String, code: Int = 500): Map<String, Any?> =
        mapOf("code" to code, "msg" to msg, "data" to null)

    fun expired(): Map<String, Any?> = fail("登录失效，请重新登录", 201)

    /** 需要登录：令牌无效时答 201 */
    fun needUser(req: Req, block: (MutableMap<String, Any?>) -> Any?): Any? {
        val user = userOf(req) ?: return expired()
        return block(user)
    }

    private fun handle(ex: HttpExchange) {
        try {
            var path = ex.requestURI.rawPath.replace(Regex("/+"), "/").trimStart('/')
            path = URLDecoder.decode(path.removePrefix("app/"), "UTF-8")
            val req = Req.from(ex, path)
            val handler = synchronized(routes) { routes[path] ?: routes[path.substringBefore('/') + "/*"] }
            val status: Int
            val result: Any?
            if (handler == null) {
                status = 404
                result = fail("接口不存在：$path", 404)
            } else {
                status = 200
                result = synchronized(Store) { handler(req) }
            }
            val body = when (result) {
                is ByteArray -> result
                is String -> result.toByteArray(Charsets.UTF_8)
                else -> gson.toJson(result).toByteArray(Charsets.UTF_8)
            }
            ex.responseHeaders.add("Content-Type", if (result is ByteArray) "application/octet-stream" else "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        } catch (e: Exception) {
            e.printStackTrace()
            val body = gson.toJson(fail("服务异常：${e.message}")).toByteArray(Charsets.UTF_8)
            try {
                ex.sendResponseHeaders(500, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            } catch (ignored: Exception) {
            }
        } finally {
            ex.close()
        }
    }
}

/** 一次请求：查询串、表单、JSON 对象的参数合在 params 里 */
class Req(
    val path: String,
    val method: String,
    val params: Map<String, Any?>,
    val files: Map<String, ByteArray>,
    val body: String,
    val token: String?,
    val headers: Map<String, String>
) {
    /** 取字符串参数，缺省为 ""（JSON 里的整数去掉 ".0"） */
    fun str(name: String): String = when (val v = params[name]) {
        null -> ""
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()
        else -> v.toString()
    }

    fun header(name: String): String? = headers[name.lowercase()]

    companion object {
        fun from(ex: HttpExchange, path: String): Req {
            val params = LinkedHashMap<String, Any?>()
            val files = LinkedHashMap<String, ByteArray>()
            ex.requestURI.rawQuery?.let { params.putAll(parseForm(it)) }
            val bytes = ex.requestBody.readBytes()
            val text = String(bytes, Charsets.UTF_8)
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            when {
                type.contains("multipart/form-data") ->
                    parseMultipart(bytes, type.substringAfter("boundary=").trim('"'), params, files)
                type.contains("application/x-www-form-urlencoded") -> params.putAll(parseForm(text))
                text.trimStart().startsWith("{") ->
                    params.putAll(BackendStandIn.gson.fromJson<Map<String, Any?>>(text, object : TypeToken<Map<String, Any?>>() {}.type))
            }
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val token = headers["token"]?.takeIf { it.isNotEmpty() } ?: params["token"]?.toString()?.takeIf { it.isNotEmpty() }
            return Req(path, ex.requestMethod, params, files, text, token, headers)
        }

        private fun parseForm(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        // 按字节（ISO-8859-1 一一对应）切分 multipart 各段
        private fun parseMultipart(bytes: ByteArray, boundary: String, params: MutableMap<String, Any?>, files: MutableMap<String, ByteArray>) {
            val all = String(bytes, Charsets.ISO_8859_1)
            for (part in all.split("--$boundary")) {
                val headEnd = part.indexOf("\r\n\r\n")
                if (headEnd < 0) continue
                val head = part.substring(0, headEnd)
                val content = part.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                if (fileName != null) {
                    files[name] = content
                    params[name] = fileName
                } else {
                    params[name] = String(content, Charsets.UTF_8)
                }
            }
        }
    }
}
