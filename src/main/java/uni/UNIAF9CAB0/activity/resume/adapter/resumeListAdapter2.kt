/*
 * Binds each education record to one resume_list_item2 row, with the school name as title and the
 * time span, education label and major joined into a single hint line, and shows go_more only when
 * isMore is true.
 */
package uni.UNIAF9CAB0.activity.resume.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.EducationalModel

class resumeListAdapter2(list: MutableList<EducationalModel>, var isMore: Boolean = true) :
    BaseQuickAdapter<EducationalModel, BaseViewHolder>(R.layout.resume_list_item2, list) {
    override fun convert(holder: BaseViewHolder, item: EducationalModel) {
        holder.setText(R.id.user_title, item.school_name ?: "")
        // The parts are separated by two spaces, and only major has an empty-string fallback, so
        // start_time and end_time are printed exactly as they are.
        holder.setText(
            R.id.user_hint,
            "${item.start_time}-${item.end_time}  ${
                app.getEducation("${item.education}")
            }  ${item.major ?: ""}"
        )

        if (isMore) {
            holder.setVisible(R.id.go_more, true)
        } else {
            holder.setVisible(R.id.go_more, false)
        }
    }
}
