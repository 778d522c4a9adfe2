/*
 * Observes the coupon query behind the coupon picker, showing the activity's loading dialog until
 * a result arrives. On success it builds hyListDialog only once, with the first usable coupon
 * preselected, and shows it. Later successes just reshow that same dialog, so its coupon list is
 * not rebuilt from newer data. Choosing in the dialog updates the discount label and id_2, then
 * calls viewModel.getDiscounts to recompute the price.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.hyListDialog

class OpenUserPriceXmlActivityInitMonitorInlinedVmObserverLoadingClosure<T : Any>(private val baseActivity: BaseActivity, private val activity: openUserPriceXmlActivity) : Observer<T> {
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
                // A null result shows nothing and only closes the loading dialog.
                val data: couponsModel? = value.data as couponsModel?
                if(data != null){
                    if(activity.hydialog == null) {
                        if ((data?.ok?.size ?: 0) > 0) {
                            data?.ok!![0].select = true
                        }
                        activity.hydialog = hyListDialog(activity, data, {
                            // The callback gets null when no coupon is chosen. In that case id_2
                            // becomes empty and the discount reads 0, so getDiscounts is then
                            // called with an empty coupon id.
                            if (it == null) {
                                activity.id_2 = ""
                                activity.findViewById<TextView>(R.id.price_yh).setText("优惠券折扣:0元")
                            } else {
                                activity.findViewById<TextView>(R.id.price_yh).setText("优惠券折扣:-¥${priceUtils.subZeroAndDot(it.discountsMoney)}元")
                                activity.id_2 = it.id.toString()
                            }
                            activity.viewModel.getDiscounts(activity.actualPayment, activity.id_2)
                        })
                        activity.hydialog?.showDialog()
                    }else{
                        activity.hydialog?.showDialog()
                    }
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
