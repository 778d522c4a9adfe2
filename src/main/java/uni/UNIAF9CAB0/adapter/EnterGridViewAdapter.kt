/*
 * Shows itemModel titles in a grid, painting the one at selectIndex white and all others grey. If
 * binding a cell throws, the exception is caught and printed, and the other cells still bind.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.itemModel

class EnterGridViewAdapter(dates: MutableList<itemModel>) :
    BaseQuickAdapter<itemModel, BaseViewHolder>(R.layout.enter_grid_rv_item, dates) {
    /**
     * A value of -1 means no cell is highlighted. Assigning a new value does not notify the
     * adapter, so callers must refresh it themselves.
     */
    var selectIndex = -1
    override fun convert(holder: BaseViewHolder, item: itemModel) {
        try {
            holder.setText(R.id.title, item.title)
            val text = holder.getView<TextView>(R.id.title)
            if (selectIndex == holder.layoutPosition) {
                text.setTextColor(Color.WHITE)
            } else {
                text.setTextColor(Color.parseColor("#FF666666"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
