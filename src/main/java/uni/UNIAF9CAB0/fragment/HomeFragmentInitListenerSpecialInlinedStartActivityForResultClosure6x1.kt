package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import kotlinx.android.synthetic.main.home.*
import uni.UNIAF9CAB0.app.app

//搜索返回：按关键字查询
internal class HomeFragmentInitListenerSpecialInlinedStartActivityForResultClosure6x1(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val launchIntent: Intent,
    private val listener: HomeFragmentInitListenerClosure6,
) : (Intent?) -> Unit {

    override fun invoke(result: Intent?) {
        if (result != null) {
            val owner = listener.owner
            val str = result.getStringExtra("like") ?: ""
            owner.homeModel.keyword = str
            if (str == "") {
                owner.tv_search_content.text = "搜索"
                owner.img_clear.gone()
            } else {
                owner.tv_search_content.text = str
                owner.img_clear.visible()
            }
            if (app.userType == "2") {
                owner.homeModel.page = 1
                owner.getHomeQZList(owner.homeModel)
            }
        }
        activity.supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }
}
