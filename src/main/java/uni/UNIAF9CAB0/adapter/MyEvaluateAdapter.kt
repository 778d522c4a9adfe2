/*
 * Binds one row of the user's comments, with avatar, name, comment text, an optional experience
 * line, the comment time and a summary of position, work type and salary. Avatar and experience
 * line both depend on nullable fields and fall back or hide accordingly.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyCommentResponseModel

class MyEvaluateAdapter(dates: MutableList<MyCommentResponseModel.CommentData>) :
    BaseQuickAdapter<MyCommentResponseModel.CommentData, BaseViewHolder>(
        R.layout.my_evaluate_item, dates
    ) {
    override fun convert(holder: BaseViewHolder, item: MyCommentResponseModel.CommentData) {
        try {
            val userHeader = holder.getView<RadiusImageView>(R.id.user_icon)
            // The remote image is loaded only when headPortrait is neither null nor empty;
            // otherwise the bundled tx image is used.
            if (item.headPortrait != "" && item.headPortrait != null) {
                userHeader.setCircle(true)
                userHeader.loadImg(item.headPortrait)
            } else {
                userHeader.loadImg(R.mipmap.tx)
            }

            //用户名
            holder.setText(R.id.user_name, item.userName ?: "新用户")
            //用户评论内容
            holder.setText(R.id.tv_evaluate_content, item.commentContent)

            //工作经验
            if (item.recruitTime == null) {
                // The line is hidden only when recruitTime is null, and the other branch sets it
                // visible again, which recycled holders need.
                holder.setVisible(R.id.tv_work_time, false)

            } else {
                holder.setText(
                    R.id.tv_work_time,
                    if (item.recruitTime == "0") {
                        "1年以下工作经验"

                    } else {
                        // For example, highestEducation "本科" with recruitTime "3" gives
                        // "本科·3年工作经验", while "0" drops the education part. A null field is
                        // concatenated as the text "null".
                        item.highestEducation + "·" + item.recruitTime + "年工作经验"
                    }
                )
                holder.setVisible(R.id.tv_work_time, true)

            }

            //评论时间
            holder.setText(R.id.tv_evaluate_time, item.commentTime + "评论")
            // Three fields joined with " | "; as with string concatenation in Kotlin, a null field
            // appears as "null".
            holder.setText(
                R.id.tv_desc,
                item.positionName + " | " + item.workType + " | " + item.salary
            )
            holder.setText(R.id.tv_evaluate_content, item.commentContent)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
