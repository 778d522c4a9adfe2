/*
 * Fills one order row inside an expanded recruitment group of the wait-detail list. Two `when`
 * blocks switch on the same `tradeStatus`. The first picks the row background and the wage text,
 * and the second picks the action-button images. Between them it binds distance, avatar, sex icon,
 * a numbered name, age, rating and latest time. The enclosing `WaitDetailListAdapter` registers
 * `img_right`, `img_left` and `user_logo` for clicks and maps them by the same status codes, so
 * the two status tables must stay in step.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.WaitDetailModel

class WaitDetailItemListAdapter(dates: MutableList<WaitDetailModel.WaitItemBean.Torder>) :
    BaseQuickAdapter<WaitDetailModel.WaitItemBean.Torder, BaseViewHolder>(
        R.layout.wait_detail_item_list_item, dates
    ) {

    /**
     * Any exception while binding is caught and printed, so a bad item can leave the row only
     * partly filled instead of stopping the list.
     */
    override fun convert(holder: BaseViewHolder, item: WaitDetailModel.WaitItemBean.Torder) {
        try {
            // Every row starts as prepaid wage and visible. Status "5" then rewrites it as paid
            // wage, and status "10" hides it.
            holder.setText(R.id.tv_money, "预付工资：" + item.actualAmount + "元")
            // The view is made visible again on each bind because status "10" hides it and row
            // views are reused.
            holder.setVisible(R.id.tv_money, true)
            // Statuses not listed here keep whatever background the layout or an earlier bind gave
            // the view.
            when (item.tradeStatus) {
                "1" -> {//已接单
                    holder.setBackgroundResource(R.id.rr_wait_bg, R.mipmap.wait_bg_yjd)
                }
                "2" -> {//已到达
                    holder.setBackgroundResource(R.id.rr_wait_bg, R.mipmap.wait_bg_ydd)
                }
                "3" -> {//工作中
                    holder.setBackgroundResource(R.id.rr_wait_bg, R.mipmap.wait_bg_gzz)
                }
                "4" -> {//待结算
                    holder.setBackgroundResource(R.id.rr_wait_bg, R.mipmap.wait_bg_djs)
                }
                "5" -> {//待评论
                    holder.setBackgroundResource(R.id.rr_wait_bg, R.mipmap.wait_bg_dpl)
                    holder.setText(R.id.tv_money, "已付工资：" + item.actualAmount + "元")
                }
                "10" -> {//已报名待对方确认
                    holder.setBackgroundResource(R.id.rr_wait_bg, R.mipmap.wait_bg_ybm)
                    holder.setVisible(R.id.tv_money, false)
                }

            }
            holder.setText(R.id.tv_distince, "距您" + item.distance + "公里")

            // Passes the avatar address, the fallback `jl_user_icon` and `isCircle = true` to the
            // `loadImg` extension.
            holder.getView<RadiusImageView>(R.id.user_logo).loadImg(
                item.headPortrait,
                R.mipmap.jl_user_icon,
                isCircle = true
            )

            // A null sex hides the icon. "1" shows `nan_icon`, and any other non-null value shows
            // `nv_icon`.
            if (item.receiverSex != null) {
                if (item.receiverSex == "1") {
                    holder.setImageResource(R.id.sex_icon, R.mipmap.nan_icon)
                } else {
                    holder.setImageResource(R.id.sex_icon, R.mipmap.nv_icon)

                }
            } else {
                holder.setGone(R.id.sex_icon, true)
            }

            // The index is one-based and zero-padded below 10. For example, `layoutPosition` 0
            // gives "01·name", 8 gives "09·name" and 9 gives "10·name".
            val itemPosition = holder.layoutPosition + 1
            if (itemPosition < 10) {
                holder.setText(R.id.tv_user_name, "0$itemPosition·" + item.receiverName)
            } else {
                holder.setText(R.id.tv_user_name, "$itemPosition·" + item.receiverName)
            }
            // A null age shows the fixed placeholder text instead of a number with the age suffix.
            if (item.receiverAge != null) {
                holder.setText(R.id.tv_age, item.receiverAge + "岁")
            } else {
                holder.setText(R.id.tv_age, "保密")

            }
            val ratingBar = holder.getView<RatingBar>(R.id.rating_bar)
            // The score goes straight to the rating bar with no rounding or clamping here.
            ratingBar.rating = item.score
            holder.setText(R.id.tv_new_time, "最新时间：${item.operationUpdateTime}")
            // The left button is hidden by default and comes back only for statuses "4", "5" and
            // "10" below.
            holder.setGone(R.id.img_left, true)
            // Statuses "1" and "2" share the same right image. The `wait_kfjl` image sits on the
            // right for "3" and moves to the left for "4" and "5". In the parent adapter, both of
            // those positions send code "2".
            when (item.tradeStatus) {
                "1" -> {//已接单
                    holder.setImageResource(R.id.img_right, R.mipmap.wait_cancel)
                }
                "2" -> {//已到达
                    holder.setImageResource(R.id.img_right, R.mipmap.wait_cancel)
                }
                "3" -> {//工作中
                    holder.setImageResource(R.id.img_right, R.mipmap.wait_kfjl)
                }
                "4" -> {//待结算
                    holder.setVisible(R.id.img_left, true)
                    holder.setImageResource(R.id.img_left, R.mipmap.wait_kfjl)
                    holder.setImageResource(R.id.img_right, R.mipmap.wait_ljjs)
                }
                "5" -> {//待评论
                    holder.setVisible(R.id.img_left, true)
                    holder.setImageResource(R.id.img_left, R.mipmap.wait_kfjl)
                    holder.setImageResource(R.id.img_right, R.mipmap.wait_ljpj)
                }
                "10" -> {//已报名待对方确认
                    holder.setVisible(R.id.img_left, true)
                    holder.setImageResource(R.id.img_left, R.mipmap.wait_bm_refuse)
                    holder.setImageResource(R.id.img_right, R.mipmap.wait_bm_agree)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
