/*
 * Bottom payment dialog that shows an amount, a count and the user's remaining balance, with three
 * selectable payment methods. Each method row sets mSelectType and calls changePayUi, which resets
 * every indicator to unselected and then marks the chosen one. The pay button passes the current
 * mSelectType to onPay and then dismisses. The constructor strings are inserted into the text as
 * they are given.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zensatra.base.ext.setDrawables
import kotlinx.android.synthetic.main.card_coin_pay_dialog.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app

class CardCoinPayDialog(
    context: Context,
    mPayMoney: String,
    mCardNum: String,
    mUserMoney: String,
    themeResId: Int = R.style.bottom_dialog_style,
    onPay: ((payType: Int) -> Unit),
) : Dialog(context, themeResId) {
    /**
     * Starts at 1, but changePayUi is not run in init, so the indicator shown at first comes from
     * the layout rather than from this value.
     */
    private var mSelectType = 1//支付方式 支付方式 默认是钱包支付  1 钱包支付 2 支付宝方式 3 微信支付

    init {
        val window: Window? = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp =
            window?.attributes

        //  窗口的宽度
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
//设置Dialog从窗体底部弹出

        lp?.gravity = Gravity.BOTTOM
        window?.setAttributes(lp)
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.card_coin_pay_dialog,
                null
            )
        )
        tv_title_type.text = "当前选中${mCardNum}卡币"
        // Only a userType of exactly "1" recolours the pay button; any other value keeps the
        // layout's background.
        if (app.userType == "1") {
            rr_pay_all.setBackgroundColor(
                Color.parseColor("#0F76FF")
            )

        }

        tv_invoiceMoney.text = "￥$mPayMoney"
        // Html.fromHtml renders the font tag, so only the balance figure takes the highlight
        // colour.
        tv_money_all.text =
            Html.fromHtml("(剩余<font color=\"#FF4734\">${mUserMoney}</font>元)")


        img_close.setOnClickListener {
            dismissDialog()
        }
        ll_pay_wallet.setOnClickListener {
            mSelectType = 1//支付方式 支付方式 默认是钱包支付  1 钱包支付 2 支付宝方式 3 微信支付
            changePayUi()
        }
        ll_pay_wx.setOnClickListener {
            mSelectType = 3//支付方式 支付方式 默认是钱包支付  1 钱包支付 2 支付宝方式 3 微信支付
            changePayUi()
        }
        ll_pay_ali.setOnClickListener {
            mSelectType = 2//支付方式 支付方式 默认是钱包支付  1 钱包支付 2 支付宝方式 3 微信支付
            changePayUi()
        }
        rr_pay_all.setOnClickListener {
            onPay.invoke(mSelectType)
            dismissDialog()
        }

    }

    /**
     * The drawables and text colours of the two labelled rows are reset to the same values on
     * every call, whichever method is chosen.
     */
    private fun changePayUi() {
        tv_ali_pay.setDrawables(context.getDrawable(R.mipmap.push_pay_ali))
        tv_wx_pay.setDrawables(context.getDrawable(R.mipmap.push_pay_wx))

        tv_ali_pay.setTextColor(ContextCompat.getColor(context, R.color.FF272727))
        tv_wx_pay.setTextColor(ContextCompat.getColor(context, R.color.FF272727))

        img_ali.setImageResource(R.mipmap.push_bt_unselect)
        img_wx.setImageResource(R.mipmap.push_bt_unselect)
        img_wallet.setImageResource(R.mipmap.push_bt_unselect)
        when (mSelectType) {
            1 -> {
                img_wallet.setImageResource(R.mipmap.push_bt_selected)
            }
            2 -> {
                img_ali.setImageResource(R.mipmap.push_bt_selected)
            }
            3 -> {
                img_wx.setImageResource(R.mipmap.push_bt_selected)
            }
            else -> {
                img_ali.setImageResource(R.mipmap.push_bt_selected)
            }
        }


    }

    fun dismissDialog() {
        dismiss()
    }
}
