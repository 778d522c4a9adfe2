/*
 * Click handler that clears the home list's select status, sort data and gw data, then opens
 * AddressSelectWebViewActivity with no extras through a GhostFragment, whose result callback is a
 * separate closure given the activity, fragment, intent and this handler.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity

internal class HomeQzFragmentInitListenerClosure11(val owner: homeQzFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        //清空首页数据
        this.owner.changeSelectStatus(3)
        this.owner.clearHomeSortData()
        this.owner.clearGwData()

        val activity = this.owner.activity
        // With no attached activity the data is still cleared, but no page opens.
        if (activity != null) {
            val intent = Intent(activity, AddressSelectWebViewActivity::class.java).putExtras()
            //通过GhostFragment启动地址选择页，并回调处理返回结果
            val fragment = GhostFragment()
            // The shared counter is raised before init, so this launch gets a higher code than the
            // one before it.
            ActivityMessenger.sRequestCode++
            fragment.init(
                ActivityMessenger.sRequestCode,
                intent,
                HomeQzFragmentInitListenerSpecialInlinedStartActivityForResultClosure11x1(
                    activity,
                    fragment,
                    intent,
                    this
                )
            )
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }
}
