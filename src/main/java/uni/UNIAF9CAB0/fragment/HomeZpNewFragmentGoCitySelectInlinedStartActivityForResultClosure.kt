package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.SelectAddressDataModel

//选择城市/区/街道后刷新首页
class HomeZpNewFragmentGoCitySelectInlinedStartActivityForResultClosure(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val intent: Intent,
    private val owner: homeZpNewFragment
) : (Intent?) -> Unit {
    override fun invoke(result: Intent?) {
        result?.getParcelableExtra<SelectAddressDataModel>("addressModel")?.let {
            owner.mCityName = it.kpName
            owner.mAreaName = it.dqName
            owner.mCityCode = it.kpCode
            owner.mAreaCode = it.dqCode
            owner.mTownName = it.jdName
            owner.mTownCode = it.jdCode
            owner.requireView().findViewById<TextView>(R.id.tv_position).text = owner.mCityName + "." + owner.mTownName
            owner.getHomeData()
        }
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
