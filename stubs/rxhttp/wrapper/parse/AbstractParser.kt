// 替身（stand-in）：RxHttp 未在 Maven Central 提供，此为按调用方写的最小实现
package rxhttp.wrapper.parse

import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** 解析器基类；mType 为要解析成的类型 */
abstract class AbstractParser<T> {

    protected val mType: Type

    /** 从子类的泛型父类取类型，如 class X : SimpleParser<Foo>() 得到 Foo */
    protected constructor() {
        mType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    constructor(type: Type) {
        mType = type
    }

    abstract fun onParse(response: Response): T
}
