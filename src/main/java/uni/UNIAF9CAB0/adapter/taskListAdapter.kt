/*
 * Binds orderTaskModel records into task_list_item cards showing title, state icon, price, a
 * pictures hint, claimed count, description, time, settlement method and address, followed by a
 * set of action views. All action views are reset to hidden, and three later steps switch them on.
 * These are a when on appointOrderShowStatus for assignType other than 3, a fixed set for
 * taskState 3, and a when on orderShowStatus for assignType 3. A final check hides qx_view for
 * taskStates -2, -1 and 4, so it must stay after the status blocks.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.orderTaskModel

class taskListAdapter (datas: MutableList<orderTaskModel>)  : BaseQuickAdapter<orderTaskModel, BaseViewHolder>(R.layout.task_list_item,datas){
    override fun convert(holder: BaseViewHolder, item: orderTaskModel) {
        holder.setText(R.id.title,(item.positionName+ item.getTypeName()))
        val icon = holder.getView<ImageView>(R.id.icon)
        val line = holder.getView<View>(com.zbhlw.zyxsg.R.id.view2)
        // taskState strings pick the icon. Any unlisted value, including null, uses the fallback
        // icon and hides view2; this is the only branch that changes that line's visibility.
        when(item.taskState){
            "1"->{
                icon.setImageResource(R.mipmap.dsh_icon)
            }
            "-2"->{
                icon.setImageResource(R.mipmap.mission_cancel)
            }
            "2"->{
                icon.setImageResource(R.mipmap.jxz_icon)
            }
            "3"->{
                icon.setImageResource(R.mipmap.djs_icon)
            }
            "-1"->{
                icon.setImageResource(R.mipmap.mission_refuse)
            }
            else->{
                line.gone()
                icon.setImageResource(R.mipmap.ywc_icon)
            }
        }
        // priceType 1 and 2 show the amount under different labels. Any other value, including 3
        // and null, shows a fixed text with no amount.
        if (item.priceType == "1") {
            holder.setText(R.id.tv_price_unit, "总价：")
            holder.setText(com.zbhlw.zyxsg.R.id.price, "¥${item.amount}")
        } else if (item.priceType == "2") {
            holder.setText(R.id.tv_price_unit, "单价：")
            holder.setText(com.zbhlw.zyxsg.R.id.price, "¥${item.amount}")
        } else {
            holder.setText(R.id.tv_price_unit, "价格：")
            holder.setText(com.zbhlw.zyxsg.R.id.price, "面议")
        }

        // img_see_pic is visible only for a non-null, non-empty urls list. setVisible(false) makes
        // it invisible, so it still takes space.
        if (item.urls != null) {
            if (item.urls != null && item.urls!!.size > 0) {
                holder.setVisible(R.id.img_see_pic,true)
            } else {
                holder.setVisible(R.id.img_see_pic,false)
            }
        } else {
            holder.setVisible(R.id.img_see_pic,false)
        }
        holder.setText(R.id.tv_user_num, "${item.orderNumber}人领取")
        holder.setText(R.id.tv_rw_content,item.taskDescribe?:"")

        // For priceType 3 only the appointment time shows. Other types append workingHours and the
        // unit from getPriceUnit_2().
        if (item.priceType == "3") {
            holder.setText(R.id.rw_time,"任务时间：${item.appointmentTime}")
        } else {
            holder.setText(R.id.rw_time,"任务时间：${item.appointmentTime} ${item.workingHours}${item.getPriceUnit_2()}")
        }

        holder.setText(R.id.js_txt,"结算方式：${item.getMethod()}")
        holder.setText(com.zbhlw.zyxsg.R.id.address,item.taskAddress)
        // go_more is made invisible and keeps its space, while the other action views are gone.
        // All of them are reset here because holders are reused.
        holder.setVisible(com.zbhlw.zyxsg.R.id.go_more,false)
        holder.setGone(com.zbhlw.zyxsg.R.id.share_view,true)
        holder.setGone(R.id.qx_view,true)
        holder.setGone(R.id.lx_view,true)
        holder.setGone(R.id.gt_view,true)
        holder.setGone(R.id.jj_view,true)
        holder.setGone(R.id.ty_view,true)
        holder.setGone(R.id.js_view,true)
        // assignType is compared as an Int, while the status fields are Strings. Statuses with
        // empty branches or no branch leave every action hidden.
        if(item.assignType!=3){
            when(item.appointOrderShowStatus){
                "1"->{
                    holder.setVisible(R.id.qx_view,true)
                    holder.setVisible(com.zbhlw.zyxsg.R.id.share_view,true)
                }
                "2"->{
                    holder.setVisible(R.id.lx_view,true)
                    holder.setVisible(R.id.gt_view,true)
                    holder.setVisible(com.zbhlw.zyxsg.R.id.share_view,true)
                }
                "3"->{
                    holder.setVisible(R.id.lx_view,true)
                    holder.setVisible(R.id.gt_view,true)
                    holder.setVisible(R.id.js_view,true)
                    holder.setVisible(com.zbhlw.zyxsg.R.id.share_view,true)
                }
                "5"->{
                }
            }
        }

        // taskState 3 adds lx_view, gt_view and js_view whatever the assignType and show status.
        if(item.taskState == "3"){
            holder.setVisible(R.id.lx_view,true)
            holder.setVisible(R.id.gt_view,true)
            holder.setVisible(R.id.js_view,true)
        }
        if (item.assignType == 3){
            // Statuses 2 and 5 bring back go_more, which the reset left invisible rather than
            // gone.
            when(item.orderShowStatus){
                "1"->{
                    holder.setVisible(R.id.qx_view,true)
                    holder.setVisible(com.zbhlw.zyxsg.R.id.share_view,true)
                }
                "2"->{
                    holder.setVisible(com.zbhlw.zyxsg.R.id.go_more,true)
                    holder.setVisible(R.id.gt_view,true)
                    holder.setVisible(R.id.jj_view,true)
                    holder.setVisible(R.id.ty_view,true)
                }
                "3"->{
                    holder.setVisible(R.id.lx_view,true)
                    holder.setVisible(R.id.gt_view,true)
                    holder.setVisible(com.zbhlw.zyxsg.R.id.share_view,true)
                }
                "4"->{
                    holder.setVisible(R.id.lx_view,true)
                    holder.setVisible(R.id.gt_view,true)
                    holder.setVisible(R.id.js_view,true)
                }
                "5"->{
                    holder.setVisible(com.zbhlw.zyxsg.R.id.go_more,true)
                    holder.setVisible(R.id.jj_view,true)
                    holder.setVisible(R.id.ty_view,true)
                    holder.setVisible(R.id.js_view,true)
                }
                "6"->{
                }
                "7"->{
                }
            }
        }
        // This runs last, so it overrides any earlier step. Example: assignType 3, orderShowStatus
        // 1 and taskState -1 first show qx_view and share_view, then this check hides qx_view,
        // leaving only share_view.
        if(item.taskState == "-2" || item.taskState == "-1" || item.taskState == "4"){
            holder.setGone(R.id.qx_view,true)
        }
    }
}
