/*
 * Binds operation-log entries to order_details_item rows, setting the operator, the formatted add
 * time and the record text on each bind, with no branching or formatting of its own.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.scheduleListdatachildModel

class orderDetailsAdapter(list: MutableList<scheduleListdatachildModel>): BaseQuickAdapter<scheduleListdatachildModel, BaseViewHolder>(R.layout.order_details_item,list){
    override fun convert(holder: BaseViewHolder, item: scheduleListdatachildModel) {
        //操作人
        holder.setText(R.id.title,item.operator)
        //添加时间
        holder.setText(R.id.time,item.addTimeStr)
        //操作记录
        holder.setText(R.id.status,item.operation_ecord)
    }
}
