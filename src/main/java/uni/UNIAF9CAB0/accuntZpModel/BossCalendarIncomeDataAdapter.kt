/*
 * Binds one income entry per calendar row: title, signed amount, time and head name, then a
 * settlement badge and a work-amount label derived from string status codes. A row counts as
 * settled when either isKeepAccount or isSettlement is "2". Settled rows get a dimmed select icon,
 * while unsettled rows show a selected or empty icon from the item's isSelect flag. An exception
 * during binding is printed, and the row stays partly bound.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossAccountMoneyListModel

class BossCalendarIncomeDataAdapter(dates: MutableList<BossAccountMoneyListModel>) :
    BaseQuickAdapter<BossAccountMoneyListModel, BaseViewHolder>(R.layout.calendar_income_data_item, dates) {

    override fun convert(holder: BaseViewHolder, item: BossAccountMoneyListModel) {
        //这里就可以直接写数据绑定了，一目了然
        try {
            holder.setText(R.id.tv_title, item.projectName)
            // A literal plus sign is prefixed, so an amount of "12.5" shows as "+12.5".
            holder.setText(R.id.tv_price, "+" + item.amount)
            holder.setText(R.id.tv_time, item.addTime)
            holder.setText(R.id.tv_boss_name, item.headName)
            val isSettlement = item.isSettlement//		是否已结算：1：未结算；2：已结算
            val isKeepAccount = item.isKeepAccount//是否记账：1不需要记账；2有记账
            var jzStatus = false
            // For example, isKeepAccount "1" with isSettlement "2" is settled, while "1" with "1"
            // is unsettled.
            if (isKeepAccount == "2" || isSettlement == "2") {
                jzStatus = true
            }
            if (jzStatus) {
                holder.setText(R.id.tv_js_status, "已结算")
                holder.setBackgroundResource(R.id.tv_js_status, R.drawable.account_time_shape)
                holder.setTextColor(R.id.tv_js_status, Color.parseColor("#ff636666"))
                holder.setImageResource(R.id.img_select_status, R.mipmap.jizhang_select_dim)
            } else {
                holder.setText(R.id.tv_js_status, "未结算")
                holder.setBackgroundResource(R.id.tv_js_status, R.drawable.account_time_selected_shape)
                holder.setTextColor(R.id.tv_js_status, Color.parseColor("#FA6400"))
                if (item.isSelect) {
                    holder.setImageResource(R.id.img_select_status, R.mipmap.jizhang_selected)
                } else {
                    holder.setImageResource(R.id.img_select_status, R.mipmap.jizhang_select_empty)
                }
            }
            // Kept-account rows hide the badge even after the settled styling was applied above.
            // Other rows set it visible again, because recycled holders may still carry the gone
            // state.
            if (isKeepAccount == "2") {
                holder.setGone(R.id.tv_js_status, true)
            } else {
                holder.setVisible(R.id.tv_js_status, true)
            }

            // isKeepAccount "2" takes precedence over durationUnit, so such rows always read as a
            // one-day advance.
            if (isKeepAccount == "2") {
                holder.setText(R.id.tv_work_time, "预支一天")
            } else if (item.durationUnit == "1") {
                //时间单位 1天 2小时
                var workShift = item.workShift
                // Only the exact strings "0.5" and "1.0" become words, so "2.0" is shown as given,
                // as in "记账2.0天".
                workShift = if (workShift.equals("0.5")) {
                    "半"
                } else if (workShift.equals("1.0")) {
                    "一"
                } else {
                    workShift
                }
                holder.setText(R.id.tv_work_time, "记账${workShift}天")
            } else {
                // Any durationUnit other than "1", null included, ends up here and is labelled in
                // hours.
                holder.setText(R.id.tv_work_time, "记账${item.workShift}小时")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
