/*
 * Shows a loading dialog, then pre-fetches the login page through umVerifyHelper with a 6000 ms
 * timeout.
 */
package uni.UNIAF9CAB0.activity

class MainActivityOneLoginClosure(val mainActivity: MainActivity): Runnable {
    override fun run() {
        mainActivity.showLoadingDialog("获取手机预留手机号")
        mainActivity.umVerifyHelper?.accelerateLoginPage(6000, MainActivityOneLoginPreLoginListener(this))
    }
}
