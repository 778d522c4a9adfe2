/*
 * Unwraps replies shaped as code, msg and data. onParse converts the body to Response of mType and
 * returns data for code 200. Otherwise it toasts a non-empty msg, posts msg on the login bus for
 * code 201, and then throws.
 */
package uni.UNIAF9CAB0.repository

import cody.bus.ElegantBus

import com.zensatra.base.ext.showToast

import java.lang.reflect.Type

import okhttp3.Response

import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter

/**
 * : AbstractParser 是 rxhttp 框架 的解析 模版 不同的数据类型 需要继承不同的类
 *
 * @ <T> 代表解析的数据实体
 */
open class ResponseParser<T> : AbstractParser<T> {

    /**
     * Empty subclasses use this constructor, so the parsed type comes from their generic argument.
     */
    protected constructor() : super()
    /**
     * @param type 解析的数据实体类型
     *
     * 其最后会赋值给 mType
     */
    constructor(type: Type) : super(type)



    override fun onParse(response: Response): T {

        /*继承此方法，重写此方法，可对Response主动解析，拿到Response后，可对Response加工包装*/
        var data: T?

        //转化 成功标识
        val response1 =
            (Converter.convert<Any>(
                response,
                ParameterizedTypeImpl[com.zensatra.base.model.Response::class.java, mType]
            )
                    ) as com.zensatra.base.model.Response<*>

        // The cast is unchecked. For String results with null data, msg is returned in place of
        // data.
        data = response1.data as T
        if (data == null && mType == String::class.java) {
            data = response1.msg as T?
        }
        if(response1.code==200){
            return data!!
        }else{
            if(response1.msg != ""){
                showToast(response1.msg+"")
            }
            // Code 201 posts msg on the "login" ElegantBus channel before the exception is thrown.
            if(response1.code==201){ //登录失效
                val elegantBus: ElegantBus = ElegantBus.getDefault("login")
                elegantBus.post(response1.msg.toString())
            }
            // The numeric code becomes the ParseException error code that subscribers receive.
            throw  ParseException(response1.code.toString(), response1.msg,response);
        }

    }

}
