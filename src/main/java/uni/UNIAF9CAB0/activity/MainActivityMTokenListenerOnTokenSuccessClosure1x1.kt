/*
 * Runnable that parses the one-click token result and, when it carries a usable code, closes the
 * verification UI and asks the view model for the phone number using the token.
 */
package uni.UNIAF9CAB0.activity

import com.alibaba.fastjson.JSON
import com.umeng.umverify.model.UMTokenRet
import com.zensatra.base.ext.showToast

internal class MainActivityMTokenListenerOnTokenSuccessClosure1x1(
    private val activity: MainActivity,
    private val retJson: String
) : Runnable {
    override fun run() {
        var ret: UMTokenRet? = null
        // If parsing fails, ret stays null and the user only sees the phone-login toast.
        try {
            ret = JSON.parseObject(retJson, UMTokenRet::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("一键登录失败，请使用手机号登录")
        }
        // Code 600001 is excluded, so for that code the login page stays open and no phone lookup
        // starts.
        if (ret != null && ret.code != "600001") {
            activity.umVerifyHelper?.hideLoginLoading() //关闭验证loading
            activity.umVerifyHelper?.quitLoginPage() //退出登陆页

            ret.token?.let {
                activity.viewModel.getPhone(it)
            }
        }
    }
}
