/*
 * Reports the outcome of a WeChat share as a toast, showing either a success or a failure message.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

internal object ShareHelpActivityShareMenuDialogClosure4 : OnWXShareListener {
    override fun onShare(success: Boolean) {
        if (success) {
            showToast("分享成功")
        } else {
            showToast("分享失败")
        }
    }
}
