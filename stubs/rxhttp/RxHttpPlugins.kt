// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.param.RxHttp

/** 全局配置：所有请求用的 OkHttpClient、公共参数回调 */
object RxHttpPlugins {

    private var client: OkHttpClient? = null

    var onParamAssembly: ((RxHttp) -> Unit)? = null
        private set

    val okHttpClient: OkHttpClient
        get() = client ?: OkHttpClient().also { client = it }

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins {
        this.client = client
        return this
    }

    /** 每个请求发出前调用（setAssemblyEnabled(false) 的除外），可加公共参数/请求头 */
    @JvmStatic
    fun setOnParamAssembly(onParamAssembly: (RxHttp) -> Unit): RxHttpPlugins {
        this.onParamAssembly = onParamAssembly
        return this
    }
}
