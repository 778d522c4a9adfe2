/*
 * Handles the result of the address-selection screen launched through a GhostFragment. It copies
 * province, city and area from the returned SelectAddressModel into the owner's commitModel, shows
 * them joined by single spaces in both address labels, and puts the place name into both
 * detailed-address fields. The helper fragment is then removed.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.map.SelectAddressModel

/**
 * 地址选择 Fragment 的 OnResult 回调。
 */
class PushWorkActivityGoAddressSelectMapInlinedStartActivityForResultClosure(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val launchIntent: Intent,
    private val owner: PushWorkActivity,
) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        // A null intent or a missing selectAddressModel extra leaves commitModel and all four
        // views unchanged.
        if (intent != null) {
            val selectAddressModel =
                intent.getParcelableExtra<SelectAddressModel>("selectAddressModel")
            if (selectAddressModel != null) {
                owner.commitModel.province = selectAddressModel.province
                owner.commitModel.city = selectAddressModel.city
                owner.commitModel.area = selectAddressModel.area
                // Both labels get the same text, e.g. province P, city C, area A shows as "P C A".
                owner.findViewById<TextView>(R.id.select_address).text =
                    owner.commitModel.province + " " +
                            owner.commitModel.city + " " +
                            owner.commitModel.area
                owner.findViewById<TextView>(R.id.select_address2).text =
                    owner.commitModel.province + " " +
                            owner.commitModel.city + " " +
                            owner.commitModel.area
                owner.findViewById<clearableEditText>(R.id.pull_detailed_address)
                    .setText(selectAddressModel.name)
                owner.findViewById<clearableEditText>(R.id.pull_detailed_address2)
                    .setText(selectAddressModel.name)
            }
        }
        // Runs whether or not an address came back, so the GhostFragment never outlives the
        // callback; commitAllowingStateLoss lets the removal go through even after the activity
        // has saved its state.
        activity.supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }
}
