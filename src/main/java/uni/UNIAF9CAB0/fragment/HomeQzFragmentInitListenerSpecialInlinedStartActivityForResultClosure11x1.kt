package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.map.SelectAddressModel

//附近：按地图选中的位置查询
internal class HomeQzFragmentInitListenerSpecialInlinedStartActivityForResultClosure11x1(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val listener: HomeQzFragmentInitListenerClosure11
) : (Intent?) -> Unit {
    override fun invoke(result: Intent?) {
        result?.getParcelableExtra<SelectAddressModel>("selectAddressModel")?.let {
            val owner = listener.owner
            owner.homeModel.userLatitude = it.lat.toDoubleOrNull() ?: 0.0
            owner.homeModel.userLongitude = it.lng.toDoubleOrNull() ?: 0.0
            owner.homeModel.type = 5 //附近
            owner.homeModel.page = 1
            owner.getHomeGW()
        }
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
