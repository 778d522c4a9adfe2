/*
 * Binds education entries into profession_item rows: school name, a start to end range and an
 * education | major line, with the edit view always hidden.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Educational

class ProfessionAdapter(data: MutableList<Educational>) :
    BaseQuickAdapter<Educational, BaseViewHolder>(R.layout.profession_item, data) {
    override fun convert(holder: BaseViewHolder, item: Educational) {
        // Hidden on every bind, so recycled rows never show it.
        holder.getView<View>(R.id.edit).gone()
        holder.setText(R.id.name, item.schoolName)
        holder.setText(R.id.content, "${item.startTime} —— ${item.endTime}")
        holder.setText(R.id.d_content, "${item.education} | ${item.major}")
    }
}
