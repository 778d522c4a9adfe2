/*
 * Singleton WeChat share callback that toasts a success or failure message chosen by the isSuccess
 * flag.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

internal object ShareHelpTwoActivityShareMenuTwoDialogClosure4 : OnWXShareListener {
    /**@param isSuccess 分享成功或失败
     *
     */
    override fun onShare(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("分享成功")
        } else {
            showToast("分享失败")
        }
    }

}
