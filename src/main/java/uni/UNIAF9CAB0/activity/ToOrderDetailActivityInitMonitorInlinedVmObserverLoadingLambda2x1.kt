/*
 * Binds one row of the position list on the order detail screen. Only the 劳务报酬税明细 row reacts to
 * clicks, opening WithHoldDetailActivity with recruitId under the key id.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lxj.easyadapter.ViewHolder
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R

// 职位列表条目绑定
class ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingLambda2x1(private val observer: ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure2<*>) : Function3<ViewHolder, String, Int, Unit> {
    override fun invoke(holder: ViewHolder, item: String, position: Int) {
        // The text comes from mPositionList by position, not from item, so the list needs an entry
        // at every bound position.
        holder.setText(R.id.tv_item_name, observer.orderActivity.mPositionList[position])
        val textName = holder.getView<TextView>(R.id.tv_item_name)
        if (textName.text.toString() == "劳务报酬税明细") {
            textName.setTextColor(Color.parseColor("#ff2191f0"))
        } else {
            // Resetting the colour matters because a recycled row can still carry the blue from an
            // earlier bind.
            textName.setTextColor(Color.parseColor("#ff333333"))
        }
        textName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The text is checked at click time, so the listener on every other row does
                // nothing.
                if (textName.text.toString() == "劳务报酬税明细") {
                    observer.orderActivity.apply {
                        startActivity(Intent(this, WithHoldDetailActivity::class.java).putExtras("id" to recruitId))
                    }
                }
            }
        })
    }
}
