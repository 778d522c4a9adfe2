/*
 * Fills each tx_item row from an exchangeRecordModelList: the withdrawal amount inside a fixed
 * text template, addTime as given, and statusText after a fixed prefix.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModelList

class txAdapter(data:MutableList<exchangeRecordModelList>):BaseQuickAdapter<exchangeRecordModelList, BaseViewHolder>(R.layout.tx_item,data) {
    override fun convert(holder: BaseViewHolder, item: exchangeRecordModelList) {
        // A string template renders a null amount as the text null.
        holder.setText(R.id.hint,"提现${item.withdrawApplyAmount}元")
        holder.setText(R.id.time,item.addTime)
        holder.setText(R.id.status,"状态："+item.statusText)
    }
}
