/*
 * Binds each received order into a row with the applicant's avatar, a shared position name, an
 * order status with a matching action button, a sex, age and experience summary, and the order
 * time. The position name comes from the adapter-wide recruitPositionName field rather than from
 * the item, so every row shows the same value. A change to that field appears only in rows bound
 * after it. Exceptions during binding are printed and swallowed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ReceiveJobListModel

class OrderTakingListAdapter(dates: MutableList<ReceiveJobListModel.Order>) :
    BaseQuickAdapter<ReceiveJobListModel.Order, BaseViewHolder>(R.layout.order_taking_list_item, dates) {

    /**
     * This value is shared by all rows. Null shows the placeholder text, while the initial empty
     * string is shown as it is.
     */
    var recruitPositionName: String? = ""

    override fun convert(holder: BaseViewHolder, item: ReceiveJobListModel.Order) {
        try {
            val user_icon = holder.getView<RadiusImageView>(R.id.user_icon)
            if (item.headPortrait != "" && item.headPortrait != null) {
                user_icon.isCircle = true
                user_icon.loadImg(item.headPortrait)
            } else {

                user_icon.loadImg(R.mipmap.tx)
            }

            holder.setText(
                R.id.tv_work_type,
                if (recruitPositionName == null) "暂无" else recruitPositionName
            )
            var status = ""
            // These lines reset the row before the status switch: the settlement area is hidden
            // and the action area shown, so each branch only changes what differs from that
            // default.
            holder.setGone(R.id.rr_js, true)
            holder.setVisible(R.id.rr_cancer, true)
            // Statuses 1 to 5 keep the action button and relabel it, status 4 also reveals the
            // settlement area, and statuses 6 to 9 hide the button. An unknown status leaves the
            // status text empty and keeps whatever button label the reused view last had.
            when (item.tradeStatus) {
                "1" -> {
                    status = "已接单"
                    holder.setText(R.id.tv_cancel, "取消")

                }
                "2" -> {
                    status = "已到达"
                    holder.setText(R.id.tv_cancel, "取消")

                }
                "3" -> {
                    status = "工作中"
                    holder.setText(R.id.tv_cancel, "申诉")

                }
                "4" -> {
                    status = "待结算"
                    holder.setText(R.id.tv_cancel, "申诉")
                    holder.setVisible(R.id.rr_js, true)

                }
                "5" -> {
                    status = "待评价"
                    holder.setText(R.id.tv_cancel, "评价")

                }
                "6" -> {
                    status = "已完成"
                    holder.setGone(R.id.rr_cancer, true)
                }
                "7" -> {
                    status = "已取消"
                    holder.setGone(R.id.rr_cancer, true)
                }
                "8" -> {
                    status = "异常订单"
                    holder.setGone(R.id.rr_cancer, true)
                }
                "9" -> {
                    status = "已删除"
                    holder.setGone(R.id.rr_cancer, true)
                }
            }
            holder.setText(R.id.tv_status, status)
            holder.setText(R.id.user_name, item.userName)
            // Only "1" and "2" map to a sex label; any other value, including null, shows the
            // undisclosed label.
            val sex = if (item.userSex == "1") {
                "男"
            } else if (item.userSex == "2") {
                "女"
            } else {
                "保密"
            }

            val age = if (item.userAge != null) {
                item.userAge + "岁"
            } else {
                "暂无"
            }
            // A null year shows the placeholder and "0" gets the under-one-year label. Any other
            // string, such as "3", becomes that value followed by the years-of-experience suffix.
            val work = if (item.workYear == null) {
                "暂无"
            } else {
                if (item.workYear == "0") {
                    "1年以下经验"
                } else {
                    item.workYear + "年经验"
                }
            }
            holder.setText(R.id.tv_work_desc, "$sex | $age | $work")
            holder.setText(R.id.tv_order_taking_time, "接单时间:${item.addTime}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
