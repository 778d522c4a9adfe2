/*
 * Lists Degree entries in education_item rows showing school, period, degree and profession. Each
 * row has an edit control whose visibility follows the adapter-wide isEdit flag.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Degree

class positionAdapter(datas: MutableList<Degree>) :
    BaseQuickAdapter<Degree, BaseViewHolder>(R.layout.education_item, datas) {

    /**
     * Read only during binding, so after changing it the caller must notify the adapter to refresh
     * rows already on screen.
     */
    var isEdit = true//是否可编辑

    override fun convert(holder: BaseViewHolder, item: Degree) {
        holder.setText(R.id.title, item.school)
        holder.setText(R.id.time, item.time_period)
        holder.setText(R.id.content, item.degree)
        holder.setText(R.id.content_list, item.profession)
        if (isEdit){
            holder.setVisible(R.id.edit,true)
        }else{
            holder.setGone(R.id.edit,true)
        }

    }


}
