package uni.UNIAF9CAB0.fragment

import android.view.View
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivity
import uni.UNIAF9CAB0.app.app

//发布招工
internal class HomeFragmentInitListenerClosure5(private val owner: homeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!app.isLogin()) {
            owner.startActivity<loginActivity>()
        } else {
            owner.startActivity<PushWorkActivity>()
        }
    }
}
