package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

object IsQzOnlyVipMember {
    var loadingPopup: LoadingPopupView? = null

    fun isUserQzVip(context: AppCompatActivity, onOk: () -> Unit) {
        onOk()
    }

    fun showLoadingDialog(activity: AppCompatActivity) {
        if (loadingPopup == null || loadingPopup?.context !== activity) {
            loadingPopup = XPopup.Builder(activity)
                .asLoading("请求中").show() as LoadingPopupView
        } else {
            loadingPopup?.show()
        }
    }

    fun dismissLoadingDialog() {
        if (loadingPopup != null) {
            if (loadingPopup!!.isShow)
                loadingPopup?.dismiss()
        }
    }
}
