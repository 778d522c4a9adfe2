/*
 * Draws one cell of a month calendar grid for the income view. Each bound day shows its number and
 * the text from chinaDay. A small mark reads 休 or 工, and on a work day the amount replaces the
 * description. The caller fills the two public fields, accountIncomeData and selectTime, and must
 * refresh the adapter after changing them, because convert reads both on every bind. Cells whose
 * isVisible is false are hidden, so leading padding entries leave blanks in the grid.
 */
package uni.UNIAF9CAB0.accountModel

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Calendar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AccountCalendarModel

class CalendarIncomeAdapter(data: MutableList<CalendarDateBean>) :  BaseQuickAdapter<CalendarDateBean, BaseViewHolder>(R.layout.calendar_income_item,data) {
    /**
     * Compared against year, month and day joined with no separators or zero padding, so the
     * caller must build it the same way.
     */
    var  selectTime=""
    /**
     * Looked up by matching addTime to the cell's formatDate(); a day absent from this list counts
     * as having no record.
     */
    var accountIncomeData= mutableListOf<AccountCalendarModel>()
    override fun convert(holder: BaseViewHolder, item: CalendarDateBean) {
        try {
            // Recycled holders may still carry the orange work colour from an earlier bind, so the
            // grey default is restored first.
            holder.setTextColor(R.id.tv_has_money,Color.parseColor("#999999"))
            if(item.isVisible) {
                holder.setVisible(R.id.rr_item,true)
                holder.setText(R.id.tv_time, item.day.toString())
                holder.setText(R.id.tv_desc, item.chinaDay)
                holder.setVisible(R.id.tv_has_money,true)
                holder.setText(R.id.tv_has_money,"休")
                holder.setTextColor(R.id.tv_has_money,Color.parseColor("#999999"))


                // Future days hide the default rest mark, but a matching record below makes the
                // mark visible again.
                val  before=   isAfterToday(item.year, item.month , item.day )
                if(before){
                 //大于今天就不显示
                    holder.setVisible(R.id.tv_has_money,false)
                }

                var  hasData=false
                var  textValue=""
                // Defaults to the rest code, so a day with no record keeps the 休 label.
                var isRest="1"
                for (model in accountIncomeData) {
                    // Every matching record overwrites the values before it, so if several share a
                    // date the last one in the list decides the cell.
                    if (model.addTime==item.formatDate()) {
                        hasData=true
                        holder.setVisible(R.id.tv_has_money,true)
                        textValue=model.totalAmount

                        isRest=model.isRest
                        if(isRest=="1"){
                            holder.setText(R.id.tv_has_money,"休")
                            holder.setTextColor(R.id.tv_has_money,Color.parseColor("#999999"))
                            holder.setVisible(R.id.tv_has_money,true)
                        }else{
                            holder.setText(R.id.tv_has_money,"工")
                            holder.setTextColor(R.id.tv_has_money,Color.parseColor("#FA6400"))
                            holder.setVisible(R.id.tv_has_money,true)
                        }

                    }
                }

                // On today's cell the description becomes 今日, unless the day is a work day with a
                // record, in which case the amount shows instead.
                if (item.isToday) {
                    holder.setTextColor(R.id.tv_time,Color.parseColor("#FFFFFF"))
                    holder.setBackgroundResource(R.id.tv_time,R.drawable.account_income_circle)
                    holder.setText(R.id.tv_desc,"今日")
                    if(hasData){
                        if (isRest=="2") {
                            holder.setText(R.id.tv_desc, "￥${textValue}")
                            holder.setTextColor(R.id.tv_time,Color.parseColor("#FFFFFF"))
                        }
                    }


                }  else{
                    holder.setTextColor(R.id.tv_time,Color.parseColor("#272727"))
                    holder.setBackgroundResource(R.id.tv_time,R.drawable.account_income_empty)
                    if(hasData){
                        if (isRest=="2") {
                            holder.setText(R.id.tv_desc, "￥${textValue}")
                            holder.setTextColor(R.id.tv_time,Color.parseColor("#FA6400"))
                        }
                    }
                }


                // The plain background is set first so a recycled view never keeps a selected or
                // has-data background.
                holder.setBackgroundResource(R.id.rr_item,R.drawable.account_income_selected_empty)
                // Selection wins over the has-data background when both apply.
                if(selectTime==""+item.year+item.month+ item.day){
                    holder.setBackgroundResource(R.id.rr_item,R.drawable.account_income_selected)
                }else
                if(hasData){
                    holder.setBackgroundResource(R.id.rr_item,R.drawable.account_income_selected_normal)
                }
            }else{
                holder.setVisible(R.id.rr_item,false)
            }


        }catch (e:Exception){
            // Any exception is only printed, so the cell may be left partly bound.
            e.printStackTrace()
        }

    }

    /**
     * 判断日期是否大于今天
     * @param year
     * @param month
     * @param day
     * @return true，大于今天，false小于或等于今天
     */
    fun isAfterToday(year: Int, month: Int, day: Int): Boolean {
        // Both instances take the current moment; only year, month and day of the second are
        // replaced, so its time of day stays the current one.
        val today = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so the 1-based month is reduced by one.
        calendar[year, month - 1] = day
        return calendar.after(today)
    }

}
