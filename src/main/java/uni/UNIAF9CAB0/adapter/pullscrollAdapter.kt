/*
 * Binds SelectItemModel rows into the pull_select_rv_item layout, showing each title and styling
 * the row from the item's own isSelect flag. The adapter keeps no selection state, so whoever
 * changes isSelect must also notify the adapter for the row to redraw.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.SelectItemModel

class pullscrollAdapter(dates: MutableList<SelectItemModel>) :
    BaseQuickAdapter<SelectItemModel, BaseViewHolder>(R.layout.pull_select_rv_item, dates) {

    override fun convert(holder: BaseViewHolder, item: SelectItemModel) {
        holder.setText(R.id.title, item.title)
        var item_view = holder.getView<RelativeLayout>(R.id.item_view)
        var title = holder.getView<TextView>(R.id.title)
        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous item's look.
        if (item.isSelect) {
            item_view.setBackgroundResource(R.drawable.pull_select_selected_shape)
            title.setTextColor(context.color(R.color.white))
        } else {
            item_view.setBackgroundResource(R.drawable.pull_select_selected_shape2)
            title.setTextColor(context.color( R.color.sdarkgray))
        }

    }
}
