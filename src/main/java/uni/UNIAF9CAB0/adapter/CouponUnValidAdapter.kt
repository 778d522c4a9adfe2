/*
 * Binds coupon-package entries to coupon_unvalid_item rows: name, the full start-to-end time, a
 * prefixed rule line, discount amount and spend threshold. Each item's isOpen flag decides both
 * whether the rule row shows and which arrow img_more displays.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CouponPackageListModel

class CouponUnValidAdapter(dates: MutableList<CouponPackageListModel.CouponPackageBean>) :
    BaseQuickAdapter<CouponPackageListModel.CouponPackageBean, BaseViewHolder>(
        R.layout.coupon_unvalid_item, dates
    ) {
    override fun convert(holder: BaseViewHolder, item: CouponPackageListModel.CouponPackageBean) {
        try {
            holder.setText(R.id.tv_name, item.activityName)
            holder.setText(R.id.tv_time, item.startTime + "-" + item.endTime)
            holder.setText(R.id.tv_rule_content, "规则：" + item.activityRule)
            holder.setText(R.id.tv_discount_money, item.discountsMoney + "元")
            holder.setText(R.id.tv_can_use, "满" + item.fullSubtractMoney + "元可用")
            // Visibility and arrow are set together in both branches, so the rule row and its
            // arrow always match. An exception anywhere in the bind is only printed.
            if (item.isOpen) {
                holder.setVisible(R.id.rr_rule, true)
                holder.setImageResource(R.id.img_more, R.mipmap.wo_up)
            } else {
                holder.setGone(R.id.rr_rule, true)
                holder.setImageResource(R.id.img_more, R.mipmap.wo_down)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
