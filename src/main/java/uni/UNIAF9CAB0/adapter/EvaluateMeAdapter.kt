/*
 * Binds each comment record to a card showing the recruitment title, salary, type with head count,
 * release time, the commenter's avatar and name, the comment text, and a status label taken from
 * app.getAuditStruts. All binding sits in one try/catch, so an exception leaves the remaining
 * fields of that card unset and is only printed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CommentMeResponseModel

class EvaluateMeAdapter(dates: MutableList<CommentMeResponseModel.CommentData>) :
    BaseQuickAdapter<CommentMeResponseModel.CommentData, BaseViewHolder>(
        R.layout.evaluate_me_item,
        dates
    ) {

    override fun convert(holder: BaseViewHolder, item: CommentMeResponseModel.CommentData) {
        try {
            holder.setText(R.id.tv_work_name, item.recruitTitle)
            holder.setText(R.id.tv_price_desc, item.salary)
            // Example: recruitType "X" and recruitCount 3 display as "X | 3人".
            holder.setText(R.id.tv_type_num, item.recruitType + " | " + item.recruitCount + "人")
            holder.setText(R.id.tv_send_time, "发布时间:" + item.releaseTime)
            val avatar = holder.getView<RadiusImageView>(R.id.user_icon)
            // An empty or null headPortrait falls back to the bundled tx image; only a non-empty
            // value is loaded with circle cropping turned on.
            if (item.headPortrait == "" || item.headPortrait == null) {
                avatar.loadImg(R.mipmap.tx)
            } else {
                avatar.setCircle(true)
                avatar.loadImg(item.headPortrait)
            }
            holder.setText(R.id.user_name, item.userName)
            holder.setText(R.id.tv_evaluate_content, item.commentContent)
            holder.setText(R.id.tv_status, app.getAuditStruts(item.recruitStatus))


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
