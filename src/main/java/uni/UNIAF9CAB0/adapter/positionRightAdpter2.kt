/*
 * Gives rows the same styling as positionRightAdpter, but the adapter tracks the selection in
 * selectPosition instead of on the item. convert compares each row's layout position with
 * selectPosition. setSelectPosition stores the new index and rebinds that row.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Children

class positionRightAdpter2(dates: MutableList<Children>) :
    BaseQuickAdapter<Children, BaseViewHolder>(R.layout.pop_item_view, dates) {

    /**设置选中的position，用于更新UI
     */
    private var selectPosition = -1

    override fun convert(holder: BaseViewHolder, item: Children) {
        val position = holder.layoutPosition

        //设置内容
        holder.setText(R.id.item_title, item.label)

        val title = holder.getView<TextView>(R.id.item_title)
        // With the initial value -1 no row matches, so nothing starts highlighted. For example,
        // after setSelectPosition(2) the row at layout position 2 is drawn bold and red.
        if (position == selectPosition) {
            title.paint.isFakeBoldText = true
            holder.setTextColor(
                R.id.item_title,
                context.color(R.color.FFFF614E)
            )
        } else {
            title.paint.isFakeBoldText = false
            holder.setTextColor(
                R.id.item_title,
                context.color(R.color.FF666666)
            )
        }
    }

    /**更新第index项被选中
     *
     */
    fun setSelectPosition(index: Int) {
        selectPosition = index
        notifyItemChanged(index)

    }

}
