/*
 * Binds each transactionNeed record to one out_appointment_item row. It fills the title, status,
 * person summary, price, address, start time, avatar and contact line, then uses trade_status to
 * pick which action buttons appear. BaseQuickAdapter holds the list and calls convert once for
 * each bound row.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.transactionNeed

class outAppointmentListAdapter(datas: MutableList<transactionNeed>) :
    BaseQuickAdapter<transactionNeed, BaseViewHolder>(R.layout.out_appointment_item, datas) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: transactionNeed) {
        holder.setText(R.id.title, item.position_name)
        holder.setText(R.id.tip, item.trade_status)
        // Any sex value other than 1, including 0, shows 女. For example, sex 1, age 30 and
        // recruit_knot K give "男 | 30岁 ｜K".
        holder.setText(
            R.id.tip_name,
            (if (item.sex == 1) {
                "男"
            } else {
                "女"
            }) + " | ${item.age}岁 ｜${item.recruit_knot}"
        )
        holder.setText(R.id.price, item.getPrice())
        holder.setText(R.id.company_name, item.work_address)
        holder.setText(R.id.time_name, item.start_time)
        holder.getView<ImageView>(R.id.icon).loadImg(item.user_head_portrait, R.mipmap.tx)
        holder.setText(R.id.user_name, "${item.user_name}:${item.user_phone}")
        //预约订单
        val mCancel = holder.getView<XUIRelativeLayout>(R.id.on_cancel)
        val mOk = holder.getView<XUIRelativeLayout>(R.id.on_ok)
        // Every branch sets the visibility of both buttons because rows are recycled, and a button
        // left untouched would keep the previous record's state. Labels are written only for
        // buttons that are shown.
        when (item.trade_status) {
            "待需求方评价" -> {
                gone(mCancel)
                visible(mOk)
                holder.setText(R.id.ok_hint, "去评价")
            }
            "进行中" -> {
                visible(mCancel)
                visible(mOk)
                holder.setText(R.id.cancel_hint, "取消预约")
                holder.setText(R.id.ok_hint, "立即结算")
            }
            "待评价" -> {
                gone(mCancel)
                visible(mOk)
                holder.setText(R.id.ok_hint, "去评价")
            }
            else -> {
                gone(mCancel)
                gone(mOk)
            }
        }

    }


}
