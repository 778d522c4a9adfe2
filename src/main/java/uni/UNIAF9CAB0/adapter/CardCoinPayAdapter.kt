/*
 * Binds each card coin purchase option to a row showing the coin count, the price, an optional
 * struck-through original price and an optional tip. Any exception while binding is printed, and
 * the rest of that row is left unset.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CardCoinPayModel

class CardCoinPayAdapter(dates: MutableList<CardCoinPayModel>) :
    BaseQuickAdapter<CardCoinPayModel, BaseViewHolder>(
        R.layout.card_coin_pay_item,
        dates
    ) {

    override fun convert(holder: BaseViewHolder, item: CardCoinPayModel) {

        try{
            holder.setText(com.zbhlw.zyxsg.R.id.tv_card_coin_num, item.cardNum + "卡币")
            holder.setText(R.id.tv_card_price, "￥" + item.price)
            // Only the exact strings "" and "0.00" hide the original price, so a value such as "0"
            // is still shown, struck through.
            if(item.initPrice == "" || item.initPrice == "0.00"){
                holder.setVisible(com.zbhlw.zyxsg.R.id.tv_old_price, false)
            }else{
                holder.setText(com.zbhlw.zyxsg.R.id.tv_old_price, "￥" + item.initPrice)
                holder.setVisible(com.zbhlw.zyxsg.R.id.tv_old_price, true)
                var priceOld: TextView = holder.getView(com.zbhlw.zyxsg.R.id.tv_old_price)
                priceOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //设置对象中间划线
            }
            // A null or empty desc hides the tip as INVISIBLE, so its space stays in the layout.
            if(item.desc == "" || item.desc == null){
                holder.setVisible(R.id.tv_tip, false)
            }else{
                holder.setText(R.id.tv_tip, item.desc)
                holder.setVisible(R.id.tv_tip, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
