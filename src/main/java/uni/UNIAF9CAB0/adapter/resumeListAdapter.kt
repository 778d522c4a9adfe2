/*
 * Binds deliverList rows into resume_item: the enterprise name in both title and company_name, the
 * trade status, a combined position line, the price and a head portrait image.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.deliverList

class resumeListAdapter(datas: MutableList<deliverList>) :
    BaseQuickAdapter<deliverList, BaseViewHolder>(R.layout.resume_item, datas) {

    override fun convert(holder: BaseViewHolder, item: deliverList) {
        holder.setText(R.id.title, item.enterpriseName)
        holder.setText(R.id.tip, item.tradeStatus)
        // Joins three fields with a full-width bar and then an ASCII bar, so positionName "Cook",
        // recruitKnot "Daily" and numberDescribe "3" give "Cook ｜ Daily | 3".
        holder.setText(R.id.tip_name, item.positionName+" ｜ "+item.recruitKnot+" | "+item.numberDescribe)
        holder.setText(R.id.price, item.mPrice)
        holder.setText(R.id.company_name, item.enterpriseName)
        (holder.getView<ImageView>(R.id.icon)).loadImg(item.headPortrait,R.mipmap.tx)

    }
}
