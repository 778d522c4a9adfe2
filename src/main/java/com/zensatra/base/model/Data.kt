package com.zensatra.base.model

/**
 * 请求最外层的类， 这里计划使用T（泛型），是因为不同的请求，returnData可能包装的类型是不一样的。
 *使用泛型，就可以灵活的适配各种变动。
 */
data class Data<T>(
        var retrunCode: String,
        var returnData: T,
        var returnMsg: String,
)
