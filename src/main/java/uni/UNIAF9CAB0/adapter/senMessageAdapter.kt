/*
 * Binds chat messages into sen_message, where each row holds a left and a right bubble and only
 * one is shown. A message goes right when its sender equals myUserId and left otherwise, and the
 * avatar on the shown side comes from the message's image or from R.mipmap.tx. The right bubble's
 * color and icon are then picked from app.userType. The whole bind is wrapped so that an exception
 * is printed rather than thrown.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ChatCustomDetailModel

class senMessageAdapter(dates: MutableList<ChatCustomDetailModel.Chat>):BaseQuickAdapter<ChatCustomDetailModel.Chat, BaseViewHolder>(R.layout.sen_message, dates) {
    /**
     * Must hold the current user's id before rows bind, because convert compares it with every
     * sender. Rows bound earlier keep their side until they are rebound.
     */
    var myUserId:String=""
    override fun convert(holder: BaseViewHolder, item: ChatCustomDetailModel.Chat) {
        try {
            var left_view = holder.getView<LinearLayout>(R.id.left_view)
            var right_view = holder.getView<RelativeLayout>(R.id.right_view)
            if(myUserId !=item.sender){
                left_view.visible()
                right_view.gone()
                holder.setText(R.id.left_text,item.sendContent?:"")
                var radius = holder.getView<RadiusImageView>(R.id.left_icon)
                // A null or empty image takes the default avatar, and setCircle is applied only in
                // the loaded-image branch.
                if (item.image != "" && item.image != null) {
                    radius.setCircle(true)
                    radius.loadImg(item.image)
                }else{
                  radius.loadImg(R.mipmap.tx)
                }
            }else{
                left_view.gone()
                right_view.visible()
                holder.setText(R.id.right_text,item.sendContent?:"")
                var radius = holder.getView<RadiusImageView>(R.id.right_icon)
                if (item.image != ""&& item.image != null) {
                    radius.setCircle(true)
                    radius.loadImg(item.image)
                }else{
                    radius.loadImg(R.mipmap.tx)
                }
            }
            // Runs for both sides, after the bubble has been chosen.
            holder.setText(R.id.tv_send_time,item.addTime)
            var tvRightText: TextView = holder.getView(R.id.right_text)
            // Only userType "1" gets the first color and the qz icon; every other value, null
            // included, gets the second pair. This styling applies whichever side is visible.
            if (app.userType=="1") {
                holder.setBackgroundColor(R.id.rr_right_message,Color.parseColor("#FF0F76FF"))
                holder.setImageResource(R.id.img_right_icon,R.mipmap.message_right_icon_qz)

            } else {
                holder.setBackgroundColor(R.id.rr_right_message,Color.parseColor("#FFFF5D4C"))
                holder.setImageResource(R.id.img_right_icon,R.mipmap.message_right_icon_zp)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
