/*
 * Lists hoped-for work entries: the title is app.getGwTitle applied to item.zw, and the second
 * line joins gw and price with a bar.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CommunicateHopeWorkModel

class HopeWorkAdapter(data: MutableList<CommunicateHopeWorkModel>) :
    BaseQuickAdapter<CommunicateHopeWorkModel, BaseViewHolder>(
        R.layout.hope_work_item, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CommunicateHopeWorkModel) {
        holder.setText(R.id.title, app.getGwTitle(item.zw))
        // A missing value shows 暂无 in its place, e.g. gw null and price 5000 gives 暂无 | 5000.
        holder.setText( R.id.name, (item.gw ?: "暂无") + " | " + (item.price ?: "暂无"))
    }
}
