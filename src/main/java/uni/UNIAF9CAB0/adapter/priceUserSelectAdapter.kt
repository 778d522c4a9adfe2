/*
 * Binds membership Rule options to price_user_select_item tiles, showing the type name from
 * getTypeName, the member cost, the amount after discount and the next renewal price. Border,
 * title and discounted price are coloured by isSelect.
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
import uni.UNIAF9CAB0.model.Rule
import uni.UNIAF9CAB0.utils.priceUtils

class priceUserSelectAdapter(data: MutableList<Rule>) : BaseQuickAdapter<Rule, BaseViewHolder>(R.layout.price_user_select_item,data) {
    override fun convert(holder: BaseViewHolder, item: Rule) {
        // Sized like the priceSelectAdapter tiles: half of the screen width minus 50dp, with a
        // fixed 420 as the second value.
        holder.getView<View>(R.id.price_on_button).widthAndHeight((ScreenUtils.getScreenWidth() - 50f.dp2px()) / 2,420)
        holder.setText(R.id.title,item.getTypeName())
        holder.setText(R.id.price, "¥" + priceUtils.subZeroAndDot(item.memberCost))
        holder.setText(R.id.price_ok,"¥" + priceUtils.subZeroAndDot(item.afterAmount))
        // Renewal hint. For example, type name T and a nextRenewalAmount formatted as 30 give
        // "连续T¥30".
        holder.setText(R.id.price_hint,"连续" + item.getTypeName() + "¥" + priceUtils.subZeroAndDot(item.nextRenewalAmount))


        val onButton  = holder.getView<XUIRelativeLayout>(R.id.price_on_button)
        val title = holder.getView<TextView>(R.id.title)
        val price_ok = holder.getView<TextView>(R.id.price_ok)
        // All three views are recoloured in both branches, so recycled tiles never keep the
        // previous selection colour. zpColor marks the chosen tile.
        if (item.isSelect){
             onButton.setBorderColor(context.getColor(R.color.zpColor))
            title.setTextColor(context.getColor(R.color.zpColor))
            price_ok.setTextColor(context.getColor(R.color.zpColor))
        }else{
            onButton.setBorderColor(context.getColor(R.color.bank))
            title.setTextColor(context.getColor(R.color.bank))
            price_ok.setTextColor(context.getColor(R.color.bank))

        }

    }


}
