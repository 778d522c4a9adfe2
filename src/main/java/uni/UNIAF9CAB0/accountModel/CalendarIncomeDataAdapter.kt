/*
 * Binds one income record into a list row showing category, amount, time, boss and the work
 * duration. Settled records show a dimmed checkbox whatever their isSelect value. Unsettled
 * records show a checked or empty checkbox from isSelect, so toggling selection means changing
 * isSelect and refreshing the row.
 */
package uni.UNIAF9CAB0.accountModel

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AccountMoneyListModel

class CalendarIncomeDataAdapter(data: MutableList<AccountMoneyListModel>) : BaseQuickAdapter<AccountMoneyListModel, BaseViewHolder>(R.layout.calendar_income_data_item,data) {
    override fun convert(holder: BaseViewHolder, item: AccountMoneyListModel) {
        try {

            holder.setText(R.id.tv_title, item.categoryName)
            // The amount string is joined to a leading plus sign as text; no number formatting is
            // applied.
            holder.setText(R.id.tv_price,"+"+item.amount)
            holder.setText(R.id.tv_time, item.addTime)
            holder.setText(R.id.tv_boss_name, item.bossName)

            // Only the code "2" counts as settled; any other value, including an empty one, falls
            // to the unsettled branch.
            if(item.isSettlement=="2"){
                holder.setText(R.id.tv_js_status, "已结算")
                holder.setBackgroundResource(R.id.tv_js_status, R.drawable.account_time_shape)
                holder.setTextColor(R.id.tv_js_status, Color.parseColor("#ff636666"))
                holder.setImageResource(R.id.img_select_status,R.mipmap.jizhang_select_dim)
            }else{
                holder.setText(R.id.tv_js_status, "未结算")
                holder.setBackgroundResource(R.id.tv_js_status, R.drawable.account_time_selected_shape)
                holder.setTextColor(R.id.tv_js_status, Color.parseColor("#FA6400"))

                if(item.isSelect) {
                    holder.setImageResource(R.id.img_select_status,R.mipmap.jizhang_selected)
                }else{
                    holder.setImageResource(R.id.img_select_status,R.mipmap.jizhang_select_empty)
                }
            }

            // A unit code of "1" appends 天 to workShift; every other code appends 小时.
            if(item.durationUnit=="1"){
                holder.setText(R.id.tv_work_time,item.workShift+"天")
            }else{
                holder.setText(R.id.tv_work_time,item.workShift+"小时")
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
