/*
 * Shows a bottom sheet where the user picks a payment method for the price in a
 * queryCardCoinModel, with the user's balance shown as passed in. Tapping one of the three method
 * rows stores a code in type and swaps the three indicator icons so only that row shows as
 * selected. The pay button hands the current code and the dialog to openPrice, and it leaves the
 * sheet open. type starts at 3 (wallet), so paying without tapping any row reports 3.
 */
package uni.UNIAF9CAB0.view.members

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.queryCardCoinModel

class payPriceDialog(
    context: Context,
    openPrice:(type: Int,dialog: payPriceDialog)-> Unit,
    model: queryCardCoinModel,
    userBalance: String,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    // selected payment method: 1 WeChat, 2 Alipay, 3 wallet
    private var type = 3

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // This sheet is 560dp tall, compared with 460dp for the member sheet, and its width spans
        // the screen.
        lp?.height = ConvertUtils.dp2px(560f)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.pay_price_dialog, null)
        setContentView(view)
        val moenyAll = findViewById<TextView>(R.id.tv_money_all)
        // userBalance is set as given, so the caller must format it; no currency sign is added
        // here, unlike the price below.
        moenyAll.text = userBalance
        val price = findViewById<TextView>(R.id.price)
        price.text = "¥" + model.price
        val priceHint = findViewById<TextView>(R.id.price_hint)
        priceHint.text = model.payRule
        val cloase = findViewById<ImageView>(R.id.close)
        cloase.click {
            dismiss()
        }
        val wallet = findViewById<LinearLayout>(R.id.ll_pay_wallet)
        // Each row handler sets all three icons, not just its own. This keeps exactly one icon
        // selected and in step with type. If a fourth method is added, every handler must also
        // update its icon.
        wallet.click {
            type = 3
            val imgwallet = findViewById<ImageView>(R.id.img_wallet)
            imgwallet.setImageResource(R.mipmap.push_bt_selected)
            val imgwx = findViewById<ImageView>(R.id.img_wx)
            imgwx.setImageResource(R.mipmap.push_bt_unselect)
            val imgali = findViewById<ImageView>(R.id.img_ali)
            imgali.setImageResource(R.mipmap.push_bt_unselect)
        }
        val wx = findViewById<LinearLayout>(R.id.ll_pay_wx)
        wx.click {
            type = 1
            val imgwallet = findViewById<ImageView>(R.id.img_wallet)
            imgwallet.setImageResource(R.mipmap.push_bt_unselect)
            val imgwx = findViewById<ImageView>(R.id.img_wx)
            imgwx.setImageResource(R.mipmap.push_bt_selected)
            val imgali = findViewById<ImageView>(R.id.img_ali)
            imgali.setImageResource(R.mipmap.push_bt_unselect)
        }
        val ali = findViewById<LinearLayout>(R.id.ll_pay_ali)
        ali.click {
            type = 2
            val imgwallet = findViewById<ImageView>(R.id.img_wallet)
            imgwallet.setImageResource(R.mipmap.push_bt_unselect)
            val imgwx = findViewById<ImageView>(R.id.img_wx)
            imgwx.setImageResource(R.mipmap.push_bt_unselect)
            val imgali = findViewById<ImageView>(R.id.img_ali)
            imgali.setImageResource(R.mipmap.push_bt_selected)
        }
        // The icons' look before any tap comes from the layout, because none of these handlers run
        // until a row is clicked.
        val btn = findViewById<XUIRelativeLayout>(R.id.rr_pay_all)
        btn.click {
            // This reports the code chosen last. For example, tapping the WeChat row and then
            // Alipay gives openPrice(2, this). The dialog is not dismissed, so the callback must
            // close it.
            openPrice(type,this)
        }
    }
}
