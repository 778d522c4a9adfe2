/*
 * Binds each exchange record into an exchange_item row: content as the title, the amount shown as
 * a deduction such as "-5个" for an exchangeAmount of 5, and addTime placed in the user_name view.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.TEventExchange

class exchangeAdapter(list: MutableList<TEventExchange>) :
    BaseQuickAdapter<TEventExchange,  BaseViewHolder>(R.layout.exchange_item, list){
    override fun convert(holder: BaseViewHolder, item: TEventExchange) {
        holder.setText(R.id.title,item.exchangeContent)
        holder.setText(R.id.price,"-${item.exchangeAmount}个")
        holder.setText(R.id.user_name,item.addTime)
    }
}
