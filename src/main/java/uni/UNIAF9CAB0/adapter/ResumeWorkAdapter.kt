/*
 * Binds work-experience entries into education_item rows: company name, a start -- end span,
 * industry/position, the job type passed through app.getGwTitle as a string, and the job content.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.mworkModel

class ResumeWorkAdapter(datas: MutableList<mworkModel>) :
    BaseQuickAdapter<mworkModel, BaseViewHolder>(R.layout.education_item, datas) {
    override fun convert(holder: BaseViewHolder, item: mworkModel) {
        holder.setText(R.id.title, item.company_name)
        holder.setText(R.id.time, item.job_start_time+" -- "+item.job_end_time)
        holder.setText(R.id.content, item.job_industry+"/"+item.job_position)
        holder.setText(R.id.content_list, app.getGwTitle(item.job_type.toString()))
        holder.setText(R.id.details, item.job_content)
    }
}
