/*
 * Binds each orderVoModel into a task_refusee_item row, showing a selection image chosen by
 * isSelect, the user name, the label from getSexName() and the phone.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.orderVoModel

class taskRefuseAdapter(datas:List<orderVoModel>):BaseQuickAdapter<orderVoModel,BaseViewHolder>(R.layout.task_refusee_item,datas.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: orderVoModel) {
        // Both branches set the image, so a recycled row never keeps the previous item's selection
        // image.
        if (item.isSelect){
            holder.setImageResource(R.id.img,R.mipmap.gx_icon)
        }else{
            holder.setImageResource(R.id.img,R.mipmap.gx_w_icon)
        }
        holder.setText(R.id.title,item.userName)
        holder.setText(R.id.sex,item.getSexName())
        holder.setText(R.id.phone,item.userPhone)
    }
}
