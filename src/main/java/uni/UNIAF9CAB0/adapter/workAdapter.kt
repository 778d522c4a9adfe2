/*
 * Shows TworkExperience entries in the education_item layout: company name, a date range,
 * industry/position, a job-type title from app.getGwTitle, and the description. The edit control
 * is hidden on every row.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.TworkExperience

/**
 * @Description :工作经历
 */


class workAdapter(datas: MutableList<TworkExperience>) :
    BaseQuickAdapter<TworkExperience, BaseViewHolder>(R.layout.education_item, datas) {
    override fun convert(holder: BaseViewHolder, item: TworkExperience) {
        holder.apply {
            setText(R.id.title, item.companyName)
            // For example, a start of 2019.01 and an end of 2020.06 show as "2019.01 —— 2020.06".
            setText(R.id.time, "${item.jobStartTime} —— ${item.jobEndTime}")
            setText(R.id.content, "${item.jobIndustry}/${item.jobPosition}")
            // jobType is turned into a string before app.getGwTitle maps it to a title.
            setText(R.id.content_list, app.getGwTitle(item.jobType.toString()))
            setText(R.id.details, item.jobContent)
            getView<View>(R.id.edit).gone()
        }
    }
}
