/*
 * Handles the pre-fetch result requested by LaunchLoginActivityOneLoginClosure, always working
 * through that closure's activity. On success it closes the loading dialog, then on the UI thread
 * replaces the helper's auth UI config and requests a login token with a 5000 ms timeout. On
 * failure it closes the dialog and, for some codes, redirects to MainActivity.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import com.kongzue.baseokhttp.util.JsonMap
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.view.UMAuthUIConfig
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R

class OneLoginPreLoginListener internal constructor(private val runnable: LaunchLoginActivityOneLoginClosure) : UMPreLoginResultListener {
    // 预取号结果返回
    override fun onTokenSuccess(vendor: String) {
        runnable.activity.dismissLoadingDialog()
        runnable.activity.runOnUiThread {
            // Earlier XML and view configs are removed first so only the config built below
            // applies.
            runnable.activity.umVerifyHelper?.removeAuthRegisterXmlConfig()
            runnable.activity.umVerifyHelper?.removeAuthRegisterViewConfig()
            runnable.activity.umVerifyHelper?.setAuthUIConfig(UMAuthUIConfig.Builder()
                    .setStatusBarColor(runnable.activity.resources.getColor(R.color.white))
                    .setLightColor(true)
                    .setPrivacyState(false)
                    .setNavColor(runnable.activity.resources.getColor(R.color.white))
                    .create())
            runnable.activity.umVerifyHelper?.getLoginToken(runnable.activity, 5000)
        }
    }

    override fun onTokenFailed(vendor: String, ret: String) {
        runnable.activity.dismissLoadingDialog()
        val jsonMap = JsonMap.parse(ret)
        // The "code" field is compared as a string; any code outside this list only closes the
        // dialog.
        val token = jsonMap.getString("code")
        // 这些错误码时跳转到主页
        if (token == "600012"
                || token == "600011"
                || token == "600007"
                || token == "600008"
                || token == "600009"
                || token == "600015"
                || token == "600017"
        ) {
            runnable.activity.startActivity(Intent(runnable.activity, MainActivity::class.java).putExtras())
            // finish() drops the login screen from the back stack.
            runnable.activity.finish()
        }
    }
}
