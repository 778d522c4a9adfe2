/*
 * Binds a calendar day for a multi-select picker. Visible days show their number and chinaDay
 * text, and isSelect toggles between the selected background with a check image and the normal
 * background with no check. Cells whose isVisible is false are hidden, so padding entries stay
 * blank.
 */
package uni.UNIAF9CAB0.accountModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R

class CalendarIncomeSelectAdapter(data: MutableList<CalendarDateBean>) : BaseQuickAdapter<CalendarDateBean, BaseViewHolder>(R.layout.calendar_income_select_item,data) {
    override fun convert(holder: BaseViewHolder, item: CalendarDateBean) {
        try {


            if (item.isVisible) {
                holder.setVisible(R.id.rr_item, true)
                holder.setText(R.id.tv_time, item.day.toString())
                holder.setText(R.id.tv_desc, item.chinaDay)

                // The check image and the background change together, so a recycled cell never
                // shows a check on an unselected background.
                if (item.isSelect) {
                    holder.setBackgroundResource(R.id.rr_item, R.drawable.account_income_selected)
                    holder.setVisible(R.id.img_select, true)
                } else {
                    holder.setBackgroundResource(R.id.rr_item, R.drawable.account_income_selected_normal)
                    holder.setVisible(R.id.img_select, false)
                }

            } else {
                holder.setVisible(R.id.rr_item, false)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
