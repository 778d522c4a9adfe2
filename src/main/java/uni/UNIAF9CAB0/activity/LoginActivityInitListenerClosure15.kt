/*
 * Click handler for Alipay login. It requires the agreement box to be ticked and the Alipay app to
 * be installed, showing a toast otherwise. On a worker thread it then builds the auth info, runs
 * the Alipay auth task, pulls the auth_code out of the result and passes it to the view model's
 * thirdLogin with bindType 2.
 */
package uni.UNIAF9CAB0.activity

import android.view.View

import com.alipay.sdk.app.AuthTask
import com.tsy.sdk.pay.ZFBLoginUtils
import com.zensatra.base.ext.showToast

/** 支付宝授权登录 */
internal class LoginActivityInitListenerClosure15(private val activity: loginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isCheckBox) {
            if (ZFBLoginUtils.checkAliPayInstalled()) {
                // authV2 blocks until the user finishes in Alipay, so the whole exchange runs on a
                // new thread instead of the UI thread.
                val runnable = Runnable {
                    val authInfo = ZFBLoginUtils.buildAuthInfoMap("YOUR_ALIPAY_PID",
                        "YOUR_ALIPAY_APP_ID")
                    var code = ""
                    if (authInfo != "") {
                        activity.type = 1
                        val authTask = AuthTask(activity)
                        val res = authTask.authV2(authInfo, true)
                        // The result is an &-joined list of key=value pairs, so
                        // "success=true&auth_code=abc&user_id=1" yields code "abc".
                        val resultList: List<String>? = res["result"]?.split("&")
                        if (resultList != null) {
                            for (item in resultList) {
                                if (item.startsWith("auth_code")) {
                                    try {
                                        // An item without "=" has no index 1; the exception is
                                        // caught and code keeps its earlier value.
                                        code = item.split("=")[1]
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            activity.bindType = 2
                            activity.viewModel.thirdLogin(code, activity.bindType)
                        }


                    }
                }
                Thread(runnable).start()
            } else {
                showToast("请先安装支付宝客户端")
            }
        } else {
            showToast("请勾选协议")
        }
    }
}
