/*
 * Shows a bottom sheet with three ways to pay a price: card coins, membership or money. The
 * constructor does all the work. It sizes the window, inflates the layout, fills four text views
 * from the passed strings, and gives each option row a click handler. Each handler runs its
 * callback and then dismisses. Back presses and outside touches cannot cancel the dialog, so the
 * close icon and the three rows are the only ways to close it.
 */
package uni.UNIAF9CAB0.view.qzMember

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zensatra.base.ext.click
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R

class PayUseAllDialog constructor(
    context: Context,
    type: String,
    price: String,
    payRule: String?,
    cardDiscountStr: String,
    memberDiscountStr: String,
    openCardCoin: () -> Unit,
    openMember: () -> Unit,
    openMoneyPay: () -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) :
    Dialog(context, themeResId) {


    init {
        //去掉窗口之外的padding
        this.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = this.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        // The attributes object is changed after it is read, so it must be assigned back here for
        // the full width and bottom gravity to apply.
        this.window?.attributes = lp
        val view = LayoutInflater.from(context).inflate(
            R.layout.pay_use_all, null
        )
        // 设置内容
        this.setContentView(view)

        // These lookups only work after setContentView, and if an id is missing from the layout,
        // the !! throws.
        var zkHint = findViewById<TextView>(R.id.zk_hint)
        zkHint!!.text = cardDiscountStr
        var scHint = findViewById<TextView>(R.id.sc_hint)
        scHint!!.text = memberDiscountStr
        var tvPrice = findViewById<TextView>(R.id.tv_price)
        // For example, a price of 9.9 shows as ￥9.9.
        tvPrice!!.text = "￥$price"
        var priceHint = findViewById<TextView>(R.id.price_hint)
        priceHint!!.text = payRule


        var close = findViewById<ImageView>(R.id.close)
        close!!.click {
            dismiss()
        }

        var rrCard = findViewById<RelativeLayout>(R.id.rr_card)
        rrCard!!.click {
            // The callback runs before dismiss, while the dialog is still showing.
            openCardCoin()
            dismiss()
        }

        var llMember = findViewById<XUILinearLayout>(R.id.ll_member)
        llMember!!.click {
            openMember()
            dismiss()
        }

        var llMoney = findViewById<XUILinearLayout>(R.id.ll_money)
        llMoney!!.click {
            openMoneyPay()
            dismiss()
        }
    }

}
