/*
 * Runnable that shows a loading dialog and starts number pre-fetch through the activity's verify
 * helper, reporting to OneLoginPreLoginListener.
 */
package uni.UNIAF9CAB0.activity

/**
 * 显示加载框并预取号
 */
internal class LaunchLoginActivityOneLoginClosure(
        val activity: launchLoginActivity
) : Runnable {
    override fun run() {
        activity.showLoadingDialog("获取手机预留手机号")
        activity.umVerifyHelper?.accelerateLoginPage(
                6000,
                OneLoginPreLoginListener(this)
        )
    }
}
