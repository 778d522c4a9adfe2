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
    var payOrderDialog: PayOrderDialog? = null

    /**
     * 支付窗口  onPushOK 支付方式回调
     */
    fun showPayDialog(
        activity: BaseActivity, model: payPriceModel, onPushOK: (Int) -> Unit, onOpenMemberOk: () -> Unit,
        onSelectOk: (String) -> Unit, onPaytypeOk: (Int) -> Unit,
        onCloseOk: () -> Unit = {}, onShowOk: () -> Unit = {}
    ) {
        if (payOrderDialog == null) {
            payOrderDialog =
                PayOrderDialog(
                    activity, model,
                    onPushOK = { onPushOK(it) },
                    onOpenMemberOk = { onOpenMemberOk() },
                    onSelectOk = { onSelectOk(it) },
                    onPaytypeOk = { onPaytypeOk(it) },
                    onCloseOk = { onCloseOk() }
                )
        } else {
            payOrderDialog?.setonLinePayAmount(model.getOnLinePayAmount())
            payOrderDialog?.setMuseum(model.getSum(), model.getDiscountsMone() ?: "", model.getSumPayAmount() ?: "")
            payOrderDialog?.qbPrice?.let {
                it.text = model.getUserBalance() ?: "0"
            }
            //薪资
            payOrderDialog?.price5?.let {
                payOrderDialog?.setPirce(it, model.getSalaryString() + "元")
            }
            if (model.isOpen() == "0") {
                payOrderDialog?.xs()
                payOrderDialog?.getmPrice()?.let {
                    payOrderDialog?.setPirce(it, model.getTechnicalString() + "元")
                }
                payOrderDialog?.getmPrice()?.paintFlags = 0
                payOrderDialog?.getmPrice2()?.let {
                    payOrderDialog?.setPirce(it, model.getPoundageString() + "元")
                }
                payOrderDialog?.getmPrice2()?.paintFlags = 0
                payOrderDialog?.getmPrice3()?.let {
                    payOrderDialog?.setPirce(it, model.getUrgentString() + "元")
                }
                payOrderDialog?.getmPrice3()?.paintFlags = 0
                payOrderDialog?.getmPrice4()?.paintFlags = 0
                payOrderDialog?.getmPrice4()?.let {
                    payOrderDialog?.setPirce(it, model.getServeString() + "元")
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
                payOrderDialog?.priceline4?.let {
                    it.gone()
                }
            } else {
                payOrderDialog?.yc()
                payOrderDialog?.getmPrice()?.let {
                    payOrderDialog?.setPirce(it, model.getTechnicalString() + "元")
                }
                payOrderDialog?.getmPrice()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线

                payOrderDialog?.getmPrice2()?.let {
                    payOrderDialog?.setPirce(it, model.getPoundageString() + "元")
                }
                payOrderDialog?.getmPrice2()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                payOrderDialog?.getmPrice3()?.let {
                    payOrderDialog?.setPirce(it, model.getUrgentString() + "元")
                }
                payOrderDialog?.getmPrice3()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线

                payOrderDialog?.getmPrice4()?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线
                payOrderDialog?.getmPrice4()?.let {
                    payOrderDialog?.setPirce(it, model.getServeString() + "元")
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
                payOrderDialog?.priceline4?.let {
                    it.visible()
                }

                payOrderDialog?.getmPriceline()?.let {
                    payOrderDialog?.setPirce(it, model.getTechnicalDiscountStringAfter() + "元")
                }
                payOrderDialog?.getmPriceline2()?.let {
                    payOrderDialog?.setPirce(it, model.getPoundageDiscountStringAfter() + "元")
                }
                payOrderDialog?.getmPriceline3()?.let {
                    payOrderDialog?.setPirce(it, model.getUrgentDiscountStringAfter() + "元")
                }
                payOrderDialog?.priceline4?.let {
                    payOrderDialog?.setPirce(it, model.getServeDiscountStringAfter() + "元")
                }
            }
        }
        payOrderDialog?.show()
        onShowOk()
    }
}
