/*
 * Observes the withdrawal submission. While it is pending the loading dialog shows. On success it
 * closes the screen's mayDialog if open, toasts, opens WithDrawalWaitActivity with the entered
 * amount, and finishes the withdrawal screen with type 1. On error it toasts any non-empty
 * message, and every outcome except loading dismisses the dialog.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R

/**
 * 申请提现的监听
 */
internal class WithdrawSubmitObserver<T>(
    private val activity: BaseActivity,
    private val outer: withdrawalActivity
) : Observer<T> {

    override fun onChanged(baseActivity: T) {
        when (baseActivity) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                if (outer.mayDialog.isShowing)
                    outer.mayDialog.dismiss()
                showToast("提现申请成功")
                // The amount is read from the price field when success arrives, not when the
                // request was sent, and is trimmed before being passed as money.
                val money = outer.findViewById<EditText>(R.id.price).text.toString()
                outer.startActivity(Intent(outer, WithDrawalWaitActivity::class.java).putExtras("money" to money.trim()))
                // The wait screen is started before this screen finishes, so the handoff happens
                // first.
                outer.finish("type" to 1)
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
