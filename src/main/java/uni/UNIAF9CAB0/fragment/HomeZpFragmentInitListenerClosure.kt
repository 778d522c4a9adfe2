package uni.UNIAF9CAB0.fragment

import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.SelectAreaActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SelectAddressDataModel

//选择城市/区，返回后刷新列表
internal class HomeZpFragmentInitListenerClosure(private val owner: homeZpFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val activity = owner.activity ?: return
        ActivityMessenger.startActivityForResult<SelectAreaActivity>(
            activity,
            "city" to owner.city,
            "province" to owner.province,
            "cityCode" to owner.mCityCode,
            "areaCode" to owner.mAreaCode,
            "areaName" to owner.mAreaName,
            "defaultCityCode" to app.cityCode
        ) { result ->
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
        }
    }
}
