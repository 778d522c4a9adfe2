// 替身（stand-in）：阿里云推送 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不推送）
package com.alibaba.sdk.android.push

/** 推送服务：绑定/解绑账号 */
interface CloudPushService {
    fun bindAccount(account: String?, callback: CommonCallback?)

    fun unbindAccount(callback: CommonCallback?)
}
