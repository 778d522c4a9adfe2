/*
 * Binds each chat order row to the boss_chat_list_item layout, showing the user name, a sex label
 * and the phone, plus a check icon that marks the row whose taskOrderId equals mSelectId.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossChatModel

class BossChatListAdapter(list: MutableList<BossChatModel.OrderChatVo>) :
    BaseQuickAdapter<BossChatModel.OrderChatVo, BaseViewHolder>(R.layout.boss_chat_list_item, list) {

    /**
     * Holds the selected row's taskOrderId, and convert only reads it, so after changing it the
     * caller must refresh the affected rows for the check icon to move.
     */
    var mSelectId= "";

    override fun convert(holder: BaseViewHolder, item: BossChatModel.OrderChatVo) {

        holder.setText(com.zbhlw.zyxsg.R.id.tv_name, item.userName)

        if(mSelectId == item.taskOrderId){
            holder.setImageResource(com.zbhlw.zyxsg.R.id.img_select_status,R.mipmap.jizhang_selected)
        }else{
            holder.setImageResource(com.zbhlw.zyxsg.R.id.img_select_status,R.mipmap.jizhang_select_empty)
        }

        // Code "1" shows 男, "2" shows 女, and any other value, null included, shows 保密.
        when(item.sex){
            "1"->{
                holder.setText(com.zbhlw.zyxsg.R.id.tv_sex,"男")
            }
            "2"->{
                holder.setText(com.zbhlw.zyxsg.R.id.tv_sex,"女")
            }
            else ->{
                holder.setText(com.zbhlw.zyxsg.R.id.tv_sex,"保密")
            }
        }

        holder.setText(com.zbhlw.zyxsg.R.id.tv_phone, item.userPhone)
    }
}
