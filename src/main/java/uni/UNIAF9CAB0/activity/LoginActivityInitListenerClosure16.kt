/*
 * Click handler for WeChat login. Once the agreement box is ticked, it starts the WeChat login
 * helper and, on success, sends the returned code to thirdLogin with bindType 1. Errors are only
 * logged, and a cancel does nothing.
 */
package uni.UNIAF9CAB0.activity

import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.kongzue.wechatsdkhelper.WeChatLoginUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener
import com.zensatra.base.ext.showToast

/** 微信授权登录 */
internal class LoginActivityInitListenerClosure16(private val activity: loginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.isCheckBox) {
            WeChatLoginUtil.doLogin(activity, object : OnWXLoginListener {
                override fun onSuccess(code: String) {
                    // bindType is set on the activity as well as passed in: 1 here, 2 on the
                    // Alipay path.
                    activity.bindType = 1
                    activity.viewModel.thirdLogin(code, activity.bindType)
                }

                override fun onError(errorStatus: Int) {
                    LogUtils.v("xxx", errorStatus)
                }

                override fun onCancel() {

                }

                override fun returnCode(code: String): Boolean {
                    return false
                }


            })
        } else {
            showToast("请勾选协议")
        }

    }
}
