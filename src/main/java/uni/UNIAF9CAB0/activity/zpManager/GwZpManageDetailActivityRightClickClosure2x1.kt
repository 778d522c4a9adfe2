/*
 * Handles a WeChat share result. Success calls shareNumAdd on the view model reached through
 * parent, then toasts success; failure only toasts.
 */
package uni.UNIAF9CAB0.activity.zpManager

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

/**
 * 分享监听
 */
internal class GwZpManageDetailActivityRightClickClosure2x1 constructor(
    private val parent: GwZpManageDetailActivityRightClickClosure2<*>
) : OnWXShareListener {
    override fun onShare(success: Boolean) {
        if (success) {
            parent.activity.viewModel.shareNumAdd()
            "分享成功".showToast()
        } else {
            "分享失败".showToast()
        }
    }
}
