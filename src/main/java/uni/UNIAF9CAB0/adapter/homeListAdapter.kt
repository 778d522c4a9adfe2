/*
 * Binds job-seeker Page records into home_item rows: names, price, advantage, a
 * sex/city/experience summary, a post title from app.getGwTitle, the avatar and a collection icon.
 * The whole bind runs inside a try block, so an item that throws is logged, and its row keeps
 * whatever was set before the exception.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.Page

class homeListAdapter(datas: MutableList<Page>) :
    BaseQuickAdapter<Page,  BaseViewHolder>(R.layout.home_item, datas){
    override fun convert(holder: BaseViewHolder, item: Page) {
        try {
            holder.setText(R.id.tv_pos_name,item.expectPost)
            holder.setText(R.id.title,item.nickName)
            // A null splitPriceShow shows the negotiable label.
            holder.setText(R.id.price,item.splitPriceShow ?: "面议")
            holder.setText(R.id.advantage_name,"个人优势：${item.myAdvantage ?: "无"}")
            holder.setText(R.id.tv_tel_phone,item.resumeName)
            // Builds a summary such as "男 | city | 3年工作经验". Sex "1" or "2" maps to male or female,
            // and anything else to private. workYears "0" reads as under one year, and null reads
            // as no experience.
            holder.setText(R.id.tip_name,
                "${when (item.sex) {
                    "1" -> "男"
                    "2" -> "女"
                    else -> "保密"
            }} | ${if (item.city == null) "暂无" else item.city} | ${
                when {
                    item.workYears == null -> "暂无工作经验"
                    item.workYears == "0" -> "1年以下工作经验"
                    else -> "${item.workYears}年工作经验"
                }
            }")
            holder.setText(
                R.id.tip, app.getGwTitle(
                    item.resumeType.toString()
                ))
            var view = holder.getView<ImageView>(R.id.user_icon)
            loadImg(view, item.userHeadPortrait ?: "",
                R.mipmap.tx
            )
            // Only tcollection "1" shows the filled collection icon. Any other value, null
            // included, shows the plain one.
            if(item.tcollection == "1"){
                holder.getView<ImageView>(R.id.sc_icon).setImageResource(R.mipmap.sc_on)
            }else{
                holder.getView<ImageView>(R.id.sc_icon).setImageResource(R.mipmap.sc)
            }
        }catch (e:Exception){
            LogUtils.v("xxx",e)
            e.printStackTrace()
        }
    }
}
