/*
 * Runnable for a failed one-click login token: it hides the verification loading and leaves the
 * login page, then parses the returned JSON and picks a toast based on its code.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.baseokhttp.util.JsonMap
import com.zensatra.base.ext.showToast

internal class MainActivityMTokenListenerOnTokenFailedClosure1x1(
    private val activity: MainActivity,
    private val retJson: String
) : Runnable {
    override fun run() {
        activity.umVerifyHelper?.hideLoginLoading() //关闭验证loading
        activity.umVerifyHelper?.quitLoginPage() //退出登陆页

        val url = JsonMap.parse(retJson)
        // Codes in this first set produce a toast telling the user to log in by phone, and the
        // 700000/700001 pair produces a cancellation toast; any other code shows nothing.
        when (url.getString("code")) {
            "600012", "600011", "600007", "600008", "600009", "600010", "600015", "600017" -> showToast(
                "一键登录失败，请使用手机号登录"
            )
        }

        when (url.getString("code")) {
            "700001", "700000" -> showToast("取消了一键登录")
        }
    }
}
