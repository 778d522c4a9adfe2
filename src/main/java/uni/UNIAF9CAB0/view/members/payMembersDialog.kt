/*
 * Shows a fixed-height bottom sheet filled with the price, discount and pay-rule text from a
 * queryCardCoinModel, and routes each button to a callback from the caller. The close, go_btn and
 * open_yh buttons dismiss the sheet before they run their callback. The xj_btn button passes the
 * sheet itself to priceZf and does not dismiss it, so that callback decides when the sheet closes.
 */
package uni.UNIAF9CAB0.view.members

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.queryCardCoinModel

class payMembersDialog(
    context: Context,
    openPrice:()-> Unit,
    openYh:()-> Unit,
    priceZf:(dialog: payMembersDialog)-> Unit,
    model: queryCardCoinModel,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {

    init {
        // The attributes are copied into lp and written back further down; width, height and
        // gravity take effect only after that assignment.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = ConvertUtils.dp2px(460f)
        // With both flags off, neither the back key nor a tap outside closes the sheet, so only
        // the buttons below dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.pay_members_dialog, null)
        setContentView(view)
        val zkHint = findViewById<TextView>(R.id.zk_hint)
        zkHint.text = model.cardDiscountStr
        val scHint = findViewById<TextView>(R.id.sc_hint)
        scHint.text = model.memberDiscountStr
        val priceHint = findViewById<TextView>(R.id.price_hint)
        priceHint.text = model.payRule
        val price = findViewById<TextView>(R.id.price)
        // model.price is joined as-is after the yuan sign, with no formatting applied.
        price.text = "¥" + model.price
        val cloase = findViewById<ImageView>(R.id.close)
        cloase.click {
            dismiss()
        }
        val goPay = findViewById<RelativeLayout>(R.id.go_btn)
        goPay.click {
            // Dismissing before the callback means any screen opened by openPrice is not drawn
            // under this sheet.
            dismiss()
            openPrice()
        }
        val openYhBtn = findViewById<XUILinearLayout>(R.id.open_yh)
        openYhBtn.click {
            dismiss()
            openYh()
        }
        val xjbtn =findViewById<XUILinearLayout>(R.id.xj_btn)
        xjbtn.click {
            // The sheet stays open here; priceZf receives it so the caller can dismiss it, or keep
            // it open if the payment does not go through.
            priceZf(this)
        }
    }
}
