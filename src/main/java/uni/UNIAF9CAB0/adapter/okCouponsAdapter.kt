/*
 * Binds coupons to coupons_item_view rows in the active style, with fixed backgrounds and text
 * colours. Each row shows the discount, minimum spend, name, validity range and rule text. A
 * select icon follows item.isSelect when isOk is true, and item.isOpen shows or hides the rule
 * panel, so changing those fields and rebinding updates the row.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Ok
import uni.UNIAF9CAB0.utils.priceUtils

class okCouponsAdapter(list: MutableList<Ok>,var isOk:Boolean=true): BaseQuickAdapter<Ok, BaseViewHolder>(R.layout.coupons_item_view,list){
    override fun convert(holder: BaseViewHolder, item: Ok) {
        val view=holder.getView<RelativeLayout>(R.id.yh_view)
        val view1=holder.getView<LinearLayout>(R.id.coupon_hint)
        val view2=holder.getView<TextView>(R.id.coupons_txt)
        val view3=holder.getView<TextView>(R.id.time)
        val view4=holder.getView<TextView>(R.id.tip)
        view.setBackgroundResource(R.mipmap.coupons_view)
        view1.setBackgroundResource(R.mipmap.coupons_bj_icon)
        view2.setTextColor(context.getColor(R.color.bank))
        view3.setTextColor(context.getColor(R.color.app_666))
        view4.setTextColor(context.getColor(R.color.C1C1C1))
        // The discount passes through priceUtils.subZeroAndDot before the "元" suffix is added.
        holder.setText(R.id.price_txt,priceUtils.subZeroAndDot(item.discountsMoney)+"元")
        holder.setText(R.id.price_man_text,"满"+item.fullSubtractMoney+"元可用")
        holder.setText(R.id.coupons_txt,item.activityName)
        // Each time keeps only the text before its first space, so a date-and-time value shows
        // just its first part; a value with no space is used whole.
        holder.setText(R.id.time,item.startTime.split(" ")[0]+"-"+item.endTime.split(" ")[0])
        holder.setText(R.id.tip,item.activityRule)
        if(isOk){
            if(item.isSelect){
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_ok)
            }else{
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_no)
            }
        }

        if(item.isOpen){
            holder.setVisible(R.id.tip_view,true)
        }else{
            holder.setGone(R.id.tip_view,true)
        }
    }
}
