/*
 * Binds TworkExperienceModel entries to resume_list_item rows, with null company, position,
 * industry and content shown as empty text. The go_more arrow follows the isMore flag given to the
 * constructor.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.TworkExperienceModel

/**
 * @Description :工作经历
 */


class workListAdapter2(list: MutableList<TworkExperienceModel>, var isMore: Boolean = true) :
    BaseQuickAdapter<TworkExperienceModel, BaseViewHolder>(R.layout.resume_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: TworkExperienceModel) {
        holder.setText(R.id.user_title, item.companyName ?: "")
        holder.setText(R.id.time, "${item.jobStartTime ?: ""}-${item.jobEndTime}")
        // Position and industry are separated by four spaces, and either one is left blank when it
        // is null.
        holder.setText(R.id.user_hint, "${item.jobPosition ?: ""}    ${item.jobIndustry ?: ""}")
        holder.setText(R.id.user_content, item.jobContent ?: "")
        // isMore is a var, so callers can change it. When it is false, go_more is made invisible
        // but still takes up its space in the layout.
        if (isMore){
            holder.setVisible(R.id.go_more,true)
        }else{
            holder.setVisible(R.id.go_more,false)
        }


    }
}
