/*
 * Centered coupon dialog whose description comes from activityType and whose amount is split
 * across two RandomTextView fields. If the amount has a decimal point, the first view shows the
 * whole part and the second shows the point and fraction; otherwise the second view is hidden.
 * When isAnimal is true both views get speed settings and are started; otherwise animation is
 * turned off. The claim button runs onGet and then dismisses.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible

import uni.UNIAF9CAB0.R

class GetMyCouponDialog(
    context: Context,
    money: String,
    canUseMoney: String,
    startTime: String,
    endTime: String,
    isAnimal: Boolean = true,
    activityType: Int,
    onGet: () -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {

    /**
     * Speed values for the fraction view: the first three are set to 8 below and the other three
     * stay 0.
     */
    private val speeds = IntArray(6)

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

        // The content view must be in place before any findViewById below.
        setContentView(LayoutInflater.from(context).inflate(R.layout.get_my_coupon_dialog, null))
        // Types 3 and 5 show the same text, and so do 4 and 6; a value outside 1 to 6 keeps the
        // layout's own text.
        when (activityType) {
            1 -> {
                findViewById<TextView>(R.id.tv_desc).text = "分享领取"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_desc).text = "分享抽奖"
            }
            3 -> {
                findViewById<TextView>(R.id.tv_desc).text = "任务领取"
            }
            4 -> {
                findViewById<TextView>(R.id.tv_desc).text = "任务抽奖"
            }
            5 -> {
                findViewById<TextView>(R.id.tv_desc).text = "任务领取"
            }
            6 -> {
                findViewById<TextView>(R.id.tv_desc).text = "任务抽奖"
            }
        }

        findViewById<TextView>(R.id.tv_price_used).text = "满${canUseMoney}可用"
        findViewById<TextView>(R.id.tv_end_time).text = "使用期限：${startTime}-${endTime}"

        if (isAnimal) {
            if (money.contains(".")) {
                // For example, "12.50" splits into "12" and "50", which show as "12" and ".50".
                // With several points, such as "1.2.3", only the first two pieces appear.
                val split = money.split(".")
                findViewById<RandomTextView>(R.id.view_num_money).text = split[0]
                findViewById<RandomTextView>(R.id.view_num_money).setSpeeds(2)
                findViewById<RandomTextView>(R.id.view_num_money).start()
                findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                findViewById<RandomTextView>(R.id.view_num_money_2).text = ".${split[1]}"
                // All three entries are set before setSpeeds, so the array passed already holds
                // these values.
                speeds[0] = 8
                speeds[1] = 8
                speeds[2] = 8
                findViewById<RandomTextView>(R.id.view_num_money_2).setSpeeds(speeds)
                findViewById<RandomTextView>(R.id.view_num_money_2).start()
            } else {
                // With no decimal point, the whole string goes into the first view, and the second
                // is removed from the layout.
                findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                findViewById<RandomTextView>(R.id.view_num_money).text = money
                findViewById<RandomTextView>(R.id.view_num_money).setSpeeds(2)
                findViewById<RandomTextView>(R.id.view_num_money).start()
            }
        } else {
            if (money.contains(".")) {
                val split = money.split(".")
                findViewById<RandomTextView>(R.id.view_num_money).text = split[0]
                // Without animation, each shown view gets setAnimal(false) and no start call.
                findViewById<RandomTextView>(R.id.view_num_money).setAnimal(false)
                findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                findViewById<RandomTextView>(R.id.view_num_money_2).text = ".${split[1]}"
                findViewById<RandomTextView>(R.id.view_num_money_2).setAnimal(false)
            } else {
                findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                findViewById<RandomTextView>(R.id.view_num_money).text = money
                findViewById<RandomTextView>(R.id.view_num_money).setAnimal(false)
            }
        }


        // onGet runs before dismiss, so the caller acts while the dialog is still open.
        findViewById<TextView>(R.id.tv_get_coupon).setOnClickListener {
            onGet()
            dismiss()
        }
    }

    /**
     * Dismisses a dialog that is already showing, then shows it again.
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
