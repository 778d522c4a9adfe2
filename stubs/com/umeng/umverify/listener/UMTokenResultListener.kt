// 替身（stand-in）：友盟一键登录（U-Verify）SDK 未在 Maven Central 提供，此为按调用方写的最小实现（环境不可用，取号失败）
package com.umeng.umverify.listener

/** 取号结果，ret 为 JSON 字符串（含 code） */
interface UMTokenResultListener {
    fun onTokenSuccess(ret: String)

    fun onTokenFailed(ret: String)
}
