/*
 * Binds report and complaint records into rows showing the time, the details and a title picked
 * from the type code.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyReportListModel

class ReportComplaintListAdapter(list: MutableList<MyReportListModel.PageInfo.ReportItem>) : BaseQuickAdapter<MyReportListModel.PageInfo.ReportItem, BaseViewHolder>(R.layout.report_complaint_list_item, list) {

    override fun convert(holder: BaseViewHolder, item: MyReportListModel.PageInfo.ReportItem) {
        holder.setText(R.id.tv_time, item.addTime)
        holder.setText(R.id.tv_content, item.detailed)
        // type "2" and "3" each get their own title; every other value, including null, gets the
        // third label.
        if (item.type == "2"){
            holder.setText(R.id.title, "信息")
        }else if (item.type == "3"){
            holder.setText(R.id.title, "招聘内容")
        }else{
            holder.setText(R.id.title, "应用")
        }
    }
}
