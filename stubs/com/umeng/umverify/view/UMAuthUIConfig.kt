// 替身（stand-in）：友盟一键登录（U-Verify）SDK 未在 Maven Central 提供，此为按调用方写的最小实现（环境不可用，取号失败）
package com.umeng.umverify.view

/** 授权页样式 */
class UMAuthUIConfig private constructor(
    val statusBarColor: Int,
    val isLightColor: Boolean,
    val privacyState: Boolean,
    val navColor: Int,
    val dialogWidth: Int,
    val dialogHeight: Int
) {

    class Builder {
        private var statusBarColor = 0
        private var lightColor = false
        private var privacyState = false
        private var navColor = 0
        private var dialogWidth = 0
        private var dialogHeight = 0

        fun setStatusBarColor(color: Int) = apply { statusBarColor = color }

        fun setLightColor(light: Boolean) = apply { lightColor = light }

        fun setPrivacyState(state: Boolean) = apply { privacyState = state }

        fun setNavColor(color: Int) = apply { navColor = color }

        fun setDialogWidth(width: Int) = apply { dialogWidth = width }

        fun setDialogHeight(height: Int) = apply { dialogHeight = height }

        fun create() = UMAuthUIConfig(statusBarColor, lightColor, privacyState, navColor, dialogWidth, dialogHeight)
    }
}
