/*
 * RecyclerView adapter built on BaseQuickAdapter that fills each apply_alone_list_item row from a
 * TorderModel: a circular head image with a fallback, a sex icon, the name, age and update time,
 * and then a background and button icons chosen by tradeStatus.
 */
package uni.UNIAF9CAB0.activity.apply.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.TorderModel

class applyAloneAdapter(data: MutableList<TorderModel>) :
    BaseQuickAdapter<TorderModel, BaseViewHolder>(R.layout.apply_alone_list_item, data){
    override fun convert(holder: BaseViewHolder, item: TorderModel) {
        holder.getView<ImageView>(R.id.user_logo).loadImg(
            item.headPortrait,
            R.mipmap.user_white_head,
            isCircle = true
        )
        // Only receiverSex 1 picks nan_icon; every other value, including 0, picks nv_icon.
        if(item.receiverSex==1){
            holder.getView<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nan_icon)
        }else{
            holder.getView<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nv_icon)
        }
        holder.setText(R.id.title, item!!.receiverName)
        // degree is joined with the 岁 suffix, so a degree of 25 shows as 25岁.
        holder.setText(R.id.age, item!!.degree+"岁")
        holder.setText(R.id.time, "最新时间："+item!!.updateTime)
        /**
         * 根据订单状态切换背景和按钮图标
         */
        val view = holder.getView<RelativeLayout>(R.id.logo_view)
        val left_btn = holder.getView<ImageView>(R.id.left_btn)
        val right_btn = holder.getView<ImageView>(R.id.right_btn)
        // Statuses other than 10, 11 and 12 set none of these three views.
        when(item.tradeStatus){
            "10"->{
                view.setBackgroundResource(R.mipmap.bm_ybm_bj)
                left_btn.setImageResource(R.mipmap.bm_jj_icon)
                right_btn.setImageResource(R.mipmap.bm_ty_icon)
                // The right button is made visible again here because statuses 11 and 12 hide it
                // and row holders are reused.
                right_btn.visible()
            }
            "11"->{
                view.setBackgroundResource(R.mipmap.bm_bj_jj)
                left_btn.setImageResource(R.mipmap.bm_sc_icon)
                right_btn.gone()
            }
            "12"->{
                view.setBackgroundResource(R.mipmap.bm_bmcg_bj)
                left_btn.setImageResource(R.mipmap.bm_ck_icon)
                right_btn.gone()
            }
        }
    }
}
