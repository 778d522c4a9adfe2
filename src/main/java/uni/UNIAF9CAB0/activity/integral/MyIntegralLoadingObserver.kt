/*
 * Turns each getMyPoints state into changes on the points page. Loading shows the loading dialog.
 * Success writes the points fields into the text views, refills the exchange rule list, requests
 * the records and closes the dialog. Error shows a toast for a non-empty message and closes the
 * dialog. In MyIntegralActivity both constructor arguments are the same activity.
 */
package uni.UNIAF9CAB0.activity.integral

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.myPointsModel

/**
 * <pre>
 *     desc   : 积分页面加载状态的观察者
 * </pre>
 */
class MyIntegralLoadingObserver<T>(private val activity: BaseActivity, private val integralActivity: MyIntegralActivity) : Observer<T> {

    override fun onChanged(loadState: T) {
        // T is cast to VmState, so a value of any other type throws ClassCastException.
        when (val state = loadState as VmState<*>) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                // If the data is null, the two count fields show only "+" and the total shows an
                // empty string.
                val data = state.data as myPointsModel?
                integralActivity.findViewById<TextView>(R.id.jf_count).text = "+" + (data?.integralNum ?: "")
                integralActivity.findViewById<TextView>(R.id.wo_jf).text = data?.totalPoints ?: ""
                integralActivity.findViewById<TextView>(R.id.add_price).text = "+" + (data?.integralNum ?: "")
                integralActivity.findViewById<TextView>(R.id.c_title).text =data?.pointsExchangeCardCurrency

                integralActivity.list.clear()
                integralActivity.list.addAll(data?.tintegralExchangeRules ?: mutableListOf())
                integralActivity.adapter.notifyDataSetChanged()
                // The records are requested only after the points load succeeds. Each successful
                // load, including the one after an exchange, therefore reloads the record list.
                integralActivity.viewModel.getRecord()
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != ""){
                    showToast(state.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
