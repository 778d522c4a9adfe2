// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
package rxhttp

import okhttp3.Call

/** 可发出的请求（RxHttp 实现）；rxhttp 包的 toXxx 扩展都挂在它上面 */
interface IRxHttp {
    fun newCall(): Call
}
