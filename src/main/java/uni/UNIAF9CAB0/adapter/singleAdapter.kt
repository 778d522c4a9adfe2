/*
 * Binds RecruitPartTimeOrder records into single_item cards. Each card has a header with the
 * user's name, age, rating, sex icon, avatar, distance and order status, plus a review block and a
 * row of action images. tradeStatusInt, a string code, drives two separate when blocks. The first
 * picks the status text colour and the header background, and the second decides which action
 * images and the review panel show. Every action view is hidden first on each bind, so a reused
 * holder never keeps buttons from another status.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.RecruitPartTimeOrder

class singleAdapter (list: MutableList<RecruitPartTimeOrder>):BaseQuickAdapter<RecruitPartTimeOrder,BaseViewHolder>(R.layout.single_item,list){
    override fun convert(holder: BaseViewHolder, item: RecruitPartTimeOrder) {
        holder.setText(com.zbhlw.zyxsg.R.id.user_name,item.username)
        // A null age shows a fixed placeholder text instead of a number. Otherwise the age is
        // followed by a unit suffix.
        if(item.age==null){
            holder.setText(R.id.user_age,"保密")
        }else{
            holder.setText(R.id.user_age,"${(item.age ?: "0")}岁")
        }
        // A missing score shows as zero stars, so a reused bar does not keep its old rating.
        holder.getView<RatingBar>(com.zbhlw.zyxsg.R.id.rating_bar).rating =item.score?.toFloat() ?: 0F
        holder.setText(R.id.user_time_hint,item.updateTime)

        holder.setText(com.zbhlw.zyxsg.R.id.yf_gz,item.advanceSalary)
        holder.setText(R.id.user_jl,"距您${item.distance}公里")
        holder.setText(com.zbhlw.zyxsg.R.id.order_status,item.tradeStatus)
        val orderStatus =holder.getView<TextView>(com.zbhlw.zyxsg.R.id.order_status)
        // Empty strings replace null review fields, so stale text from a reused row is cleared.
        holder.setText(R.id.qz_time,item.commentTime?:"")
        holder.setText(R.id.qz_content,item.commentContent?:"")
        val topView =holder.getView<RelativeLayout>(com.zbhlw.zyxsg.R.id.top_view)
        // Codes 2 and 5 share one look, codes 6, 7 and 9 share another, and codes 4 and 8 share a
        // third. Any other value, including 1, 3 or null, falls to the else branch.
        when(item.tradeStatusInt){
            "5"->{
                orderStatus.setTextColor(color(context,R.color.zpColor))
                topView.setBackgroundResource(R.mipmap.order_dd_bj)
            }
            "9"->{
                orderStatus.setTextColor(color(context,R.color.FF999999))
                topView.setBackgroundResource(R.mipmap.order_wc_bj)
            }
            "6","7"->{
                orderStatus.setTextColor(color(context,R.color.FF999999))
                topView.setBackgroundResource(R.mipmap.order_wc_bj)
            }
            "4","8"->{
                orderStatus.setTextColor(color(context,R.color.FFf09451))
                topView.setBackgroundResource(R.mipmap.order_js_bj)
            }
            "2"->{
                orderStatus.setTextColor(color(context,R.color.zpColor))
                topView.setBackgroundResource(R.mipmap.order_dd_bj)
            }
            else ->{
                orderStatus.setTextColor(color(context,R.color.FF0EB45F))
                topView.setBackgroundResource(R.mipmap.order_jd_bj)
            }
        }

        holder.getView<RatingBar>(R.id.qz_rating_bar).rating=item.employeeScore?.toFloat() ?: 0F
        val userLogo =holder.getView<RadiusImageView>(com.zbhlw.zyxsg.R.id.user_logo)
        val sexIcon =holder.getView<ImageView>(com.zbhlw.zyxsg.R.id.sex_icon)
            userLogo.loadImg(item.userHeadPortrait?:"", R.mipmap.jl_user_icon)
            // A non-null sex that does not equal the compared value gets the second icon. A null
            // sex hides the icon entirely.
            if (item.sex != null) {
                sexIcon.visible()
                sexIcon.setImageResource(if(item.sex=="男"){R.mipmap.nan_icon}else{R.mipmap.nv_icon})
            } else {
               sexIcon.gone()
            }
            val qxTxt =holder.getView<ImageView>(R.id.qx_txt)
            val qrTxt =holder.getView<ImageView>(R.id.qr_txt)
            // qr_txt, view_txt, qx_txt and pl_view all start gone, so a code with no branch below,
            // such as null, shows none of them.
            holder.setGone(R.id.qr_txt,true)
            holder.setGone(R.id.view_txt,true)
            holder.setGone(R.id.qx_txt,true)
        holder.setGone(com.zbhlw.zyxsg.R.id.pl_view,true)
            // Codes 1 and 2 show only qx_txt with one image, code 3 swaps that image, and code 4
            // adds qr_txt. Each branch sets its images again because recycled ImageViews keep
            // their last resource.
            when (item.tradeStatusInt) {
                "1" -> {
                    holder.setGone(R.id.qr_txt, true)
                    holder.setGone(R.id.view_txt, true)
                    holder.setGone(R.id.qx_txt, false)
                    qxTxt.setImageResource(R.mipmap.order_qx_order)
                }
                "2" -> {
                    holder.setGone(R.id.qr_txt, true)
                    holder.setGone(R.id.view_txt, true)
                    holder.setGone(R.id.qx_txt, false)
                    qxTxt.setImageResource(R.mipmap.order_qx_order)
                }
                "3" -> {
                    holder.setGone(R.id.qr_txt, true)
                    holder.setGone(R.id.view_txt, true)
                    holder.setGone(R.id.qx_txt, false)
                    qxTxt.setImageResource(R.mipmap.order_kf_jr)
                }
                "4" -> {
                    holder.setGone(R.id.view_txt, true)
                    holder.setGone(R.id.qr_txt, false)
                    holder.setGone(R.id.qx_txt, false)
                    qxTxt.setImageResource(R.mipmap.order_kf_jr)
                    qrTxt.setImageResource(R.mipmap.order_lj_js)
                }
                "5" -> {
                    // Both paths show qr_txt and qx_txt. commentTime decides only whether the
                    // review panel pl_view appears.
                    if(item.commentTime!=null){
                        holder.setGone(R.id.view_txt,true)
                        holder.setGone(R.id.qr_txt, false)
                        holder.setGone(R.id.qx_txt, false)
                        holder.setGone(com.zbhlw.zyxsg.R.id.pl_view, false)
                    }else{
                        holder.setGone(R.id.view_txt,true)
                        holder.setGone(com.zbhlw.zyxsg.R.id.pl_view, true)
                        holder.setGone(R.id.qr_txt, false)
                        holder.setGone(R.id.qx_txt, false)
                    }
                    qxTxt.setImageResource(R.mipmap.order_kf_jr)
                    qrTxt.setImageResource(R.mipmap.order_lj_pj)
                }
                "6" -> {
                    // Status 6 relies on the reset above to keep qr_txt and qx_txt hidden. It
                    // shows only view_txt, plus pl_view when a review time exists.
                    holder.setGone(R.id.view_txt, false)
                    if(item.commentTime!=null){
                        holder.setGone(com.zbhlw.zyxsg.R.id.pl_view, false)
                    }else{
                        holder.setGone(com.zbhlw.zyxsg.R.id.pl_view, true)
                    }

                }
                "7" -> {
                    holder.setGone(R.id.view_txt, true)
                    holder.setGone(R.id.qr_txt, true)
                    holder.setGone(R.id.qx_txt, false)
                    qxTxt.setImageResource(R.mipmap.order_sc_order)
                }
                "8" -> {
                    // Status 8 hides every action. Status 9 shows only view_txt and never pl_view.
                    holder.setGone(R.id.view_txt, true)
                    holder.setGone(R.id.qr_txt, true)
                    holder.setGone(R.id.qx_txt, true)
                }
                "9" -> {
                    holder.setGone(R.id.view_txt, false)
                    holder.setGone(R.id.qr_txt, true)
                    holder.setGone(R.id.qx_txt, true)
                }

            }
    }

}
