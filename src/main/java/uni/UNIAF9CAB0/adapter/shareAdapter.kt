/*
 * Binds RecordPageInfoListModel share records into share_item, showing shareName, the reward and
 * addTime.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.RecordPageInfoListModel

class shareAdapter(list: MutableList<RecordPageInfoListModel>) :
    BaseQuickAdapter<RecordPageInfoListModel, BaseViewHolder>(R.layout.share_item, list) {


    override fun convert(holder: BaseViewHolder, item: RecordPageInfoListModel) {
        holder.setText(R.id.title,item.shareName)
        // Adds a plus sign before the amount and the unit 个 after it, so rewardAmount 5 shows
        // "+5个". addTime goes into the user_name view.
        holder.setText(R.id.price,"+" + item.rewardAmount + "个")
        holder.setText(R.id.user_name, item.addTime)
    }
}
