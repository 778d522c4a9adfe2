/*
 * Handles the WeChat share result. Success increments the share count through the view model and
 * shows a toast; failure only shows a toast.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

class ShareResultListener(
    private val menuListener: PublishDetailsActivityRightClickClosure2<*>
) :OnWXShareListener{
    override fun onShare(isSuccess: Boolean) {
        when (isSuccess) {
            true -> {
                // The activity is reached through the menu listener that registered this object.
                menuListener.detailsActivity.viewModel.shareNumAdd()
                showToast("分享成功");
            }
            else -> {
                showToast("分享失败");
            }
        }
    }

}
