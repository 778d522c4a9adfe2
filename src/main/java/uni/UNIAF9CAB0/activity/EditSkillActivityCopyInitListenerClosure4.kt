/*
 * Handles taps on a list of HyTypeModel items owned by editSkillActivityCopy. Tapping the item
 * named 更多 opens SelectTipsDialog over outer.mTipList, and on save the returned selection replaces
 * mSelectHyIdList and newList is rebuilt from it. Any other tap flips the item's isSelect, adds it
 * to or removes it from mSelectHyIdList, and redraws the adapter.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import uni.UNIAF9CAB0.accountModel.SelectTipsDialog
import uni.UNIAF9CAB0.model.HyTypeModel

class EditSkillActivityCopyInitListenerClosure4(private val outer: editSkillActivityCopy) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val hyTypeModel = adapter.getItem(position) as HyTypeModel
        // The 更多 entry is recognised only by its name, so a real tag with that name would open the
        // dialog instead of toggling.
        if (hyTypeModel.name == "更多"){
            SelectTipsDialog(outer, outer.mTipList, outer.mSelectHyIdList, onSave = {
                outer.mSelectHyIdList = it
                outer.newList.clear()
                outer.newList.addAll(outer.mSelectHyIdList)
                if (outer.mTipList.size > 3){
                    // Adding at index size puts 更多 back as the last entry after the rebuild, but
                    // only while mTipList holds more than 3 tags.
                    outer.newList.add(outer.newList.size, HyTypeModel("更多"))
                }
                adapter.notifyDataSetChanged()
            }).show()
        }else{
            // 点击切换状态
            hyTypeModel.isSelect = !hyTypeModel.isSelect
            // 如果选中状态 选中添加
            if (hyTypeModel.isSelect){
                outer.mSelectHyIdList.add(hyTypeModel)
            }
            // 如果非选择 那么移除当前
            else{
                // 如果大于0那么移除对应选项
                if (outer.mSelectHyIdList.size > 0){
                    outer.mSelectHyIdList.remove(hyTypeModel)
                }
            }
            // 同步已选列表中同名项的选中状态
            outer.mSelectHyIdList.forEach {
                if (hyTypeModel.name == it.name){
                    it.isSelect = hyTypeModel.isSelect
                }
            }
            // 刷新数据
            adapter.notifyDataSetChanged()
        }

    }
}
