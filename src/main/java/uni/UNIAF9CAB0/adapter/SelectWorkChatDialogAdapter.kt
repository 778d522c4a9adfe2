/*
 * Renders a selectable job list for a chat dialog, with each row titled from the recruit title,
 * the app's post-type label and the position name.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel

class SelectWorkChatDialogAdapter(data: MutableList<selectWorkChatdialogItemModel>) : BaseQuickAdapter<selectWorkChatdialogItemModel, BaseViewHolder>(R.layout.select_work_dalog_item, data) {
    /**
     * The row whose layout position matches gets the selected mark; 0 marks the first row before
     * anything is chosen.
     */
    var currentSelectIndex = 0

    override fun convert(helper: BaseViewHolder, item: selectWorkChatdialogItemModel) {
        var title = helper.getView<TextView>(R.id.title)
        var img_select_status = helper.getView<ImageView>(R.id.img_select_status)

        // A null positionName leaves the title ending in a bare separator, for example
        // "title·label·".
        title.text = "${item.recruitTitle}·${app.getGwTitle(item.recruitType)}·${item.positionName ?: ""}"

        if (currentSelectIndex == helper.layoutPosition) {
            img_select_status.setImageResource(R.mipmap.chat_jl_selected)
        } else {
            img_select_status.setImageResource(R.mipmap.chat_jl_unselect)
        }

        // The colour follows the item's own isSelect flag, not currentSelectIndex, so the icon and
        // the colour can differ.
        title.setTextColor(if (item.isSelect) {
            (color((context) , R.color.app_colors))
        } else {
            (color((context) , R.color.sdarkgray))
        })
    }

}
