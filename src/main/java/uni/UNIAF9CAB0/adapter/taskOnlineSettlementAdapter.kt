/*
 * Binds each orderVoModel into a task_online_js_item row: a selection image from isSelect, the
 * user name or phone as title, the state name and the amount; rows whose taskOrderState is not "3"
 * get a third image.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.orderVoModel

class taskOnlineSettlementAdapter(datas:List<orderVoModel>):BaseQuickAdapter<orderVoModel, BaseViewHolder>(R.layout.task_online_js_item,datas.toMutableList()) {
    override fun convert(
        holder: BaseViewHolder,
        item: orderVoModel,
    ) {
        if (item.isSelect){
            holder.setImageResource(R.id.img,R.mipmap.gx_icon)
        }else{
            holder.setImageResource(R.id.img,R.mipmap.gx_w_icon)
        }
        if (item.userName != null && item.userName!=""){
            holder.setText(R.id.title,item.userName)
        }else{
            holder.setText(R.id.title,item.userPhone)
        }
        holder.setText(R.id.tv_status,item.taskOrderStateName())
        holder.setText(R.id.tv_price,"¥${item.realityAmount}")

        // This runs after the isSelect image is set, so for any state other than "3" it replaces
        // the selected or unselected image.
        if (item.taskOrderState != "3"){
            holder.setImageResource(R.id.img,R.mipmap.gx_jz_icon)
        }
    }
}
