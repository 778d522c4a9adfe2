/*
 * Shows one string per cell, used for the weekday header labels.
 */
package uni.UNIAF9CAB0.accountModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R

/**
 * The list is copied with toMutableList, so later changes to the caller's list do not reach the
 * adapter.
 */
class CalendarIncomeWeekAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.calendar_income_week_item,data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: String) {

        try {
            holder.setText(R.id.tv_time, item)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
