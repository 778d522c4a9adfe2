/*
 * Renders coupon rows in the greyed style. Every row gets the same dimmed backgrounds and light
 * grey text whatever the item holds, followed by the amount, spend threshold, name, date range and
 * rule text. The selection icon and the rule panel then follow each item's isSelect and isOpen
 * flags.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.utils.priceUtils

/**
 * isOk is a public var, so it can change after construction. It decides whether convert touches
 * the selection icon at all.
 */
class CouponNoAdapter(
    list: MutableList<PushQueryMoneyResponseModel.CouponMap.CouponBean>,
    var isOk: Boolean = true
) :BaseQuickAdapter<PushQueryMoneyResponseModel.CouponMap.CouponBean, BaseViewHolder>
     ( R.layout.coupons_item_view, list){

    override fun convert(holder: BaseViewHolder, item: PushQueryMoneyResponseModel.CouponMap.CouponBean) {
            val yh_view = holder.getView<RelativeLayout>(R.id.yh_view)
            val coupon_hint=holder.getView<LinearLayout>(R.id.coupon_hint)
            val coupons_txt=holder.getView<TextView>(R.id.coupons_txt)
            val time=holder.getView<TextView>(R.id.time)
            val tip=holder.getView<TextView>(R.id.tip)
            yh_view.setBackgroundResource(R.mipmap.coupons_no_view)
            coupon_hint.setBackgroundResource(R.mipmap.coupons_bj_on_icon)
            coupons_txt.setTextColor(context.getColor(R.color.CDCDCD))
            time.setTextColor(context.getColor(R.color.CDCDCD))
            tip.setTextColor(context.getColor(R.color.CDCDCD))
            holder.setText(R.id.price_txt, priceUtils.subZeroAndDot(item.discountsMoney)+"元")
            holder.setText(R.id.price_man_text, "满"+item.fullSubtractMoney+"元可用")
            holder.setText(R.id.coupons_txt, item.activityName)
            // startTime and endTime each keep only the text before their first space and are
            // joined with a hyphen. A value with no space is shown whole.
            holder.setText(R.id.time, item.startTime.split(" ")[0]+"-"+item.endTime.split(" ")[0])
            holder.setText(R.id.tip, item.activityRule)

        if(isOk){
            if(item.isSelect){
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_ok)
            }else{
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_no)
            }
        }

        // Both branches set visibility, so a recycled row never keeps the rule panel state of the
        // item it last showed.
        if(item.isOpen){
            holder.setVisible(R.id.tip_view,true)
        }else{

            holder.setGone(R.id.tip_view,true)
        }

    }
}
