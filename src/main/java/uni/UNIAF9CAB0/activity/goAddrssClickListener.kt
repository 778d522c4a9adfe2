package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.EditText
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity
import uni.UNIAF9CAB0.map.SelectAddressModel

// 地图选址：回来后按经纬度查地区，并填详细地址
internal class goAddrssClickListener(private val owner: editUserActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        ActivityMessenger.startActivityForResult<AddressSelectWebViewActivity>(owner) { result ->
            result?.getParcelableExtra<SelectAddressModel>("selectAddressModel")?.run {
                owner.viewModel.queryRegion("$lng,$lat")
                owner.findViewById<EditText>(R.id.user_d_address).setText(name)
            }
        }
    }
}
