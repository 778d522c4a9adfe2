/*
 * Fills a collection_item row from a collect record with the title, a joined tag line, price,
 * company, contact name and distance. It also sets up an apply button whose colour and label both
 * follow item.apply.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.collect

class collectionAdapter(datas: MutableList<collect>) :
    BaseQuickAdapter<collect, BaseViewHolder>(R.layout.collection_item, datas) {
    override fun convert(holder: BaseViewHolder, item: collect) {
        holder.setText(R.id.title, item.recruitTitle)
        // Joins position, knot and number description into one line. The first separator is a
        // full-width bar and the second is an ASCII one.
        holder.setText(R.id.tip_name, "${item.positionName} ｜ ${item.recruitKnot} | ${item.numberDescribe}")
        holder.setText(R.id.price, item.getPrice())
        holder.setText(R.id.company_name, item.enterpriseName)
        // The icon is always loaded from an empty URL, with tx as the error image.
        holder.getView<ImageView>(R.id.icon).loadImg(url = "", errorRes = R.mipmap.tx)
        holder.setText(R.id.user_name, "联系人：${item.userName}")
        holder.setText(R.id.distance, "${item.distance}km")
        val pull = holder.getView<XUIRelativeLayout>(R.id.on_pull)
        // apply == 1 gives app_666 and the 已申请 label, while any other value gives select_color and
        // 申请. This test and the label test below must stay in step.
        pull.setBackgroundColor(
            context.color(
                if (item.apply == 1)
                    R.color.app_666
                else
                    R.color.select_color
            )
        )
        holder.setText(
            R.id.pull_txt,
            if (item.apply == 1)
                "已申请"
            else
                "申请"
        )
    }
}
