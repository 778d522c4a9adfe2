/*
 * Binds claimable coupon pages to coupon_zp_item rows. convert first fills the texts and the rule
 * toggle, hides the status image, then restyles the whole card from isUserMayNeck. A value of "2"
 * gives a greyed card with a visible status image, and any other value gives the normal red card.
 * Because every style call repeats on each bind, a recycled row takes the look of its current
 * item.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.GetCouponListModel

class CouponZpAdapter(dates:MutableList<GetCouponListModel.Page>) :
    BaseQuickAdapter<GetCouponListModel.Page, BaseViewHolder>(
        R.layout.coupon_zp_item, dates
    ) {

    override fun convert(holder: BaseViewHolder, item: GetCouponListModel.Page) {
        try {
            var tv_link=""
            // activityType 1 and 2 map to share labels, 3 and 5 to one task label, and 4 and 6 to
            // another. Any other value leaves the link text empty.
            when(item.activityType){
                1-> tv_link="分享领取"
                2-> tv_link="分享抽奖"
                3 ,5-> tv_link="任务领取"
                4 ,6-> tv_link="任务抽奖"
            }
            holder.setText(R.id.tv_link,tv_link)
            holder.setText(R.id.tv_name,item.activityName)
            holder.setText(R.id.tv_discount_money,item.discountsMoney+"元")
            holder.setText(R.id.tv_time,"${item.startTime}-${item.endTime}")
            holder.setText(R.id.tv_rule_content,"规则：${item.activityRule}")
            if (item.isOpen){
                holder.setVisible(R.id.rr_rule,true)
                holder.setImageResource(R.id.img_more,R.mipmap.wo_up)
            }else{
                holder.setGone(R.id.rr_rule,true)
                holder.setImageResource(R.id.img_more,R.mipmap.wo_down)
            }
            holder.setText(R.id.tv_can_use,"满${item.fullSubtractMoney}元可用")
            // The status image is hidden first, so only the "2" branch below brings it back. Every
            // other row ends with it gone.
            holder.setGone(R.id.img_status,true)
            val rrLeft = holder.getView<RelativeLayout>(R.id.rr_left)
            val tvCoupon = holder.getView<TextView>(R.id.tv_coupon)
            val llShare = holder.getView<LinearLayout>(R.id.ll_share)
            val tvLink = holder.getView<TextView>(R.id.tv_link)

            // The greyed branch writes the same views as the normal branch: the name, time, rule
            // and link colours plus the card backgrounds. Switching states on a recycled row
            // therefore leaves nothing from the other state.
            if (item.isUserMayNeck.equals("2")) {
                rrLeft.setBackgroundResource(R.mipmap.wo_coupon_used)
                tvCoupon.setBackgroundResource(R.mipmap.wo_coupon_dim)
                holder.setTextColor(R.id.tv_name,Color.parseColor("#FFCDCDCD"))
                holder.setTextColor(R.id.tv_time,Color.parseColor("#FFCDCDCD"))
                holder.setTextColor(R.id.tv_rule,Color.parseColor("#FFCDCDCD"))
                llShare.setBackgroundResource(R.mipmap.wo_coupon_right_used)
                tvLink.setBackgroundResource(R.mipmap.wo_share_used)
                holder.setTextColor(R.id.tv_link,Color.parseColor("#FFCDCDCD"))
                holder.setImageResource(R.id.img_status,R.mipmap.wo_coupon_no_more)
                holder.setVisible(R.id.img_status,true)
            } else {

                rrLeft.setBackgroundResource(R.mipmap.wo_coupon_left)
                tvCoupon.setBackgroundResource(R.mipmap.wo_coupon_red)
                holder.setTextColor(R.id.tv_name,Color.parseColor("#ff262626"))
                holder.setTextColor(R.id.tv_time,Color.parseColor("#ff666666"))
                holder.setTextColor(R.id.tv_rule,Color.parseColor("#ff999999"))
                llShare.setBackgroundResource(R.mipmap.wo_share_white)
                llShare.setBackgroundResource(R.mipmap.wo_coupon_right)
                tvLink.setBackgroundResource(R.mipmap.wo_share_white)
                holder.setTextColor(R.id.tv_link,Color.parseColor("#fff93b3b"))

            }


        } catch (e: Exception) {
            // A failure in any step is printed, and the rest of the row keeps what it held before.
            e.printStackTrace()

        }

    }
}
