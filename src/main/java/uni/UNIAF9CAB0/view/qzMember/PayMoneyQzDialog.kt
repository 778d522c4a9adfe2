/*
 * Shows a bottom payment dialog with an amount, a rule text and the user's balance, and lets the
 * user choose wallet, Alipay or WeChat. mSelectType holds the choice. Each row's click handler
 * updates it and calls changePayUi to redraw the selection marks. The pay button passes the
 * current value to onPay and closes the dialog.
 */
package uni.UNIAF9CAB0.view.qzMember

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zensatra.base.ext.setDrawables
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

/**
 * onPay is the last parameter, so callers can pass it as a trailing lambda and keep the default
 * theme.
 */
class PayMoneyQzDialog(context: Context, mPayMoney:String,mUserMoney:String,payRule:String?, themeResId: Int = R.style.bottom_dialog_style,onPay:(i:Int)->Unit) : Dialog(context, themeResId) {

    /**
     * Starts at 1, but changePayUi is not called at setup, so the initial marks are whatever the
     * layout defines until a row is tapped.
     */
    private var mSelectType = 1 //1代表钱包支付，2代表支付宝支付，3代表微信支付
    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Cancellable is left on, so an outside tap or the back key dismisses without calling
        // onPay.
        setCanceledOnTouchOutside(true)
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        setContentView(LayoutInflater.from(context).inflate(R.layout.pay_money_dialog, null))

        findViewById<TextView>(R.id.tv_price).text = "￥$mPayMoney"
        // payRule may be null, which TextView shows as empty text.
        findViewById<TextView>(R.id.price_hint).text = payRule
        findViewById<TextView>(R.id.tv_money_all).text = Html.fromHtml("(剩余<font color=\"#FF4734\">${mUserMoney}</font>元)")

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }

        findViewById<LinearLayout>(R.id.ll_pay_wallet).setOnClickListener {
            mSelectType = 1
            changePayUi()
        }

        findViewById<LinearLayout>(R.id.ll_pay_wx).setOnClickListener {
            // The WeChat row stores 3 and the Alipay row stores 2, matching the codes in the
            // comment on mSelectType.
            mSelectType = 3
            changePayUi()
        }

        findViewById<LinearLayout>(R.id.ll_pay_ali).setOnClickListener {
            mSelectType = 2
            changePayUi()
        }


        findViewById<XUIRelativeLayout>(R.id.rr_pay_all).setOnClickListener {

            // The type is read at tap time, e.g. after tapping ll_pay_wx onPay receives 3.
            onPay(mSelectType)
            dismissDialog()
        }
    }

    /**
     * All three marks are reset to unselected first so that exactly one ends up selected; the
     * drawables and text colours are set to the same values on every call.
     */
    private fun changePayUi(){
        findViewById<TextView>(R.id.tv_ali_pay).setDrawables(context.getDrawable(R.mipmap.push_pay_ali))
        findViewById<TextView>(R.id.tv_wx_pay).setDrawables(context.getDrawable(R.mipmap.push_pay_wx))

        findViewById<TextView>(R.id.tv_ali_pay).setTextColor(ContextCompat.getColor(context, R.color.FF272727))
        findViewById<TextView>(R.id.tv_wx_pay).setTextColor(ContextCompat.getColor(context, R.color.FF272727))

        findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_unselect)
        findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_unselect)
        findViewById<ImageView>(R.id.img_wallet).setImageResource(R.mipmap.push_bt_unselect)
        when(mSelectType){
            1-> findViewById<ImageView>(R.id.img_wallet).setImageResource(R.mipmap.push_bt_selected)
            3-> findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_selected)
            else-> findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_selected)
        }


    }


    /**
     * Public wrapper that callers outside the class can use to close the dialog.
     */
    fun dismissDialog(){
        dismiss()
    }
}
