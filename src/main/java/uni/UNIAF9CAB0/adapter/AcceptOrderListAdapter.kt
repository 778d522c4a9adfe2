/*
 * Binds each order to one card row of a list. Text fields come straight from the model, while
 * orderStatus drives three separate choices: the status badge background, the status text colour,
 * and which of the two action buttons show, with what label and style. Everything is set in
 * convert, which runs each time a row view is reused. So each optional view is first reset to a
 * default and then changed only for the cases that need it. The review block and the added-pay tag
 * follow the same pattern, from comments and isFill.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.OrderLisChinktModel

/**
 * 接单中首页列表适配器
 */
class AcceptOrderListAdapter( list: MutableList<OrderLisChinktModel>) : BaseQuickAdapter<OrderLisChinktModel,BaseViewHolder>(R.layout.accept_order_citem,list) {

    override fun convert(holder: BaseViewHolder, @SuppressLint("RecyclerView") item: OrderLisChinktModel) {

        holder.setText(R.id.title, item.recruitTitle ?:"")
        holder.setText(R.id.order_price, item.totalSalaryTime ?:"")
        holder.setText(R.id.order_time, item.workTime?:"")
        // A value of "2" in isClearing overrides the server status name, so a settled order reads
        // 已结算 whatever its orderStatus is.
        if(item.isClearing == "2"){
            holder.setText(R.id.order_status, "已结算")
        }else{
            holder.setText(R.id.order_status, item.stausName?:"")
        }

        holder.setText(R.id.order_adress, item.workCity?:"")
        // Statuses share backgrounds in groups: 1, 2, 3 and 12 use jd_ok_bj, 6 to 9 use jd_ok_bj3,
        // and 10 uses jd_ok_bj5. Any other value, such as 4, 5 or 11, falls to jd_ok_bj2.
        val resId = when (item.orderStatus) {
            1, 2 -> R.mipmap.jd_ok_bj
            6, 7 -> R.mipmap.jd_ok_bj3
            10 -> R.mipmap.jd_ok_bj5
            3, 12 -> R.mipmap.jd_ok_bj
            8, 9 -> R.mipmap.jd_ok_bj3
            else -> R.mipmap.jd_ok_bj2
        }
        val layout = holder.getView<LinearLayout>(R.id.status_view)
        layout.setBackgroundResource(resId)
        // The colour groups mirror the background groups above, so a status moved in one when must
        // be moved in the other to keep the badge and its text matching.
        val statusColor = when (item.orderStatus) {
            1, 2 -> R.color.FF0EB45F
            6, 7 -> R.color.FF636666
            10 -> R.color.FF3674f4
            3, 12 -> R.color.FF0EB45F
            8, 9 -> R.color.FF636666
            else ->R.color.FFF7200
        }
        holder.getView<TextView>(R.id.order_status).setTextColor(color(context, statusColor))
        // A null distance prints as 0, for example 距您0公里.
        holder.setText(R.id.order_jl,"距您${(item.distance?:"0")}公里")

        // Both buttons are reset before the status switch because a recycled row keeps the last
        // row's state; without hiding them here, a status with no branch, such as 9, would show
        // stale buttons.
        holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.mipmap.jd_right_btn)
        // textView holds the left qx_txt button, and distanceText holds the right-hand qr_txt
        // button, not the distance line.
        val textView = holder.getView<TextView>(R.id.qx_txt)
        val distanceText = holder.getView<TextView>(R.id.qr_txt)
        textView.gone()
        distanceText.gone()


        // Each branch makes visible only the buttons it uses: 1 and 6 show both, and 5 shows only
        // qx_txt. The other listed statuses show only qr_txt, styled either white on
        // accept_select24 or bank on accept_select25.
        when (item.orderStatus) {
            1 -> {
                textView.visible()
                distanceText .visible()

                distanceText.setTextColor(color(context, R.color.white))

                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select24)
                holder.setText(R.id.qx_txt,"取消订单")
                holder.setText(R.id.qr_txt,"确认到达")
            }
            2 -> {
                distanceText.visible()
                holder.setText(R.id.qr_txt,"开始工作")
                distanceText.setTextColor(color(context, R.color.white))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select24)
            }
            3 -> {
                distanceText.visible()
                holder.setText(R.id.qr_txt,"工作完成")
                distanceText.setTextColor(color(context, R.color.white))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select24)
            }
            6 -> {
                textView.visible()
                distanceText.visible()
                holder.setText(R.id.qx_txt,"已评价")

                holder.getView<TextView>(R.id.qx_txt).setBackgroundResource(R.drawable.accept_select23)
                textView.setTextColor(color(context, R.color.FF3674f4))
                holder.setText(R.id.qr_txt,"客服介入")
                distanceText.setTextColor(color(context, R.color.bank))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select25)
            }
            7 -> {
                distanceText.visible()
                holder.setText(R.id.qr_txt,"删除订单")

                distanceText.setTextColor(color(context, R.color.bank))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select25)
            }
            8 -> {
                distanceText.visible()
                holder.setText(R.id.qr_txt,"申诉中")
                distanceText.setTextColor(color(context, R.color.bank))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select25)
            }
            10 -> {
                distanceText.visible()
                holder.setText(R.id.qr_txt,"取消报名")
                distanceText.setTextColor(color(context, R.color.bank))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select25)
            }
            5 -> {
                textView.visible()
                holder.setText(R.id.qx_txt,"立即评价")
                holder.getView<TextView>(R.id.qx_txt).setBackgroundResource(R.drawable.accept_select23)
            }
            4 -> {
                //客服介入中

                distanceText.visible()
                holder.setText(R.id.qr_txt,"客服介入")
                distanceText.setTextColor(color(context, R.color.FF3674f4))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select25)
            }
            11 -> {
                //取消报名
                distanceText.visible()

                distanceText.setTextColor(color(context, R.color.bank))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select25)
                holder.setText(R.id.qr_txt,"删除订单")
            }
            12 ->{
                //报名中
                distanceText.visible()

                distanceText.setTextColor(color(context, R.color.white))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.accept_select24)
                holder.setText(R.id.qr_txt,"查看报名")
            }
        }


        // The review block starts hidden and is shown only when the order carries comment content;
        // a missing score shows as 0 stars.
        holder.setGone(R.id.pj_bj, true)
        if (item.comments?.content !=null){
            holder.setVisible(R.id.pj_bj, true)
            val imag1 =  holder.getView<ImageView>(R.id.user_logo)
            imag1.loadImg(url = item.comments?.userHeadPortrait, key = R.mipmap.jl_user_icon, isCircle = true)
            holder.setText(R.id.user_name, item.comments?.content ?: "")
            val rating1 = holder.getView<RatingBar>(R.id.rating_bar)
            rating1.setRating(item.comments?.averageScore ?: 0f )
        }

        //是否已加价
        if (item.isFill == "1") {
            // Only the exact string "1" shows the added-pay tag; null or any other value hides it.
            holder.setGone(R.id.tv_add_money,false)
        } else {
            holder.setGone(R.id.tv_add_money,true)
        }

    }



}
