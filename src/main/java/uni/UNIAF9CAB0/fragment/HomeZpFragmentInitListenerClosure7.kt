package uni.UNIAF9CAB0.fragment

import android.view.View
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity
import uni.UNIAF9CAB0.map.SelectAddressModel

//附近：地图选点后按该位置查询
internal class HomeZpFragmentInitListenerClosure7(private val owner: homeZpFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.changeSelectStatus(3)
        owner.clearHomeSortData()
        owner.clearGwData()
        val activity = owner.activity ?: return
        ActivityMessenger.startActivityForResult<AddressSelectWebViewActivity>(activity) { result ->
            result?.getParcelableExtra<SelectAddressModel>("selectAddressModel")?.let {
                owner.homeModel.userLatitude = it.lat.toDoubleOrNull() ?: 0.0
                owner.homeModel.userLongitude = it.lng.toDoubleOrNull() ?: 0.0
                owner.homeModel.type = 5 //附近
                owner.homeModel.page = 1
                owner.getHomeGW()
            }
        }
    }
}
