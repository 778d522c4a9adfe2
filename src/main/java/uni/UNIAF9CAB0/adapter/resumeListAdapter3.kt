/*
 * Binds educationalsModel entries into resume_list_item2 as school, date-range and
 * education-plus-major lines. The isMore flag given at construction shows or hides go_more on
 * every row alike.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.educationalsModel

class resumeListAdapter3(list: MutableList<educationalsModel>,var isMore:Boolean=true) : BaseQuickAdapter<educationalsModel, BaseViewHolder>(R.layout.resume_list_item2,list)
{
    override fun convert(holder: BaseViewHolder, item: educationalsModel) {
        holder.setText(R.id.user_title, item.schoolName?:"")
        // For startTime "2015" and endTime "2019" this shows "2015-2019".
        holder.setText(R.id.user_hint, item.startTime+"-"+item.endTime)
        // education goes through toString, so a null value reaches app.getEducation as the text
        // "null". Two spaces separate the result from major, and a null major leaves just that
        // prefix.
        var ed=app.getEducation(item.education.toString())+"  "
        holder.setText(R.id.user_content, ed+(item.major?:""))
        if(isMore){
            holder.setVisible(R.id.go_more, true)
        }else{
            holder.setVisible(R.id.go_more, false)
        }
    }
}
