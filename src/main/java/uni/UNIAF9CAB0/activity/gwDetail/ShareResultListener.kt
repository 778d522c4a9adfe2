/*
 * Receives the WeChat share result. On success it increases the share count through the owning
 * activity's view model and shows a toast; on failure it only shows a toast.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

internal class ShareResultListener(private val listener: QzGwCustomDetailActivityShareClickClosure2<*>) : OnWXShareListener {

    override fun onShare(isSuccess: Boolean) {
        if (isSuccess) {
            listener.activity.viewModel.shareNumAdd()
            showToast("分享成功")
        } else {
            showToast("分享失败")
        }
    }

}
