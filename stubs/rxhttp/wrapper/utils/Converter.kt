// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
package rxhttp.wrapper.utils

import com.google.gson.Gson
import okhttp3.Response
import java.lang.reflect.Type

object Converter {

    internal val gson = Gson()

    /** 响应体用 Gson 转成 type */
    @JvmStatic
    fun <T> convert(response: Response, type: Type): T = gson.fromJson(response.body!!.string(), type)
}
