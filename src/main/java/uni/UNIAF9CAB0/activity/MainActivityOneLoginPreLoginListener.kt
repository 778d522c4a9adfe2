/*
 * Handles the pre-fetch result of the one-tap login page. On success it closes the loading dialog
 * and, on the UI thread, replaces the auth page setup with a dialog-sized config using white
 * status and navigation bars before asking for the login token; on failure it closes the dialog
 * and branches on the error code.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.baseokhttp.util.JsonMap
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.view.UMAuthUIConfig
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.AppScreenUtils

class MainActivityOneLoginPreLoginListener(private val loginRunnable: MainActivityOneLoginClosure): UMPreLoginResultListener {

    override fun onTokenSuccess(vendor: String) {
        loginRunnable.mainActivity.dismissLoadingDialog()
        loginRunnable.mainActivity.runOnUiThread(object : Runnable {
            override fun run() {
                // Removing the earlier registered XML and custom views first leaves only the
                // config built below in effect.
                loginRunnable.mainActivity.umVerifyHelper?.removeAuthRegisterXmlConfig()
                loginRunnable.mainActivity.umVerifyHelper?.removeAuthRegisterViewConfig()
                loginRunnable.mainActivity.umVerifyHelper?.setAuthUIConfig(
                    UMAuthUIConfig.Builder()
                        .setStatusBarColor(loginRunnable.mainActivity.resources.getColor(R.color.white))
                        .setLightColor(true)
                        .setPrivacyState(false)
                        .setNavColor(loginRunnable.mainActivity.resources.getColor(R.color.white))
                        .setDialogWidth(AppScreenUtils.getDialogWidth(loginRunnable.mainActivity.mContext)).setDialogHeight(AppScreenUtils.getDialogHeight(loginRunnable.mainActivity.mContext)).create())
                // The token request is made with the activity and a 5000 ms timeout; no listener
                // is passed here.
                loginRunnable.mainActivity.umVerifyHelper?.getLoginToken(loginRunnable.mainActivity, 5000)
            }
        })
    }

    override fun onTokenFailed(vendor: String, ret: String) {
        loginRunnable.mainActivity.dismissLoadingDialog()
        // The code field of the JSON reply is matched, but each listed code has an empty branch,
        // so any failure ends with only the dialog closed.
        when (JsonMap.parse(ret).getString("code")) {
            "600012",
            "600011",
            "600007",
            "600008",
            "600009",
            "600015" -> {

            }
            "600017" -> {

            }
        }

    }

}
