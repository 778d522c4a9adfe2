/*
 * Observes the loading of the price plan list. The loading dialog is shown and hidden around the
 * request. On success the activity's `mList` is replaced and its adapter is refreshed.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.utils.priceUtils

class OpenUserPriceActivityInitMonitorInlinedVmObserverLoadingClosure<T>(val activity: BaseActivity, val priceActivity: openUserPriceActivity) : Observer<T> {
    //加载 loading
    override fun onChanged(t: T) {
        when (val it = t as VmState<*>) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = it.data as List<PriceModel>?
                priceActivity.mList.clear()
                // A null list leaves `mList` empty. The adapter is still notified below.
                data?.let {
                    // The first plan is preselected. Its `afterAmount` fills the price label, and
                    // its id becomes `memberRuleId`, so a later order uses that plan until the
                    // user picks another.
                    data[0].select = true
                    priceActivity.findViewById<TextView>(R.id.price).text = priceUtils.subZeroAndDot(data[0].afterAmount)
                    priceActivity.memberRuleId = data[0].id.toString()
                    priceActivity.mList.addAll(data)
                }
                // This runs on both the null and non-null paths, so the list view always reflects
                // the clearing above.
                priceActivity.commAdapter.notifyDataSetChanged()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    it.error.errorMsg?.let { showToast(it) }
                }
                // The dialog is also closed on error, so a failed load does not leave the spinner
                // up.
                activity.dismissLoadingDialog()
            }
        }
    }
}
