package com.zensatra.base.entity

import com.google.gson.annotations.SerializedName

/**
 * 接口返回的外层结构 {code, msg, data}
 * @param medusa 后端的 msg（提示语）
 */
class BaseData<out T>(
    val data: T?,
    val code: Int,
    @SerializedName("msg") val medusa: String?
) {
    /** 请求成功 */
    fun dataRight(): Boolean = code == 200
}
