/*
 * Lists position labels and shows the ones whose ids are in selectIndex in bold, accent-coloured
 * text. A row matches when the selected positionId, turned into a string, equals the item's value.
 * changeSelectPosition either toggles one id with a limit of four, or replaces the selection with
 * a single entry, and then redraws every row.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Children
import uni.UNIAF9CAB0.model.typeModel

class FullWorkPositionRightAdpter(dates: MutableList<Children>) :
    BaseQuickAdapter<Children, BaseViewHolder>(R.layout.full_work_pop_item_view, dates) {
    /**
     * setSelectList stores the caller's own list here, so edits made by changeSelectPosition also
     * change that list.
     */
    var selectIndex: MutableList<typeModel> = mutableListOf()

    override fun convert(holder: BaseViewHolder, item: Children) {
        holder.setText(R.id.item_title, item.label)

        val view = holder.getView<TextView>(R.id.item_title)
        var isChoice = false
        for (position in selectIndex) {
            if (position.positionId.toString() == item.value) {
                isChoice = true
                break
            }
        }
        if (isChoice) {
            view.paint.isFakeBoldText = true
            holder.setTextColor(R.id.item_title, color(context, R.color.FFFF614E))
        } else {
            view.paint.isFakeBoldText = false
            holder.setTextColor(R.id.item_title, color(context, R.color.FF666666));
        }
    }

    /**
     * Only swaps the reference and does not notify, so rows show the new selection at their next
     * bind.
     */
    fun setSelectList(list: MutableList<typeModel>) {
        selectIndex = list
    }

    fun changeSelectPosition(positionId: Int, name: String, isSingle: Boolean) {
        if (!isSingle) {
            var isSelect = false
            // The loop breaks right after remove, before the iterator advances again, which keeps
            // this in-loop removal from throwing ConcurrentModificationException.
            for (position in selectIndex) {
                if (position.positionId == positionId) {
                    isSelect = true
                    selectIndex.remove(position)
                    break
                }
            }
            if (!isSelect) {
                // With four already picked, a fifth id is refused with a toast. An id that is
                // already selected was removed above and never reaches this check.
                if (selectIndex.size >= 4) {
                    showToast("最多选择4个岗位")
                } else {
                    var newData = typeModel(1, name, positionId)
                    selectIndex.add(newData)
                }
            }

        } else {
            // Single mode drops every earlier pick, so exactly one entry remains.
            selectIndex.clear()
            var newData = typeModel(1, name, positionId!!)
            selectIndex.add(newData)
        }
        notifyDataSetChanged()
    }
}
