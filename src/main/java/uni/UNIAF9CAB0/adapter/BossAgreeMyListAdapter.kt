/*
 * Lists agreed people by name, phone, gender and a selection mark. It takes a mutable copy of the
 * given list, so the adapter holds its own list.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.orderVoModel

/**
 * 已同意名单
 */
class BossAgreeMyListAdapter (list: List<orderVoModel>) : BaseQuickAdapter<orderVoModel, BaseViewHolder>(R.layout.boss_chat_list_item, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item:orderVoModel) {
        holder.setText(R.id.tv_name,item.userName)
        //是否选中
        if (item.isSelect){
            // isSelect only picks the icon, so toggling it elsewhere needs a refresh of the row to
            // show.
            holder.setImageResource(R.id.img_select_status,R.mipmap.jizhang_selected)
        }else{
            holder.setImageResource(R.id.img_select_status,R.mipmap.jizhang_select_empty)
        }
        // 性别：1-男;2-女
        when(item.sex){
            "1"->{
                // sex "1" is male and "2" is female; null or any other value shows 保密.
                holder.setText(R.id.tv_sex,"男")
            }
            "2"->{
                holder.setText(R.id.tv_sex,"女")
            }
            else->{
                holder.setText(R.id.tv_sex,"保密")
            }
        }
        holder.setText(R.id.tv_phone,item.userPhone)

    }
}
