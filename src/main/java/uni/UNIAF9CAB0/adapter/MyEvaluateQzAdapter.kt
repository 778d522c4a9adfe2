/*
 * Binds each evaluation record into a list row: avatar, reviewer name, comment text and time, a
 * company or individual label, a position summary line, and three star bars for information
 * accuracy, hospitality and settlement speed. The adapter base class calls convert for each row it
 * shows, and views are reused, so each value is set from the current item. Any exception during
 * binding is printed, and the row keeps whatever was set before the failure.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel

class MyEvaluateQzAdapter(dates: MutableList<MyEvaluateQzResponseModel.MyEvaluateQzData>) :
    BaseQuickAdapter<MyEvaluateQzResponseModel.MyEvaluateQzData, BaseViewHolder>(R.layout.my_evaluate_qz_item, dates) {

    override fun convert(holder: BaseViewHolder, item: MyEvaluateQzResponseModel.MyEvaluateQzData) {
        try {
            val user_icon = holder.getView<RadiusImageView>(R.id.user_icon)
            // Both empty and null avatars fall back to the bundled image, and only a real value
            // switches the view to circular.
            if (item.headPortrait != "" && item.headPortrait != null) {
                user_icon.isCircle = true
                user_icon.loadImg(item.headPortrait)
            } else {

                user_icon.loadImg(R.mipmap.tx)
            }
            holder.setText(R.id.user_name, item.userName)
            holder.setText(R.id.tv_evaluate_content, item.commentContent)
            // The time is shown as received with a fixed suffix appended, and no date formatting
            // happens here.
            holder.setText(R.id.tv_evaluate_time, item.addTime + "评论")
            // Only the string "1" counts as an enterprise user; any other value, including null,
            // shows the fixed individual label.
            if (item.userEnterpriseState == "1") {
                holder.setText(R.id.tv_company_name, item.enterpriseName)
            } else {
                holder.setText(R.id.tv_company_name, "个人")
            }
            // A null in any of the three parts is printed as the text "null", because Kotlin
            // string concatenation formats null that way.
            holder.setText(
                R.id.tv_desc,
                item.positionName + " | " + item.recruitType + " | " + item.salary
            )

            // Ratings 1 to 4 set the progress to the rating times 20, so 3 gives 60, and 5 sets
            // 120. Any other value, such as 0, leaves the bar as it was.
            when (item.accurate_information) {
                1 -> {
                    (holder.getView(R.id.info_bar) as CBRatingBar).setStarProgress(1 * 20f)
                }
                2 -> {
                    (holder.getView(R.id.info_bar) as CBRatingBar).setStarProgress(2 * 20f)
                }
                3 -> {
                    (holder.getView(R.id.info_bar) as CBRatingBar).setStarProgress(3 * 20f)
                }
                4 -> {
                    (holder.getView(R.id.info_bar) as CBRatingBar).setStarProgress(4 * 20f)
                }
                5 -> {
                    (holder.getView(R.id.info_bar) as CBRatingBar).setStarProgress(120f)
                }
                else -> {}
            }
            // The hospitality bar uses the same mapping as the accuracy bar.
            when (item.hospitality) {
                1 -> {
                    (holder.getView(R.id.hot_bar) as CBRatingBar).setStarProgress(1 * 20f)
                }
                2 -> {
                    (holder.getView(R.id.hot_bar) as CBRatingBar).setStarProgress(2 * 20f)
                }
                3 -> {
                    (holder.getView(R.id.hot_bar) as CBRatingBar).setStarProgress(3 * 20f)
                }
                4 -> {
                    (holder.getView(R.id.hot_bar) as CBRatingBar).setStarProgress(4 * 20f)
                }
                5 -> {
                    (holder.getView(R.id.hot_bar) as CBRatingBar).setStarProgress(120f)
                }
                else -> {}
            }
            // Settlement speed uses the same mapping again. Each branch looks the bar up by id and
            // casts it, so a view of another type throws and ends up in the catch below.
            when (item.settlement_speed) {
                1 -> {
                    (holder.getView(R.id.speed_bar) as CBRatingBar).setStarProgress(1 * 20f)
                }
                2 -> {
                    (holder.getView(R.id.speed_bar) as CBRatingBar).setStarProgress(2 * 20f)
                }
                3 -> {
                    (holder.getView(R.id.speed_bar) as CBRatingBar).setStarProgress(3 * 20f)
                }
                4 -> {
                    (holder.getView(R.id.speed_bar) as CBRatingBar).setStarProgress(4 * 20f)
                }
                5 -> {
                    (holder.getView(R.id.speed_bar) as CBRatingBar).setStarProgress(120f)
                }
                else -> {}
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
