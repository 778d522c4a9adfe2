/*
 * Binds each chat summary in this list to a row with the recruiter name, a work line built with
 * app.getGwTitle, an avatar, an unread badge, the last message and its time. Binding errors are
 * printed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ChatMessageQzListModel

class ChatMessageQzListAdapter(dates: MutableList<ChatMessageQzListModel.ChatMessageQzData>) :
    BaseQuickAdapter<ChatMessageQzListModel.ChatMessageQzData, BaseViewHolder>(R.layout.chat_message_qz_list, dates) {
    override fun convert(holder: BaseViewHolder, item: ChatMessageQzListModel.ChatMessageQzData) {

        try {
            var gwTitle = app.getGwTitle(item.recruitType)

            holder.setText(com.zbhlw.zyxsg.R.id.tv_name,item.recruitersName)
            // Joins the parts with dots: work "A", title "T" and workType "B" give A.T.B, and a
            // null work drops the leading part and its dot.
            holder.setText(com.zbhlw.zyxsg.R.id.tv_work_desc,(if(item.work == null) "" else item.work+".")+gwTitle+"."+item.workType)

            var imgIcon = holder.getView<RadiusImageView>(com.zbhlw.zyxsg.R.id.left_icon)
            // Only a non-null, non-empty image is loaded as a circular avatar; otherwise the
            // bundled tx image is shown.
            if(item.image != "" && item.image != null){
                imgIcon.setCircle(true)
                imgIcon.loadImg(item.image)
            }else{
                imgIcon.loadImg(R.mipmap.tx)
            }

            if(item.chatNumber != "0"){
                holder.setText(R.id.img_message_warn,item.chatNumber)
                holder.setVisible(R.id.img_message_warn,true)
            }else{
                holder.setGone(R.id.img_message_warn,true)
            }
            holder.setText(R.id.tv_message,item.sendContent?:"")
            holder.setText(R.id.tv_message_time,item.addTime)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
