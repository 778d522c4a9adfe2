/*
 * Shows a confirmation dialog whose button label and hint depend on type: "1" asks for real-name
 * verification, "2" asks the user to complete a resume, and "3" confirms an exchange using priceYE
 * and exchangeMoney. Pressing rr_ok_btn passes the same type back to onOk, so the caller can pick
 * the follow-up action.
 */
package uni.UNIAF9CAB0.view.shareHelpTwo

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import uni.UNIAF9CAB0.R

class ExchangeNameTwoDialog(
    context: Context,
    type: String,
    priceYE: String,
    exchangeMoney: String,
    onOk: (type: String) -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    init {
        window?.decorView?.setPadding(100, 0, 100, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.CENTER
        window?.attributes = (lp)
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.exchange_name2_dialog, null
            )
        )
        // Any other type keeps the layout's default texts, but the button still reports that type.
        when (type) {
            "1" -> {
                findViewById<TextView>(R.id.tv_name).text = "去实名认证"
                findViewById<TextView>(R.id.ty_hint).text = "为了保障您的权益，请先实名\n再兑换。详情查看活动规则"
            }

            "2" -> {
                findViewById<TextView>(R.id.tv_name).text = "去完善简历"
                findViewById<TextView>(R.id.ty_hint).text = "此次活动需完善简历\n详情查看活动规则"
            }

            "3" -> {
                findViewById<TextView>(R.id.tv_name).text = "确认兑换"
                // With priceYE "12.5" and exchangeMoney "10", the hint spans two lines; priceYE is
                // inserted without a unit, and exchangeMoney is followed by 元.
                findViewById<TextView>(R.id.ty_hint).text = "当前红包金额为" + priceYE + "\n本次可兑换" + exchangeMoney + "元"

            }
        }
        findViewById<RelativeLayout>(R.id.rr_ok_btn).setOnClickListener {
            onOk(type)
            dismiss()
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

    }
}
