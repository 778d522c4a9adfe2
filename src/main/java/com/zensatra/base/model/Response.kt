package com.zensatra.base.model

/**
 *Response<T> T 是服务器返回的 data 实体
 */
class Response<out T>(
    val code: Int = -1,
    val status: Int = -1,
    val message: String? = null,
    val msg:String? = null, // 返回说明
    val data: T? = null
) {
    fun getMsg() {}
}
