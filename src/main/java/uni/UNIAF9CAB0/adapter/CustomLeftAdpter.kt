/*
 * Renders a single-selection list of typeModel names: the selected row is black, bold and on its
 * own background, and the rows directly above and below it get separate top and bottom backgrounds
 * so they join visually with the selection. The selected index is kept in selectPosition.
 * setSelectPosition changes it and redraws every row, because the backgrounds of the neighbouring
 * rows also depend on it.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class CustomLeftAdpter(datas: MutableList<typeModel>) :
    BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.custom_left_pop_item_view, datas) {

    /**
     * Starts at 0, so the first row shows as selected before setSelectPosition is ever called.
     */
    private var selectPosition = 0
    override fun convert(holder: BaseViewHolder, item: typeModel) {
        val isSelect = holder.adapterPosition == selectPosition
        holder.setText(R.id.item_title, item.name)
        holder.setTextColor(
            R.id.item_title,
            Color.parseColor(if (isSelect) "#000000" else "#999999")
        )
        val itemTitle = holder.getView<TextView>(R.id.item_title)
        val rl = holder.getView<RelativeLayout>(R.id.rr_all)
        if (isSelect) {
            itemTitle.paint.isFakeBoldText = true
            rl.setBackgroundResource(R.drawable.select_left_normal_shape)
        } else {
            itemTitle.paint.isFakeBoldText = false
            //判断上下position
            if (holder.layoutPosition == selectPosition - 1) {
                rl.setBackgroundResource(R.drawable.select_left_select_top_shape)
            } else if (holder.layoutPosition == selectPosition + 1) {
                rl.setBackgroundResource(R.drawable.select_left_select_bottom_shape)
            } else {
                rl.setBackgroundResource(R.drawable.select_left_select_dim_shape)
            }
        }
    }

    fun setSelectPosition(index: Int) {
        selectPosition = index
        // A full refresh is needed because a change repaints the old and new selected rows and the
        // neighbours of both, not just one item.
        this.notifyDataSetChanged()
    }
}
