package uni.UNIAF9CAB0.activity.resume

import android.view.View
import android.widget.EditText
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity
import uni.UNIAF9CAB0.map.SelectAddressModel

//地图选择详细地址，并按坐标查询所在地区
internal class ResumeUserActivityInitListenerClosure8(val activity: resumeUserActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        ActivityMessenger.startActivityForResult<AddressSelectWebViewActivity>(activity) { result ->
            result?.getParcelableExtra<SelectAddressModel>("selectAddressModel")?.run {
                activity.viewModel.queryRegion("$lng,$lat")
                activity.findViewById<EditText>(R.id.user_address_hint).setText(name)
            }
        }
    }
}
