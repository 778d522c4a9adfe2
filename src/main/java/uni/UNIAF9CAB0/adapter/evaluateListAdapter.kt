/*
 * Renders one evaluation as an avatar, reviewer name, time and message, plus two CBRatingBar rows.
 * The star progress of those rows is set from re_ser and skill_rating. Both ratings go through the
 * same value-to-progress table, so a change to one mapping should be mirrored in the other.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.DemandEvaluation

class evaluateListAdapter(dates: MutableList<DemandEvaluation>) :
    BaseQuickAdapter<DemandEvaluation, BaseViewHolder>(R.layout.evaluate_item, dates) {
    override fun convert(holder: BaseViewHolder, item: DemandEvaluation) {
        // The avatar comes from user_head_portrait, and no error image is given.
        holder.getView<ImageView>(R.id.user_icon)
            .loadImg(url = item.user_head_portrait)
        holder.setText(R.id.user_name, item.start_user_name)
        holder.setText(R.id.user_time, item.evaluation_time)
        holder.setText(R.id.content, item.msg)
        // Ratings 1 to 4 map to 20 times the rating, so 3 gives 60f, while 5 maps to 120f. Any
        // other value matches no branch and leaves the bar's progress untouched.
        when (item.re_ser) {
            1 -> {
                holder.getView<CBRatingBar>(R.id.server_bar).setStarProgress(20f)
            }
            2 -> {
                holder.getView<CBRatingBar>(R.id.server_bar).setStarProgress(40f)
            }
            3 -> {
                holder.getView<CBRatingBar>(R.id.server_bar).setStarProgress(60f)
            }
            4 -> {
                holder.getView<CBRatingBar>(R.id.server_bar).setStarProgress(80f)
            }
            5 -> {
                holder.getView<CBRatingBar>(R.id.server_bar).setStarProgress(120f)
            }
        }
        // Applies the same rating-to-progress table as above, this time to skill_bar.
        when (item.skill_rating) {
            1 -> {
                holder.getView<CBRatingBar>(R.id.skill_bar).setStarProgress(20f)
            }
            2 -> {
                holder.getView<CBRatingBar>(R.id.skill_bar).setStarProgress(40f)
            }
            3 -> {
                holder.getView<CBRatingBar>(R.id.skill_bar).setStarProgress(60f)
            }
            4 -> {
                holder.getView<CBRatingBar>(R.id.skill_bar).setStarProgress(80f)
            }
            5 -> {
                holder.getView<CBRatingBar>(R.id.skill_bar).setStarProgress(120f)
            }
        }


    }
}
