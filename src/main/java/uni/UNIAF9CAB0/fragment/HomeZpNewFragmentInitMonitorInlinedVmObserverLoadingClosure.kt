package uni.UNIAF9CAB0.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SearchPositionModel

//定位得到的城市、区、街道
class HomeZpNewFragmentInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseFragment: BaseFragment,
    private val owner: homeZpNewFragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Success<*> -> {
                (t.data as SearchPositionModel?)?.let {
                    app.cityName = it.city
                    app.areaName = it.district
                    app.townName = it.town ?: ""
                    app.cityCode = it.cityCode
                    app.areaCode = it.districtCode
                    app.townCode = it.townId ?: ""

                    owner.mCityName = app.cityName
                    owner.mAreaName = app.areaName
                    owner.mTownName = app.townName
                    owner.mCityCode = app.cityCode
                    owner.mAreaCode = app.areaCode
                    owner.mTownCode = app.townCode
                    owner.requireView().findViewById<TextView>(R.id.tv_position).text = app.cityName + "." + app.townName
                    owner.getHomeData()

                    if (owner.isGoSelectPositionActivity) {
                        owner.goCitySelect()
                        owner.isGoSelectPositionActivity = false
                    } else {
                        (owner.context as MainActivity).oneLoginCheck()
                    }
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
