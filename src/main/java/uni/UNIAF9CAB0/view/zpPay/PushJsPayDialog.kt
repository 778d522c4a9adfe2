/*
 * Shows a full-width payment sheet pinned to the bottom of the screen, with the amount due, the
 * user's balance and three payment-method rows. Tapping a row stores its code in mSelectType and
 * redraws the selection marks through changePayUi. The pay button passes the stored code to onPay,
 * then dismisses. Touches outside are ignored, so the sheet closes only through the close icon or
 * the pay button.
 */
package uni.UNIAF9CAB0.view.zpPay

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zensatra.base.ext.setDrawables
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R

class PushJsPayDialog(
    context: Context,
    mPayMoney: String,//开票金额
    mUserMoney: String,//用户余额
    themeResId: Int = R.style.bottom_dialog_style,
    onPay: (payType: Int) -> Unit, //1=余额，2=支付宝，3=微信
) :
    Dialog(context, themeResId) {
    init {
        // Clearing the decor view's padding lets the MATCH_PARENT width span the window without
        // inset.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        attributes?.gravity = Gravity.BOTTOM //底部
        // Assigning the attributes back applies the width and gravity changes to the window.
        window?.attributes = attributes
        val view = LayoutInflater.from(context).inflate(R.layout.push_js_pay_dialog, null)
        setContentView(view)
        // The amount string is shown as given after the currency sign, with no formatting.
        findViewById<TextView>(R.id.tv_invoiceMoney).text = "￥$mPayMoney"
        // The balance is inserted into the markup unescaped, and fromHtml renders it in red inside
        // the bracketed text.
        findViewById<TextView>(R.id.tv_money_all).text = Html.fromHtml(
            "(剩余<font color=\"#FF4734\">$mUserMoney</font>元)"
        )
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }
        findViewById<LinearLayout>(R.id.ll_pay_wallet).setOnClickListener {
            mSelectType = 1
            changePayUi()
        }
        findViewById<LinearLayout>(R.id.ll_pay_wx).setOnClickListener {
            mSelectType = 3
            changePayUi()
        }
        findViewById<LinearLayout>(R.id.ll_pay_ali).setOnClickListener {
            mSelectType = 2
            changePayUi()
        }
        findViewById<XUIRelativeLayout>(R.id.rr_pay_all).setOnClickListener {
            // If no row was tapped, the callback receives the default code 1.
            onPay.invoke(mSelectType)
            dismissDialog()
        }
    }

    /**
     * This initializer runs after the init block, but the listeners only touch it on later clicks,
     * so it holds 1 until a row is tapped.
     */
    private var mSelectType = 1//1=余额，2=支付宝，3=微信

    /**
     * 切换支付模式
     */
    private fun changePayUi() {
        // Resets both text rows' drawables and colours and all three marks to unselected, then
        // marks only the current choice.
        findViewById<TextView>(R.id.tv_ali_pay).run {
            setDrawables(this@PushJsPayDialog.context.getDrawable(R.mipmap.push_pay_ali))
        }
        findViewById<TextView>(R.id.tv_wx_pay).run {
            setDrawables(this@PushJsPayDialog.context.getDrawable(R.mipmap.push_pay_wx))
        }
        findViewById<TextView>(R.id.tv_ali_pay).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.FF272727
            )
        )
        findViewById<TextView>(R.id.tv_wx_pay).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.FF272727
            )
        )

        findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_unselect)
        findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_unselect)
        findViewById<ImageView>(R.id.img_wallet).setImageResource(R.mipmap.push_bt_unselect)
        when (mSelectType) {
            1 -> {
                findViewById<ImageView>(R.id.img_wallet).setImageResource(R.mipmap.push_bt_selected)
            }
            3 -> {
                findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_selected)
            }
            else -> {
                findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_selected)
            }
        }
    }

    /**
     * Used by both the close icon and the pay button.
     */
    fun dismissDialog() {
        dismiss()

    }
}
