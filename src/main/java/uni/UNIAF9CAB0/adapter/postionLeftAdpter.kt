/*
 * Drives a list of positionModel labels in which the selected row is bold, black and drawn with
 * the normal shape. The rows directly above and below it get top and bottom edge shapes, and all
 * other rows are grey and use the dim shape. selectPosition starts at 0, so the first row begins
 * selected.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.positionModel

class postionLeftAdpter(dates: MutableList<positionModel>) :
    BaseQuickAdapter<positionModel, BaseViewHolder>(R.layout.pop_item_view, dates) {

    /**设置选中的position，用于更新UI
     */
    @set:JvmName("selectPositionValue")
    var selectPosition = 0

    @SuppressLint("ResourceType")
    override fun convert(holder: BaseViewHolder, item: positionModel) {
        val position = holder.adapterPosition

        //设置内容
        holder.setText(R.id.item_title, item.label)
        val colorStr = if (position == selectPosition) "#000000" else "#999999"
        holder.setTextColor(
            R.id.item_title,
            Color.parseColor(colorStr)
        )

        val title = holder.getView<TextView>(R.id.item_title)
        val rr_all = holder.getView<RelativeLayout>(R.id.rr_all)
        if (position == selectPosition) {
            title.paint.isFakeBoldText = true
            rr_all.setBackgroundResource(R.drawable.select_left_normal_shape)
        } else {
            title.paint.isFakeBoldText = false
            // Neighbours are found by layout position. With selectPosition 3, row 2 takes the top
            // shape, row 4 the bottom shape, and every other unselected row the dim shape.
            if (holder.layoutPosition == selectPosition - 1) {
                rr_all.setBackgroundResource(R.drawable.select_left_select_top_shape)
            } else if (holder.layoutPosition == selectPosition + 1) {
                rr_all.setBackgroundResource(R.drawable.select_left_select_bottom_shape)
            } else {
                rr_all.setBackgroundResource(R.drawable.select_left_select_dim_shape)

            }
        }

    }
    /**更新第index项被选中
     *
     */
    fun setSelectPosition(index: Int) {
        // The property's JVM setter is renamed to selectPositionValue so that it does not clash
        // with this function's signature.
        selectPosition = index
        // A full refresh is needed because a change of selection restyles the old row, the new row
        // and the neighbours of both.
        notifyDataSetChanged()
    }

}
