/*
 * Binds PriceModel plans to price_select_item tiles, showing the type name, list price, amount
 * after discount and a discount hint. The tile border and title colour follow isSelect.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.widthAndHeight
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.utils.priceUtils

class priceSelectAdapter(data: MutableList<PriceModel>) : BaseQuickAdapter<PriceModel, BaseViewHolder>(R.layout.price_select_item,data) {
    override fun convert(holder: BaseViewHolder, item: PriceModel) {
        // Width is half of what remains after taking 50dp from the screen width. For example, a
        // 1080px screen where 50dp is 150px gives 465. The second value is a fixed 420.
        holder.getView<View>(R.id.price_on_button).widthAndHeight((ScreenUtils.getScreenWidth() - 50f.dp2px()) / 2,420)
        holder.setText(R.id.title,item.typeName)
        // money is shown as it is, while afterAmount and openDiscount pass through
        // priceUtils.subZeroAndDot first.
        holder.setText(R.id.price, "¥" + item.money)
        holder.setText(R.id.price_ok,"¥" + priceUtils.subZeroAndDot(item.afterAmount))
        holder.setText(R.id.price_hint,"开通优惠金额为" + priceUtils.subZeroAndDot(item.openDiscount) + "元")


        val onButton  = holder.getView<XUIRelativeLayout>(R.id.price_on_button)
        val title = holder.getView<TextView>(R.id.title)
        // Selected tiles use qzColor for border and title, and others use bank. Both are set on
        // every bind because tiles are recycled.
        if (item.isSelect){
             onButton.setBorderColor(context.getColor(R.color.qzColor))
            title.setTextColor(context.getColor(R.color.qzColor))
        }else{
            onButton.setBorderColor(context.getColor(R.color.bank))
            title.setTextColor(context.getColor(R.color.bank))

        }

    }


}
