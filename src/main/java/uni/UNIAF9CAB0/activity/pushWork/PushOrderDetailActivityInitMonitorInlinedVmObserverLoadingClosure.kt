/*
 * Observes the price-query state and redraws the order's pricing from it. Loading shows the
 * loading dialog. Success stores the response in pushQueryResponseModel and rebuilds the fee rows
 * in mList. It also updates the pay amount, wallet balance, member flags, old price and coupon
 * texts, then hands mList to listAdapter. Error shows its message as a toast. Every branch that
 * ends the request dismisses the loading dialog, even when Success carries null data.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.text.Html
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PushMoneyModel
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.utils.priceUtils

class PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val pushActivity: PushOrderDetailActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                (t.data as PushQueryMoneyResponseModel?)?.let {
                    // The coupon click handler reads couponMap from this stored response before it
                    // opens the picker.
                    pushActivity.pushQueryResponseModel = it
                    // Each query result rebuilds all the rows, so the list is cleared first;
                    // without this, repeated queries after coupon or wallet changes would stack
                    // duplicate rows.
                    pushActivity.mList.clear()
                    // The four fee rows are always added in this order, each with its normal and
                    // member amount and false as the last flag.
                    pushActivity.mList.add(
                        PushMoneyModel(
                            "技术服务费:",
                            it.serviceFee,
                            it.memberServiceFee,
                            false
                        )
                    )
                    pushActivity.mList.add(
                        PushMoneyModel(
                            "手续费:",
                            it.formalities,
                            it.memberFormalities,
                            false
                        )
                    )
                    pushActivity.mList.add(
                        PushMoneyModel(
                            "加急费:",
                            it.urgent,
                            it.memberUrgent,
                            false
                        )
                    )
                    pushActivity.mList.add(
                        PushMoneyModel(
                            "服务费:",
                            it.serve,
                            it.memberServe,
                            false
                        )
                    )
                    // The salary row is optional and shows wage in both amount columns with the
                    // flag true, like the coupon deduction row below.
                    if (it.wage != null)
                        pushActivity.mList.add(
                            PushMoneyModel(
                                "薪资费用:",
                                it.wage,
                                it.wage,
                                true
                            )
                        )
                    // payAmount is passed as a string to priceUtils.round with 2, and the result
                    // is shown after the currency sign.
                    pushActivity.findViewById<TextView>(R.id.tv_pay_price).text =
                        "￥" + priceUtils.round(
                            it.payAmount.toString(),
                            2
                        )
                    pushActivity.mPayMoney = it.payAmount
                    pushActivity.changePayUi()
                    // Any isRecruitMember value other than "1", including null, turns adapter
                    // member pricing off.
                    pushActivity.listAdapter.isMember = it.isRecruitMember == "1"
                    // A non-null walletAvailable, zero included, counts as an open wallet; when it
                    // is null the balance text is left unchanged.
                    pushActivity.isOpenWallet = it.walletAvailable != null
                    if (pushActivity.isOpenWallet) {
                        pushActivity.findViewById<TextView>(R.id.tv_money_all).text =
                            Html.fromHtml("(剩余<font color=\"#FF4734\">${it.walletAvailable}</font>元)")
                    }
                    //使用的优惠券id
                    if (it.couponId != null && it.couponId != "")
                        // A null or empty couponId keeps the previous mCouponId rather than
                        // clearing it.
                        pushActivity.mCouponId = it.couponId
                    if (it.isUserMember == "1")
                        pushActivity.isOpenMember = true
                    else {
                        pushActivity.isOpenMember = false
                    }
                    //统一调整 ui
                    pushActivity.checkOpenMemberUI()
                    //显示老价格
                    if (it.isRecruitMember == "1" || (it.couponId != null && it.couponId != "")) {
                        // The old price (sourceAmount) shows when the user is a recruit member or
                        // a coupon was applied; otherwise it is hidden.
                        visible(pushActivity.findViewById<TextView>(R.id.tv_old_price))
                        pushActivity.findViewById<TextView>(R.id.tv_old_price).text =
                            "￥${it.sourceAmount}"
                    } else
                        gone(pushActivity.findViewById<TextView>(R.id.tv_old_price))
                    // Coupon text has three cases. With isCoupon "1" and either a chosen couponId
                    // or a recruitId, a positive discountsMoney shows the applied discount and
                    // adds a deduction row; for example, 5 gives "优惠5元" and a row of 5. With
                    // isCoupon "1" but neither set, a positive amount is shown as the recommended
                    // maximum and is also added as a row. Any other isCoupon clears the text and
                    // adds no row.
                    if (pushActivity.requestModel.isCoupon == "1") {
                        if ((pushActivity.requestModel.couponId != null && pushActivity.requestModel.couponId != "") || pushActivity.requestModel.recruitId != null) {
                            if (it.discountsMoney > 0) {
                                pushActivity.findViewById<TextView>(R.id.tv_suggest_coupon).text =
                                    "优惠${it.discountsMoney}元"
                                pushActivity.mList.add(
                                    PushMoneyModel(
                                        "优惠券抵扣:",
                                        "${it.discountsMoney}",
                                        "${it.discountsMoney}",
                                        true
                                    )
                                )
                            } else {
                                pushActivity.findViewById<TextView>(R.id.tv_suggest_coupon).text =
                                    ""
                            }
                        } else {
                            if (it.discountsMoney > 0) {
                                pushActivity.mList.add(
                                    PushMoneyModel(
                                        "优惠券抵扣:",
                                        "${it.discountsMoney}",
                                        "${it.discountsMoney}",
                                        true
                                    )
                                )
                                pushActivity.findViewById<TextView>(R.id.tv_suggest_coupon).text =
                                    "推荐最大优惠${it.discountsMoney}元"
                            } else
                                pushActivity.findViewById<TextView>(R.id.tv_suggest_coupon).text = ""
                        }
                    } else
                        pushActivity.findViewById<TextView>(R.id.tv_suggest_coupon).text = ""
                    // This is the same isUse check the coupon click handler makes, so the hint
                    // offers more coupons only when the picker would open.
                    if (it.couponMap.isUse != null && it.couponMap.isUse.size > 0) {
                        pushActivity.findViewById<TextView>(R.id.tv_coupon_desc).text = "查看更多"
                    } else {
                        pushActivity.findViewById<TextView>(R.id.tv_coupon_desc).text = "暂无可用优惠券"
                    }
                    // The list is set last so that it includes the optional salary and deduction
                    // rows appended above.
                    pushActivity.listAdapter.setList(pushActivity.mList)
                }
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty error message skips the toast, but the dialog is still dismissed.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
