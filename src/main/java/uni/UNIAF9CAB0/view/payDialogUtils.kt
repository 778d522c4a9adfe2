/*
 * Keeps one shared pay-order dialog and shows it with the amounts from a payPriceModel. The first
 * call builds the dialog from the model and the callbacks. Every later call reuses that same
 * instance and writes the new model's amounts into its views. On both paths the dialog is then
 * shown and onShowOk runs.
 */
package uni.UNIAF9CAB0.view

import android.graphics.Paint
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.model.payPriceModel

/**
 * 支付窗口管理（统一）
 */
object payDialogUtils {
    /**
     * Null until the first showPayDialog call and never reset here, so the instance built with the
     * first call's activity is reused even when a later call passes a different activity.
     */
    var payOrderDialog: PayOrderDialog? = null

    /**
     * 支付窗口  onPushOK 支付方式回调
     */
    fun showPayDialog(
        activity: BaseActivity, model: payPriceModel, onPushOK: (Int) -> Unit, onOpenMemberOk: () -> Unit,
        onSelectOk: (String) -> Unit, onPaytypeOk: (Int) -> Unit,
        onCloseOk: () -> Unit = {}, onShowOk: () -> Unit = {}
    ) {
        // Build path: the model goes straight to the constructor, so the view updates in the else
        // branch are skipped the first time. onShowOk is not handed to the dialog and is only
        // called at the end.
        if (payOrderDialog == null) {
            payOrderDialog =
                PayOrderDialog(
                    activity, model,
                    onPush = { onPushOK(it) },
                    onOpenMember = { onOpenMemberOk() },
                    onSelect = { onSelectOk(it) },
                    onPaytype = { onPaytypeOk(it) },
                    onClose = { onCloseOk() }
                )
        } else {
            // Refresh path: onPushOK, onOpenMemberOk, onSelectOk, onPaytypeOk and onCloseOk from
            // this call are not used, so the dialog keeps the callbacks it was built with.
            payOrderDialog?.setonLinePayAmount(model.onLinePayAmount)
            payOrderDialog?.setMuseum(model.sum, model.discountsMone ?: "", model.sumPayAmount ?: "")
            payOrderDialog?.getQbPrice()?.let {
                // A null balance is shown as "0".
                it.text = model.userBalance ?: "0"
            }
            //薪资
            payOrderDialog?.getPrice5()?.let {
                payOrderDialog?.setPirce(it, model.salaryString + "元")
            }
            // When isOpen is "0", the four fees are shown at face value and their discounted
            // counterparts are hidden. Any other value takes the else branch.
            if (model.isOpen == "0") {
                payOrderDialog?.xs()
                payOrderDialog?.getmPrice()?.let {
                    payOrderDialog?.setPirce(it, model.technicalString + "元")
                }
                // Assigning 0 clears every paint flag, which removes a strike-through left by an
                // earlier call that took the else branch.
                payOrderDialog?.getmPrice()?.paintFlags = 0
                payOrderDialog?.getmPrice2()?.let {
                    payOrderDialog?.setPirce(it, model.poundageString + "元")
                }
                payOrderDialog?.getmPrice2()?.paintFlags = 0
                payOrderDialog?.getmPrice3()?.let {
                    payOrderDialog?.setPirce(it, model.urgentString + "元")
                }
                payOrderDialog?.getmPrice3()?.paintFlags = 0
                payOrderDialog?.getmPrice4()?.paintFlags = 0
                payOrderDialog?.getmPrice4()?.let {
                    payOrderDialog?.setPirce(it, model.serveString + "元")
                }
                payOrderDialog?.getmPriceline()?.let {
                    it.gone()
                }
                payOrderDialog?.getmPriceline2()?.let {
                    it.gone()
                }
                payOrderDialog?.getmPriceline3()?.let {
                    it.gone()
                }
                payOrderDialog?.getPriceline4()?.let {
                    it.gone()
                }
            } else {
                // Each original fee is struck through, and the four line views are shown with the
                // discounted amounts. For example, a technicalString of "100" is crossed out while
                // a technicalDiscountStringAfter of "80" is shown as "80元".
                payOrderDialog?.yc()
                payOrderDialog?.getmPrice()?.let {
                    payOrderDialog?.setPirce(it, model.technicalString + "元")
                }
                // This assignment replaces all paint flags with the strike-through flag rather
                // than adding it to the existing ones.
                payOrderDialog?.getmPrice()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线

                payOrderDialog?.getmPrice2()?.let {
                    payOrderDialog?.setPirce(it, model.poundageString + "元")
                }
                payOrderDialog?.getmPrice2()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                payOrderDialog?.getmPrice3()?.let {
                    payOrderDialog?.setPirce(it, model.urgentString + "元")
                }
                payOrderDialog?.getmPrice3()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线

                payOrderDialog?.getmPrice4()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线
                payOrderDialog?.getmPrice4()?.let {
                    payOrderDialog?.setPirce(it, model.serveString + "元")
                }
                payOrderDialog?.getmPriceline()?.let {
                    it.visible()
                }
                payOrderDialog?.getmPriceline2()?.let {
                    it.visible()
                }
                payOrderDialog?.getmPriceline3()?.let {
                    it.visible()
                }
                payOrderDialog?.getPriceline4()?.let {
                    it.visible()
                }

                payOrderDialog?.getmPriceline()?.let {
                    payOrderDialog?.setPirce(it, model.technicalDiscountStringAfter + "元")
                }
                payOrderDialog?.getmPriceline2()?.let {
                    payOrderDialog?.setPirce(it, model.poundageDiscountStringAfter + "元")
                }
                payOrderDialog?.getmPriceline3()?.let {
                    payOrderDialog?.setPirce(it, model.urgentDiscountStringAfter + "元")
                }
                payOrderDialog?.getPriceline4()?.let {
                    payOrderDialog?.setPirce(it, model.serveDiscountStringAfter + "元")
                }
            }
        }
        // Runs on both the build and refresh paths, before onShowOk.
        payOrderDialog?.show()
        onShowOk()
    }
}
