package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.SelectAddressDataModel

//选择城市/区后刷新列表
class HomeQzFragmentGoCitySelectInlinedStartActivityForResultClosure(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val owner: homeQzFragment
) : (Intent?) -> Unit {
    override fun invoke(result: Intent?) {
        result?.getParcelableExtra<SelectAddressDataModel>("addressModel")?.let {
            owner.mCityName = it.kpName
            owner.mAreaName = it.dqName
            owner.mCityCode = it.kpCode
            owner.mAreaCode = it.dqCode
            owner.requireView().findViewById<TextView>(R.id.tv_position).text = owner.mCityName + "." + owner.mAreaName
            owner.homeModel.city = owner.mCityCode
            owner.homeModel.area = owner.mAreaCode
            owner.homeModel.page = 1
            owner.getHomeGW()
        }
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
