/*
 * Reports the result of a WeChat share to the user as either a success or a failure toast.
 */
package uni.UNIAF9CAB0.activity.old

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

object ShareResultListener : OnWXShareListener {
    override fun onShare(success: Boolean) {
        if (success) {
            showToast("分享成功")

        } else {
            showToast("分享失败")

        }
    }


}
