/*
 * Binds selectModel options into sex_item as labeled tiles colored by each item's isSelect flag.
 * isEidtUser picks which selected background is used.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.selectModel

class sexAdapter(list: MutableList<selectModel>, var isEidtUser: Boolean = false) :
    BaseQuickAdapter<selectModel, BaseViewHolder>(R.layout.sex_item, list) {


    override fun convert(holder: BaseViewHolder, item: selectModel) {
        // Selected tiles share qzOkTextColor text and differ only in background: qzOkColor when
        // isEidtUser is false and zpColor when it is true. Unselected tiles ignore isEidtUser.
        if (item.isSelect) {
            if (!isEidtUser) {
                holder.setBackgroundColor(R.id.sex_bj, context.getColor(R.color.qzOkColor))
            } else {
                holder.setBackgroundColor(R.id.sex_bj, context.getColor(R.color.zpColor))
            }
            holder.setTextColor(R.id.sex_text, context.getColor(R.color.qzOkTextColor))
        } else {
            holder.setBackgroundColor(R.id.sex_bj, context.getColor(R.color.qzNoColor))
            holder.setTextColor(R.id.sex_text, context.getColor(R.color.qzNoTextColor))
        }

        holder.setText(R.id.sex_text,item.name)
    }
}
