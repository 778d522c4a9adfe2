/*
 * Shows typeModel names and highlights a row in bold with the FFFF614E colour when selectIndex
 * holds a model with the same positionId. changeSelectPosition toggles one positionId in that
 * list, caps the list at four entries (showing a toast when the cap is hit), then redraws.
 * setSelectList stores the caller's list instance itself, so later toggles change that same list.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class CustomRightAdpter(datas: MutableList<typeModel>) :
    BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.custom_right_pop_item_view, datas) {

    var selectIndex = mutableListOf<typeModel>()
    override fun convert(holder: BaseViewHolder, item: typeModel) {
        holder.setText(R.id.item_title, item.name)
        val icon = holder.getView<ImageView>(R.id.check_img)
        val title = holder.getView<TextView>(R.id.item_title)
        var isSelect = false
        // Matching uses positionId, not object identity, so an entry built in changeSelectPosition
        // still matches the adapter's own data item.
        for (model in selectIndex) {
            if (model.positionId == item.positionId) {
                isSelect = true
                break
            }
        }
        if (isSelect) {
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

    //模拟反选操作 如果已选中 则取消选中
    //未选中 添加选中
    fun changeSelectPosition(positionId: Int, name: String) {

        var isSelect = false
        for (model in selectIndex) {
            if (model.positionId == positionId) {
                isSelect = true
                // The break right after remove stops the loop before the iterator advances again;
                // a for-each over a mutable list would otherwise throw
                // ConcurrentModificationException.
                selectIndex.remove(model)
                break
            }
        }
        if (!isSelect) {//没有选中，做个数录入
            // With four entries selected, a fifth new positionId is not added and only the toast
            // appears. Deselecting still works, because the removal loop runs first.
            if (selectIndex.size < 4) {
                // Creates a new entry that carries only the given name and positionId, so
                // selection entries are separate objects from the list's data items.
                val model = typeModel(
                    1,
                    name = name,
                    positionId = positionId
                )
                selectIndex.add(model)
            } else {
                showToast("最多选择4个岗位")
            }
        }
        // The redraw runs on every path, including when the cap blocked the add.
        this.notifyDataSetChanged()
    }

    fun setSelectList(list: MutableList<typeModel>) {
        selectIndex = list
    }
}
