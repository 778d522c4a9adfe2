/*
 * Binds social-insurance application records into ginseng_item rows. convert first fills the text
 * fields, then tints the on_ok button by app.userType, then sets the visibility of on_ok and
 * on_cancel from the payment and review status. Status codes 1 to 4 map to the same labels in both
 * status_hint and order_status, and any other code shows the unknown label.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ginsengListModel

class ginsengListAdapter(dates: MutableList<ginsengListModel>) :
    BaseQuickAdapter<ginsengListModel,  BaseViewHolder>(R.layout.ginseng_item, dates){
    override fun convert(holder: BaseViewHolder, item: ginsengListModel) {
        holder.setText(R.id.title,if(item.security_type == 1) "社保" else "五险一金")
        holder.setText(R.id.on_number,item.security_id)
        holder.setText(
            R.id.status_hint,
            when(item.security_status){
                1 -> "申请中"
                2 -> "已通过"
                3 -> "已驳回"
                4-> "已取消"
                else -> "未知"
            }
        )
        holder.setText(R.id.address,"参保社区：${item.province}${item.city}")
        holder.setText(R.id.year,"参保月份：${item.security_month}")
        holder.setText(R.id.security_amount,"社保费用：${item.security_amount}")
        holder.setText(R.id.fund_amount,"公积金费用：${item.fund_amount}")
        holder.setText(R.id.cover_charge,"技术服务费：${item.cover_charge}")

        var onOk = holder.getView<XUIRelativeLayout>(R.id.on_ok)
        if (app.userType == "1") {
            onOk.setBackgroundResource(R.color.app_colors)
        } else {
            onOk.setBackgroundResource(R.color.qzColor)
        }

        // Only pay_status 0 counts as unpaid. Any other value shows the payment time instead, with
        // a null time printed as blank.
        if (item.pay_status == 0) {
            holder.setText(R.id.pay_status, "是否付款：未支付")
        } else {
            holder.setText(R.id.pay_status, "缴纳时间：${item.payment_time ?: ""}")
        }
        holder.setText(R.id.order_status, "审核状态：${when (item.security_status) {
            1 -> "申请中"
            2 -> "已通过"
            3 -> "已驳回"
            4 -> "已取消"
            else -> "未知"
        }}")

        // add_time is read as epoch milliseconds and formatted with the default pattern of
        // TimeUtils.
        holder.setText(R.id.pull_time, "申请时间：${TimeUtils.millis2String(item.add_time)}")
        var okHint = holder.getView<TextView>(R.id.ok_hint)
        var onCancel = holder.getView<XUIRelativeLayout>(R.id.on_cancel)

        // A paid record hides on_ok and returns before the status switch, so on_cancel keeps
        // whatever visibility the reused view already had.
        if (item.pay_status == 1) {
            onOk.gone()
            return
        }

        // Status 2 relabels the button to pay and shows both buttons. Status 1 shows only cancel,
        // and 3 or 4 hide both. Any other code leaves visibility untouched.
        when (item.security_status) {
            1 -> {
                onCancel.visible()
                onOk.gone()
            }
            2 -> {
                okHint.setText("支付")
                onOk.visible()
                onCancel.visible()
            }
            3,4 -> {
                onOk.gone()
                onCancel.gone()
            }
            else -> {}
        }
    }
}
