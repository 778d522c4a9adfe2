/*
 * Observes the withdrawal page load and fills the withdrawal screen from a WithDrawalPageModel. It
 * stores withdrawAmout as both userBalance and priceTotal, toggles the reason row and writes the
 * available-amount label. The loading dialog opens on Loading and closes on both Success and
 * Error.
 */
package uni.UNIAF9CAB0.activity

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.WithDrawalPageModel

/**
 * WithdrawalPageObserver
 * 提现页面的监听
 */
internal class WithdrawalPageObserver<T>(
    private val activity: BaseActivity,
    private val outer: withdrawalActivity
) : Observer<T> {
    override fun onChanged(baseActivity: T) {
        // On Success, null data skips every update but still dismisses the dialog.
        when (baseActivity) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                (baseActivity.data as WithDrawalPageModel?)?.let { ti ->
                    outer.userBalance = ti.withdrawAmout
                    // Both fields get the same withdrawAmout before any view is touched.
                    outer.priceTotal = ti.withdrawAmout
                    // A null reason hides the ll_member_money row, and any non-null reason, even
                    // an empty one, shows the row with that text.
                    if (ti.reason == null) {
                        gone(outer.findViewById<LinearLayout>(R.id.ll_member_money))
                    } else {
                        visible(outer.findViewById<LinearLayout>(R.id.ll_member_money))
                        outer.findViewById<TextView>(R.id.tv_member_money).text = ti.reason
                    }
                    // The amount is joined as-is with no formatting; withdrawAmout 12.5 shows
                    // 可提现金额:12.5元.
                    outer.findViewById<TextView>(R.id.tv_can_drawal).text = "可提现金额:" + ti.withdrawAmout + "元"
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message is not toasted, but the dialog is still dismissed.
                if (baseActivity!!.error.errorMsg != ""){
                    showToast(baseActivity!!.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }

    }

}
