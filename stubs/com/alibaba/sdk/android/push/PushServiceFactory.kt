// 替身（stand-in）：阿里云推送 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不推送）
package com.alibaba.sdk.android.push

/** 取推送服务；替身不连推送通道，绑定/解绑都不做事 */
object PushServiceFactory {
    private val service = object : CloudPushService {
        override fun bindAccount(account: String?, callback: CommonCallback?) {
        }

        override fun unbindAccount(callback: CommonCallback?) {
        }
    }

    @JvmStatic
    fun getCloudPushService(): CloudPushService = service
}
