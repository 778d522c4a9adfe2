/*
 * Presents a bottom payment sheet for an invoice. It shows the amount due and the user's remaining
 * balance, lets the user pick one of three payment methods, and reports the pick when the pay area
 * is tapped. mSelectType holds the choice. Each method row rewrites it and calls changePayUi to
 * redraw the selection marks, and the pay area passes its current value to onPay. Paying does not
 * close the sheet: it closes through the close icon or when the caller calls dismissDialog.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.zensatra.base.ext.gone
import com.zensatra.base.ext.setDrawables
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R

class InvoicePayDialog(
    context: Context,
    mPayMoney: String,
    mUserMoney: String,
    themeResId: Int = R.style.bottom_dialog_style,
    onPay: (Int) -> Unit,
) : Dialog(context, themeResId) {

    /**
     * Payment method code as set by the row listeners below: 1 for balance, 2 for Alipay and 3 for
     * WeChat. It starts at 1 and is passed unchanged to onPay.
     */
    private var mSelectType = 1

    init {
        var dialogWindow: Window? = window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        //获得window窗口的属性
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Taps outside do not close the sheet; setCancelable is never called here, so Dialog's
        // default still lets the back key cancel it.
        setCanceledOnTouchOutside(false)
        //弹窗贴底显示
        lp?.gravity = Gravity.BOTTOM
        dialogWindow?.setAttributes(lp)

        val mShareView =
            LayoutInflater.from(context).inflate(R.layout.invoice_pay_dialog, null)
        setContentView(mShareView)

        val tvI = findViewById<TextView>(R.id.tv_invoiceMoney)
        // The amount string is shown exactly as given, after a yuan sign, with no formatting.
        tvI.text = "￥$mPayMoney"

        val tvM = findViewById<TextView>(R.id.tv_money_all)
        // Builds the balance line as HTML so only the amount is coloured; for mUserMoney "12.50"
        // the text reads (剩余12.50元) with 12.50 in the highlight colour.
        tvM.text = Html.fromHtml("(剩余<font color=\"#FF4734\">$mUserMoney</font>元)")


        //关闭弹框
        val imgClose = findViewById<ImageView>(R.id.img_close)
        imgClose.setOnClickListener {
            dismissDialog()
        }


        //余额支付
        val llPayWallet = findViewById<LinearLayout>(R.id.ll_pay_wallet)
        llPayWallet.setOnClickListener {
            mSelectType = 1
            changePayUi()
        }

        //微信支付
        val llPayWx = findViewById<LinearLayout>(R.id.ll_pay_wx)
        llPayWx.setOnClickListener {
            mSelectType = 3
            changePayUi()
        }

        //支付宝支付
        val llPayAli = findViewById<LinearLayout>(R.id.ll_pay_ali)
        llPayAli.setOnClickListener {
            mSelectType = 2
            changePayUi()
        }


        val rrPayAll = findViewById<XUIRelativeLayout>(R.id.rr_pay_all)
        rrPayAll.setOnClickListener {
            // Sends the current method code and leaves the sheet open; if no row was tapped the
            // code is 1.
            onPay.invoke(mSelectType)
        }

        val imgWarn = findViewById<ImageView>(R.id.img_warn)
        // Each tap flips the tip image between shown and gone.
        imgWarn.setOnClickListener {
            val imgTip = findViewById<ImageView>(R.id.img_tip)
            if (imgTip.isVisible) {
                imgTip.gone()
            } else {
                imgTip.visible()
            }
        }


    }


    /**
     * Resets the Alipay and WeChat labels to their default icons and dark text and sets all three
     * radio images to unselected, then marks only the one matching mSelectType. Any code other
     * than 1 or 3 falls to else, so 2 marks Alipay.
     */
    private fun changePayUi() {
        findViewById<TextView>(R.id.tv_ali_pay).setDrawables(context.getDrawable(R.mipmap.push_pay_ali))
        findViewById<TextView>(R.id.tv_wx_pay).setDrawables(context.getDrawable(R.mipmap.push_pay_wx))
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
     * Closes the sheet for callers, since tapping pay does not close it.
     */
    fun dismissDialog() {
        dismiss()
    }

}
