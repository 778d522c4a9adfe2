/*
 * Binds each card coin record to a row with its description, a signed amount and the operation
 * time, using one colour for income and another for spending.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CardCoinListModel

class CardCoinListAdapter(list: MutableList<CardCoinListModel.Records.RecordItem>) :
    BaseQuickAdapter<CardCoinListModel.Records.RecordItem, BaseViewHolder>(R.layout.card_coin_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: CardCoinListModel.Records.RecordItem) {

        holder.setText(R.id.title,item.description)

        // Only the exact string "1" counts as income and gets a plus sign. Anything else, null
        // included, gets the other colour and a minus sign, so pointNumber 5 reads "-5个".
        if(item.isIncome == "1"){
            holder.setTextColor(R.id.tv_num, Color.parseColor("#FF4734"))
            holder.setText(R.id.tv_num,"+"+item.pointNumber+"个")
        }else{
            holder.setTextColor(R.id.tv_num, Color.parseColor("#0F76FF"))
            holder.setText(R.id.tv_num,"-"+item.pointNumber+"个")
        }

        holder.setText(com.zbhlw.zyxsg.R.id.tv_time,item.operateTime)

    }
}
