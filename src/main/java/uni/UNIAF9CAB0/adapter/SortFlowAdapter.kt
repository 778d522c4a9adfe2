/*
 * Binds each sort option's title into a flow-layout chip; it keeps no selection state and applies
 * no styling beyond the layout itself.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.FlowSortModel

class SortFlowAdapter(datas: MutableList<FlowSortModel>) :
    BaseQuickAdapter<FlowSortModel, BaseViewHolder>(R.layout.sx_flow_item, datas) {
    override fun convert(helper: BaseViewHolder, item: FlowSortModel) {
        helper.setText(R.id.flow_text, item.title)
    }
}
