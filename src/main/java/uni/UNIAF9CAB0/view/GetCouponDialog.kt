/*
 * Centered coupon dialog that fills its layout from the constructor's strings. These give the
 * minimum spend, the validity range and the amount, which NumMoneyView shows animated or not
 * depending on isAnimal. isAnimal also picks the description text. Tapping the claim button calls
 * onGet and then closes the dialog.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import uni.UNIAF9CAB0.R

class GetCouponDialog(
    context: Context,
    money: String,
    canUseMoney: String,
    startTime: String,
    endTime: String,
    isAnimal: Boolean = true,
    onGet: () -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        setCanceledOnTouchOutside(true)
        lp?.apply {
            gravity = Gravity.CENTER
        }
        window?.apply {
            attributes = lp
        }

        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(LayoutInflater.from(context).inflate(R.layout.get_coupon_dialog, null))
        if (isAnimal) {
            findViewById<TextView>(R.id.tv_desc).text = "分享抽奖"
        } else {
            findViewById<TextView>(R.id.tv_desc).text = "分享领取"
        }

        // For example, canUseMoney "100" shows "满100可用".
        findViewById<TextView>(R.id.tv_price_used).text = "满${canUseMoney}可用"
        // The two times are joined with a hyphen, so startTime "a" and endTime "b" show
        // "使用期限：a-b".
        findViewById<TextView>(R.id.tv_end_time).text = "使用期限：${startTime}-${endTime}"

        findViewById<NumMoneyView>(R.id.view_num_money).setAnimal(isAnimal)
        findViewById<NumMoneyView>(R.id.view_num_money).setLoadData(money)


        findViewById<TextView>(R.id.tv_get_coupon).setOnClickListener {
            onGet()
            dismiss()
        }
    }

    /**
     * Dismisses a dialog that is already showing before showing it again.
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
