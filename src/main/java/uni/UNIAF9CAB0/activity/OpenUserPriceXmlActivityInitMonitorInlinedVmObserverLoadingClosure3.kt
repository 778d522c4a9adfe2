/*
 * Observes the page data for the price screen. It fills in the user's name and phone and, when a
 * rule list arrives, makes the first rule the current selection and starts the coupon lookup for
 * its price. A Loading state shows the loading dialog, and an error with a non-empty message is
 * toasted. Both error and success close the dialog again.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.openUserPriceModel
import uni.UNIAF9CAB0.utils.priceUtils

class OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure3<T : Any>(private val baseActivity: BaseActivity, private val activity: openUserPriceXmlActivity) : Observer<T> {
    override fun onChanged(value:  T) {
        when (value) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Error -> {
                val error: VmState.Error = value
                if(error.error.errorMsg != "")
                    showToast(error.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data: openUserPriceModel? = value.data as openUserPriceModel?
                activity.findViewById<TextView>(R.id.user_name).setText(data?.userName)
                activity.findViewById<TextView>(R.id.phone).setText(data?.userPhone)
                // An empty or missing rule list keeps the old mList, ruleId and actualPayment.
                if((data?.ruleList?.size ?: 0) > 0){
                    activity.mList.clear()
                    data?.ruleList?.let { activity.mList.addAll(it) }
                    activity.mList[0].select = true
                    activity.ruleId = activity.mList[0].id
                    activity.actualPayment = priceUtils.subZeroAndDot(activity.mList[0].afterAmount)
                    activity.findViewById<TextView>(R.id.m_price).setText(activity.actualPayment)
                    //查询优惠券
                    activity.viewModel.queryUserCoupon2(activity.findViewById<TextView>(R.id.m_price).text.toString(),2)
                    // Redrawing the list makes the first rule appear selected.
                    activity.commAdapter.notifyDataSetChanged()
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
