/*
 * Observes a coupon query and applies the first usable coupon without asking. When the ok list has
 * entries, the first one's discount is shown, its id is stored in id_2 and getDiscounts is called
 * to recompute the total. With an empty list the plain actualPayment is shown and the sum and
 * discount rows are hidden. A null list leaves the screen unchanged.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.utils.priceUtils

class OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure2<T : Any>(private val baseActivity: BaseActivity, private val activity: openUserPriceXmlActivity) : Observer<T> {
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
                val data: couponsModel? = value.data as couponsModel?
                if(data?.ok != null ){
                    if((data.ok.size ?:0) > 0){
                        activity.findViewById<TextView>(R.id.m_price_sum).visible()
                        activity.findViewById<TextView>(R.id.m_price_yh).visible()
                        // Index 0 is the same coupon the picker dialog preselects, so this
                        // automatic choice and the dialog's default agree.
                        activity.findViewById<TextView>(R.id.price_yh).setText("优惠券折扣:-¥${priceUtils.subZeroAndDot(data?.ok!![0].discountsMoney)}元")
                        activity.id_2 = data?.ok!![0].id.toString()
                        activity.viewModel.getDiscounts(activity.actualPayment,activity.id_2)
                    }else{
                        activity.findViewById<TextView>(R.id.m_price).visible()
                        activity.findViewById<TextView>(R.id.price_yh).setText("优惠券折扣:0元")
                        // The price shown here is actualPayment with surrounding spaces trimmed,
                        // as no discount applies.
                        activity.findViewById<TextView>(R.id.m_price).setText(activity.actualPayment.trim().toString())
                        activity.findViewById<TextView>(R.id.m_price_sum).gone()
                        activity.findViewById<TextView>(R.id.m_price_yh).gone()
                    }
                }
                // The loading dialog is closed on every success, including when ok is null and
                // nothing else changes.
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
