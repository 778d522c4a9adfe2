// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

/** 解析失败（业务码非成功等）；errorCode 为后台返回的码 */
class ParseException(val errorCode: String, msg: String?, response: Response) :
    IOException("$msg (${response.request.url})")
