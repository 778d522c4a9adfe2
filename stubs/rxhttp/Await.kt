// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
package rxhttp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.parse.SimpleParser
import java.io.IOException
import kotlin.coroutines.resumeWithException

/** 一次可等待的请求：发请求并用 parser 解析响应 */
class Await<T>(private val rxHttp: IRxHttp, private val parser: AbstractParser<T>) {

    suspend fun await(): T = withContext(Dispatchers.IO) {
        rxHttp.newCall().await().use { response ->
            // 非 2xx 视为失败
            if (!response.isSuccessful) throw ParseException(response.code.toString(), response.message, response)
            parser.onParse(response)
        }
    }
}

/** 挂起执行 OkHttp 请求，协程取消时取消请求 */
suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            cont.resume(response) { response.close() }
        }
    })
}

/** 出错返回 null（协程取消照常抛出） */
suspend fun <T> Await<T>.tryAwait(): T? = try {
    await()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
}

fun <T> IRxHttp.toParser(parser: AbstractParser<T>): Await<T> = Await(this, parser)

/** 整个响应体按 T 解析 */
inline fun <reified T> IRxHttp.toClass(): Await<T> = toParser(object : SimpleParser<T>() {})

/** 按 ResponseParser 解析 {code, msg, data} 中的 data（原由 rxhttp-compiler 生成） */
inline fun <reified T> IRxHttp.toResponse(): Await<T> = toParser(object : uni.UNIAF9CAB0.repository.ResponseParser<T>() {})

/** 响应体原样返回字符串 */
fun IRxHttp.toStr(): Await<String> = toParser(object : AbstractParser<String>(String::class.java) {
    override fun onParse(response: Response): String = response.body!!.string()
})
