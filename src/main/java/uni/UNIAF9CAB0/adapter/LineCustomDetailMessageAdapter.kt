/*
 * Binds one chat message per row, showing either the left layout (type 0) or the right layout (any
 * other type) with its text, an avatar and the send time. After that branch, the right bubble's
 * background colour and icon are chosen from the global app.userType for every row, whichever side
 * is showing. Any exception while binding is caught and printed, so a failing row stays partly
 * bound instead of crashing the list.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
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
import uni.UNIAF9CAB0.model.LineCustomChatDetailModel

class LineCustomDetailMessageAdapter(dates: MutableList<LineCustomChatDetailModel>) :
    BaseQuickAdapter<LineCustomChatDetailModel, BaseViewHolder>(R.layout.sen_message, dates) {
    override fun convert(holder: BaseViewHolder, item: LineCustomChatDetailModel) {
        try {
            val left_view: LinearLayout = holder.getView(R.id.left_view)
            val right_view: RelativeLayout = holder.getView(R.id.right_view)

            // Each branch sets the visibility of both layouts because holders are recycled, and a
            // holder last used for the other side would otherwise keep showing it.
            if (item.type == 0) {
                left_view.visible()
                right_view.gone()
                holder.setText(R.id.left_text, item.sendContent)

                val userHeader = holder.getView<RadiusImageView>(R.id.left_icon)
                // setCircle is called only on the remote-image path; the fallback path loads the
                // bundled tx image without touching the circle setting.
                if (item.image != "" && item.image != null) {
                    userHeader.setCircle(true)
                    userHeader.loadImg(item.image)
                } else {
                    userHeader.loadImg(R.mipmap.tx)
                }
                // tv_custom is visible only on type 0 rows and set to gone on all others.
                holder.setVisible(R.id.tv_custom, true)

            } else {
                left_view.gone()
                right_view.visible()
                holder.setText(R.id.right_text, item.sendContent)

                val userHeader = holder.getView<RadiusImageView>(R.id.right_icon)
                if (item.image != "" && item.image != null) {
                    userHeader.setCircle(true)
                    userHeader.loadImg(item.image)
                } else {
                    userHeader.loadImg(R.mipmap.tx)
                }
                holder.setGone(R.id.tv_custom, true)

            }
            holder.setText(R.id.tv_send_time, item.addTime)
            val right_text = holder.getView<TextView>(R.id.right_text)

            // 按用户类型切换右侧气泡颜色与图标
            if (app.userType == "1") {
                // The colour is applied to rr_right_message even when the row shows the left
                // layout.
                holder.setBackgroundColor(R.id.rr_right_message, Color.parseColor("#FF0F76FF"))
                holder.setImageResource(R.id.img_right_icon, R.mipmap.message_right_icon_qz)
            } else {
                holder.setBackgroundColor(R.id.rr_right_message, Color.parseColor("#FFFF5D4C"))
                holder.setImageResource(R.id.img_right_icon, R.mipmap.message_right_icon_zp)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
