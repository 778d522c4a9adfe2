/*
 * Handles a share result: on success it has the activity's view model increment the share count
 * and shows a success toast, otherwise a failure toast.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

internal class PushJobDetailActivityRightClickClosure2x1(private val closure: PushJobDetailActivityRightClickClosure2) :
    OnWXShareListener {
    override fun onShare(success: Boolean) {
        if (success) {
            closure.activity.viewModel.shareNumAdd()
            showToast("分享成功")
        } else {
            showToast("分享失败")
        }
    }
}
