/*
 * Binds order schedule entries into the to_order_schedule_enroll_item layout with the same fields
 * and dot rule as ToOrderScheduleListAdapter; only the row layout differs.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.toDateString
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ToOrderDetailModel

class ToOrderScheduleListEnrollAdapter(dates: MutableList<ToOrderDetailModel.ToOrderScheduleList>) :
    BaseQuickAdapter<ToOrderDetailModel.ToOrderScheduleList, BaseViewHolder>(R.layout.to_order_schedule_enroll_item,
        dates) {
    override fun convert(holder: BaseViewHolder, item: ToOrderDetailModel.ToOrderScheduleList) {
        // A failing step, such as formatting add_time, is caught and printed, and the later views
        // of that row stay unbound.
        try {
            holder.setText(R.id.tv_name, item.operator)
            holder.setText(R.id.tv_time, item.add_time.toDateString())
            holder.setText(R.id.tv_status, item.operation_ecord)
            // The dot image depends only on app.userType, not on the entry: "1" selects
            // circle_bule and anything else circle_red.
            if (app.userType == "1") {
                holder.setImageResource(R.id.img_dot, R.mipmap.circle_bule)
            } else {
                holder.setImageResource(R.id.img_dot, R.mipmap.circle_red)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
