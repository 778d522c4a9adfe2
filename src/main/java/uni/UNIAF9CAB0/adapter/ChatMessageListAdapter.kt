/*
 * Binds each chat message summary to a row: sender name, a work-years and work-type line, an
 * avatar, a title, the last message, an unread badge and the time. Errors while binding are
 * printed, leaving the later fields of that row as they were.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ChatMessageListModel

class ChatMessageListAdapter(dates: MutableList<ChatMessageListModel.ChatMessageData>) :
    BaseQuickAdapter<ChatMessageListModel.ChatMessageData, BaseViewHolder>(R.layout.chat_message_list, dates) {
    override fun convert(holder: BaseViewHolder, item: ChatMessageListModel.ChatMessageData) {

        try {

            holder.setText(com.zbhlw.zyxsg.R.id.tv_name,item.jobSeekersName)
            // A null workYear gives nothing, "0" gives 1年以下, and any other value n gives n年.
            // followed by workType, so "3" with workType X reads 3年.X.
            var workYear = ""
            if(item.workYear == null){
                workYear = ""
            }else{
                if(item.workYear == "0"){
                    workYear = "1年以下"
                }else{
                    workYear = item.workYear+"年."
                }
            }
            holder.setText(com.zbhlw.zyxsg.R.id.tv_work_desc,workYear+(item.workType?:""))

            var imgIcon = holder.getView<RadiusImageView>(com.zbhlw.zyxsg.R.id.left_icon)
            if(item.image != "" && item.image != null){
                imgIcon.setCircle(true)
                imgIcon.loadImg(item.image)
            }else{
                imgIcon.loadImg(R.mipmap.tx)
            }

            holder.setText(com.zensatra.base.R.id.tv_title,item.zpname)

            // A null sendContent shows as blank text.
            holder.setText(R.id.tv_message,item.sendContent?:"")

            // Any count other than "0", null included, shows the badge. "0" hides it as GONE, so
            // it takes no space.
            if(item.chatNumber != "0"){
                holder.setText(R.id.img_message_warn,item.chatNumber)
                holder.setVisible(R.id.img_message_warn,true)
            }else{
                holder.setGone(R.id.img_message_warn,true)
            }

            holder.setText(R.id.tv_message_time,item.addTime)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
