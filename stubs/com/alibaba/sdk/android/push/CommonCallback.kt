// 替身（stand-in）：阿里云推送 SDK 未在 Maven Central 提供，此为按调用方写的最小实现
package com.alibaba.sdk.android.push

/** 推送操作结果回调 */
interface CommonCallback {
    fun onSuccess(response: String?)

    fun onFailed(errorCode: String?, errorMessage: String?)
}
