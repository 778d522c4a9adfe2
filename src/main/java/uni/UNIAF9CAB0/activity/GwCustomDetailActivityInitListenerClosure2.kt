package uni.UNIAF9CAB0.activity

import android.view.View
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember

//拨打电话（需登录、实名）
internal class GwCustomDetailActivityInitListenerClosure2(private val activity: GwCustomDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!app.isLogin()) {
            activity.startActivity<loginActivity>()
            return
        }
        IsCardQzVipNameMember.isUserRealName(activity, "5", activity.recruitId) {
            activity.callPhone(activity.userPhone)
        }
    }
}
