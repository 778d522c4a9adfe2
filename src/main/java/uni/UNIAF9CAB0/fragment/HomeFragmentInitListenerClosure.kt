package uni.UNIAF9CAB0.fragment

import android.view.View
import kotlinx.android.synthetic.main.home.*
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.cityUtils

//选择省市后刷新首页
internal class HomeFragmentInitListenerClosure(private val owner: homeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        cityUtils.showProvinceCityPop(owner.requireContext()) { province, city ->
            owner.province = province ?: ""
            owner.city = city ?: ""
            owner.tv_position.text = owner.city
            owner.model.province = owner.province
            owner.model.city = owner.city
            owner.model.page = 1
            owner.homeModel.city = owner.city
            owner.homeModel.page = 1
            if (app.userType == "2") owner.getHomeQZList(owner.homeModel)
            owner.viewModel.getShuffling(owner.model)
        }
    }
}
