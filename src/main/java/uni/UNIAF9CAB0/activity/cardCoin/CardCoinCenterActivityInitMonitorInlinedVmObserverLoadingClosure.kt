/*
 * Handles each state update of the card coin center data request and fills the center screen from
 * it. A Loading state opens the loading dialog. Success and Error both close it. On Success, the
 * whole rule list is copied into `allList`, and `mList` is rebuilt from it. `mList` holds either
 * every rule or only the first four, depending on `isOpenMore`, and is then pushed to the adapter.
 * Error shows the server message as a toast.
 */
package uni.UNIAF9CAB0.activity.cardCoin

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CardCenterListModel
import uni.UNIAF9CAB0.model.CardCoinPayModel

/**
 * Each emitted value is cast to `VmState`, so a value of any other type throws
 * `ClassCastException`.
 */
class CardCoinCenterActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val centerActivity: CardCoinCenterActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val t = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // A null payload skips every screen update, but the dialog is still dismissed
                // below.
                val data = t.data as CardCenterListModel?
                if (data != null) {
                    centerActivity.findViewById<TextView>(R.id.tv_card_coin_num).text = data.cardAmount
                    // A null `userAvailable` is stored as "0".
                    centerActivity.userAvailable = data.userAvailable ?: "0"
                    // Only the exact string "1" opens the wallet; null or any other value leaves
                    // it closed.
                    centerActivity.isOpenWallet = data.walletAvailable == "1"
                    // `allList` always gets every rule, even when `mList` below is cut to four.
                    centerActivity.allList.clear()
                    centerActivity.allList.addAll(data.ruleList.list)
                    centerActivity.mList.clear()
                    // With 4 rules the more button is hidden; with 5 it is shown.
                    if (data.ruleList.list.size <= 4) {
                        centerActivity.findViewById<XUILinearLayout>(R.id.ll_more).gone()
                    }else{
                        centerActivity.findViewById<XUILinearLayout>(R.id.ll_more).visible()
                    }
                    if (centerActivity.isOpenMore) {
                        for (i in data.ruleList.list) {
                            centerActivity.mList.add(
                                CardCoinPayModel(
                                    i.pointNumber,
                                    i.payAmount,
                                    i.discountAmount,
                                    i.promotionText
                                )
                            )
                        }
                    }else{
                        // Collapsed view shows at most the first four items
                        for (i in 0 until data.ruleList.list.size) {
                            // Indices 0 to 3 pass, so 6 rules give 4 items and 2 rules give 2.
                            if (i<=3) {
                                val centerInfo = data.ruleList.list[i]
                                centerActivity.mList.add(
                                    CardCoinPayModel(
                                        centerInfo.pointNumber,
                                        centerInfo.payAmount,
                                        centerInfo.discountAmount,
                                        centerInfo.promotionText
                                    )
                                )
                            }
                        }
                    }
                    // The adapter receives the activity's own `mList` instance.
                    centerActivity.adapter.setList(centerActivity.mList)
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message shows no toast.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
