/*
 * Binds priced items into rows showing a title, a price and an original price with a
 * strike-through line, which appears only when a member views an item that has a separate member
 * price.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PushMoneyModel

class PushMoneyListAdapter(dates: MutableList<PushMoneyModel>) :
    BaseQuickAdapter<PushMoneyModel, BaseViewHolder>(R.layout.push_money_detail_item, dates) {

    /**
     * Applies to every row; the rows only pick up a change when they are bound again.
     */
    var isMember: Boolean = false

    override fun convert(holder: BaseViewHolder, item: PushMoneyModel) {
        try {
           val origin = holder.getView<TextView>(R.id.tv_origin_price)
            origin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG  //加删除线
            holder.setText(R.id.tv_title, item.title)
            // isSingleMoney items show only money. Otherwise members see money struck out and
            // vipMoney as the price: money 100 and vipMoney 80 show ￥100 crossed out next to ￥80.
            // Non-members see only money.
            if (item.isSingleMoney){
                origin.gone()
                holder.setText(R.id.tv_price, "￥"+item.money)
            }else{
                if (isMember){
                    origin.visible()
                    origin.text = "￥"+item.money
                    holder.setText(R.id.tv_price, "￥"+item.vipMoney)
                }else{
                    origin.gone()
                    holder.setText(R.id.tv_price, "￥"+item.money)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
