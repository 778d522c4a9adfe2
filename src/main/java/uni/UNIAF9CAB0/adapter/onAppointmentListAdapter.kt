/*
 * Binds appointment records to out_appointment_item rows: position, status, gender and hours,
 * price, company, start time, avatar and contact. The action button's label and visibility are
 * chosen from trade_status on every bind.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.onAppointment

class onAppointmentListAdapter(datas: MutableList<onAppointment>):
    BaseQuickAdapter<onAppointment, BaseViewHolder>(R.layout.out_appointment_item,datas){
    override fun convert(holder: BaseViewHolder, item: onAppointment) {
        holder.setText(R.id.title,item.position_name)
        holder.setText(R.id.tip,item.trade_status)
        // A sex of 1 shows 男 and any other value shows 女; with a recruit_time of 8 the text is "男
        // | 8小时".
        holder.setText(R.id.tip_name,(if(item.sex==1)"男" else "女")+" | "+item.recruit_time+"小时")
        holder.setText(R.id.price,item.getPrice())
        holder.setText(R.id.company_name,item.enterprise_name)
        holder.setText(R.id.time_name,item.start_time)
        val view=holder.getView<ImageView>(R.id.icon)
        view.loadImg(item.user_head_portrait,R.mipmap.tx)
        holder.setText(R.id.user_name,item.user_name+":"+item.user_phone)
        val view_on_cancel=holder.getView<XUIRelativeLayout>(R.id.on_cancel)
        val view_on_ok=holder.getView<XUIRelativeLayout>(R.id.on_ok)
        // Both buttons are hidden first, so a recycled row never keeps a button from its previous
        // item; only on_ok is shown again below.
        view_on_cancel.gone()
        view_on_ok.gone()
        // Only "待评价" (label 去评价) and "进行中" (label 取消预约) show on_ok; any other status leaves both
        // buttons hidden.
        when(item.trade_status){
            "待评价"->{
                holder.setText(R.id.ok_hint,"去评价")
                view_on_ok.visible()
            }
            "进行中"->{
                holder.setText(R.id.ok_hint,"取消预约")
                view_on_ok.visible()
            }
        }
    }

}
