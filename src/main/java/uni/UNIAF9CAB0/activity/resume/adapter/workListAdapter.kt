/*
 * Binds each work record to one resume_list_item row, with the company as title, start-end dates,
 * position and department in the hint, the job content below, and go_more shown only when isMore
 * is true.
 */
package uni.UNIAF9CAB0.activity.resume.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.mworkModel

class workListAdapter(list: MutableList<mworkModel>, var isMore: Boolean = true) :
    BaseQuickAdapter<mworkModel, BaseViewHolder>(R.layout.resume_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: mworkModel) {
        holder.setText(R.id.user_title, item.company_name ?: "")
        // Only the start date falls back to an empty string, and the end date is inserted as is,
        // so the dash always appears even when both are missing.
        holder.setText(R.id.time, "${item.job_start_time ?: ""}-${item.job_end_time}")
        holder.setText(
            R.id.user_hint, "${item.job_position ?: ""}    ${item.job_department ?: ""}"
        )
        holder.setText(R.id.user_content, item.job_content ?: "")
        if (isMore) {
            holder.setVisible(R.id.go_more, true)
        } else {
            holder.setVisible(R.id.go_more, false)
        }
    }
}
