/*
 * Lists reward records, each as a line saying who helped and how many 元 they received, plus the
 * record time.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.activity.model.RrewardRecordsList

class cyAdapter(data: MutableList<RrewardRecordsList>) :
    BaseQuickAdapter<RrewardRecordsList, BaseViewHolder>(R.layout.cy_item, data) {
    override fun convert(holder: BaseViewHolder, item: RrewardRecordsList) {
        // Names containing 匿 get the message without 好友. All other names get 好友 inserted right
        // after the name.
        if (item.userName.contains("匿")){
            holder.setText(R.id.hint,"${item.userName}成功助力,领取${item.rewardAmount}元")
        }else{
            holder.setText(R.id.hint,"${item.userName}好友成功助力,领取${item.rewardAmount}元")
        }
        holder.setText(R.id.time,item.listAddTime)
    }
}
