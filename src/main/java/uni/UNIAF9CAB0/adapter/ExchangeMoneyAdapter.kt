/*
 * Binds a goods item to an exchange option tile: the title shows goodsName, and the background
 * switches between the selected and unselected images by item.isSelect. convert only reads
 * isSelect, so the tile changes only after the flag is changed and the row is rebound.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.ShareHelpModel.GoodsList

class ExchangeMoneyAdapter(dates: MutableList<ShareHelpModel.GoodsList>) : BaseQuickAdapter<GoodsList, BaseViewHolder>(R.layout.exchange_money_item,dates) {

    override fun convert(holder: BaseViewHolder, item: GoodsList) {
        try {
            val title=holder.getView<TextView>(R.id.title)
            val itemView=holder.getView<RelativeLayout>(R.id.item_view)
            title.text=item.goodsName
            if (item.isSelect){
                itemView.setBackgroundResource(R.mipmap.exchange_selected)
            }else{
                itemView.setBackgroundResource(R.mipmap.exchange_unselect)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
