/*
 * Binds dialogItemModel titles into list_dalog_item rows, coloring the selected item with
 * app_colors.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class listDialogAdapter(data: MutableList<dialogItemModel>) :
    BaseQuickAdapter<dialogItemModel, BaseViewHolder>(R.layout.list_dalog_item, data) {
    override fun convert(holder: BaseViewHolder, item: dialogItemModel) {
        holder.getView<TextView>(R.id.title).apply {
            text = item.title
            // Comparing with true treats a null isSelect as unselected, so that item gets
            // sdarkgray.
            setTextColor(
                if (item.isSelect == true)
                    color(this@listDialogAdapter.context,R.color.app_colors)
                else
                    color(this@listDialogAdapter.context,R.color.sdarkgray)
            )
        }
    }
}
