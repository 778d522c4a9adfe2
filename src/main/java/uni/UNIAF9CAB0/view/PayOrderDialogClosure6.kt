/*
 * Click handler that switches the owning PayOrderDialog to the daily-settlement ("日结") payment
 * type and resets its discount display. It hides the total line, shows a zero discount, recomputes
 * the price, and restyles the three options so the second appears selected. It then reports the
 * choice through onSelect, type_name and onPaytype with code 1. Last, it passes the captured
 * payPriceModel to the owner's setPierceStatus.
 */
package uni.UNIAF9CAB0.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.payPriceModel

internal class PayOrderDialogClosure6(
    private val owner: PayOrderDialog,
    private val tv_pay_type1_text_hint: TextView,
    private val tv_pay_type2_text_hint: TextView,
    private val tv_pay_type3_text_hint: TextView,
    private val onSelect: (String) -> Unit,
    private val type_name: TextView,
    private val onPaytype: (Int) -> Unit,
    private val model: payPriceModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.findViewById<TextView>(R.id.pull_price_total).gone()
        owner.findViewById<TextView>(R.id.yh_price).also { it.text = "0元" }
        // A null online pay amount is passed on as an empty string.
        owner.setPirce(owner.pull_price, owner.mOnLinePayAmount ?: "")
        owner.findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj)
        owner.findViewById<RelativeLayout>(R.id.rj).visible()
        owner.findViewById<RelativeLayout>(R.id.rj2).visible()
        // This row is hidden here and set invisible at the end, so it finishes invisible and keeps
        // its layout space.
        owner.findViewById<LinearLayout>(R.id.m_price6_view).gone()
        owner.findViewById<RelativeLayout>(R.id.rj3).visible()
        owner.findViewById<TextView>(R.id.tv_pay_type_text).also { it.setTextColor(owner.mContext.resources.getColor(R.color.bank)) }

        owner.findViewById<TextView>(R.id.tv_pay_type2_text).also { it.setTextColor(owner.mContext.resources.getColor(R.color.zpColor)) }
        owner.findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
        owner.findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_line_view)
        owner.findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view2)
        owner.findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view3)
        // The hint colours are set to white for the first option and to the bank colour for the
        // second and third.
        tv_pay_type1_text_hint.also { it.setTextColor(owner.mContext.resources.getColor(R.color.white)) }
        tv_pay_type2_text_hint.also { it.setTextColor(owner.mContext.resources.getColor(R.color.bank)) }
        tv_pay_type3_text_hint.also { it.setTextColor(owner.mContext.resources.getColor(R.color.bank)) }
        onSelect("日结")
        type_name.also { it.text = "日结" }
        onPaytype(1)
        owner.findViewById<LinearLayout>(R.id.m_price6_view).invisible()
        // This runs after every view and callback update, using the model that was captured when
        // the listener was built.
        owner.setPierceStatus(model)
    }
}
