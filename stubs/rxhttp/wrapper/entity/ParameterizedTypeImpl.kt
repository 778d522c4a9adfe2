// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** 运行时拼出的泛型类型，如 ParameterizedTypeImpl[Response::class.java, T] 即 Response<T> */
class ParameterizedTypeImpl(private val raw: Type, private val args: Array<Type>) : ParameterizedType {

    override fun getRawType(): Type = raw

    override fun getActualTypeArguments(): Array<Type> = args.clone()

    override fun getOwnerType(): Type? = null

    companion object {
        @JvmStatic
        operator fun get(rawType: Type, vararg actualTypeArguments: Type) =
            ParameterizedTypeImpl(rawType, arrayOf(*actualTypeArguments))
    }
}
