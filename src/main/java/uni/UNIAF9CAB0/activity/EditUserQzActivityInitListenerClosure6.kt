/*
 * Click handler that opens AddressSelectWebViewActivity for a result. When a SelectAddressModel
 * comes back, it asks the view model to look up the region and fills the detailed-address field
 * with the place name.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.EditText
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity
import uni.UNIAF9CAB0.map.SelectAddressModel

internal class EditUserQzActivityInitListenerClosure6(private val owner: editUserQzActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        with(owner) {
            ActivityMessenger.startActivityForResult<AddressSelectWebViewActivity>(owner) { result ->
                result?.getParcelableExtra<SelectAddressModel>("selectAddressModel")?.run {
                    // The query takes one string with longitude first: lng 116.4 and lat 39.9 give
                    // "116.4,39.9". A null result or a missing extra does nothing.
                    viewModel.queryRegion("$lng,$lat")
                    findViewById<EditText>(R.id.user_d_address).setText(name)
                }
            }
        }
    }
}
