// 替身（stand-in）：友盟一键登录（U-Verify）SDK 未在 Maven Central 提供，此为按调用方写的最小实现（环境不可用，取号失败）
package com.umeng.umverify

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.view.UMAuthUIConfig

/** 一键登录：本机环境一律不可用，预取号/取号都在主线程异步回调失败 */
class UMVerifyHelper private constructor(private var tokenListener: UMTokenResultListener?) {
    private var authUIConfig: UMAuthUIConfig? = null

    fun setAuthSDKInfo(info: String) {
    }

    fun setLoggerEnable(enable: Boolean) {
    }

    fun setAuthListener(listener: UMTokenResultListener?) {
        tokenListener = listener
    }

    /** 检查环境：不可用，不回调成功 */
    fun checkEnvAvailable(type: Int) {
    }

    /** 预取号：失败 */
    fun accelerateLoginPage(timeout: Int, listener: UMPreLoginResultListener) {
        Handler(Looper.getMainLooper()).post { listener.onTokenFailed("", FAILED_JSON) }
    }

    /** 取号：失败 */
    fun getLoginToken(context: Context, timeout: Int) {
        val listener = tokenListener ?: return
        Handler(Looper.getMainLooper()).post { listener.onTokenFailed(FAILED_JSON) }
    }

    fun setAuthUIConfig(config: UMAuthUIConfig) {
        authUIConfig = config
    }

    fun removeAuthRegisterXmlConfig() {
    }

    fun removeAuthRegisterViewConfig() {
    }

    fun hideLoginLoading() {
    }

    fun quitLoginPage() {
    }

    companion object {
        // 调用方遇到此码会改走手机号登录
        const val CODE_ENV_UNAVAILABLE = "600008"
        private const val FAILED_JSON = "{\"code\":\"$CODE_ENV_UNAVAILABLE\",\"msg\":\"当前环境不支持一键登录\"}"

        @JvmStatic
        fun getInstance(context: Context, listener: UMTokenResultListener?) = UMVerifyHelper(listener)
    }
}
