/*
 * Binds a detailed comment card: the commenter's avatar, name and work years, the comment time and
 * text, three star ratings driven by the xxzq, rqhk and jssd scores, and a picture strip built
 * from the comma-separated image string. Scores 1 to 4 set the bar progress to 20 times the score,
 * and 5 sets it to 120. As in the other adapters, any exception during binding is caught and
 * printed.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CommentMeItemModel

class EvaluateMeDetailAdapter(dates: MutableList<CommentMeItemModel>) : BaseQuickAdapter<CommentMeItemModel, BaseViewHolder>(R.layout.evaluate_me_detail_item,dates){
    var isMyEvaluate=false
    override fun convert(holder: BaseViewHolder, item: CommentMeItemModel) {
        try {
            // img_warn is hidden on every card before the other fields are bound.
            holder.setGone(R.id.img_warn,true)

            val avatar = holder.getView<RadiusImageView>(R.id.user_icon)
            if (item.headPortrait == "" || item.headPortrait == null) {
                avatar.loadImg(R.mipmap.tx)
            } else {
                avatar.setCircle(true)
                avatar.loadImg(item.headPortrait)
            }
            holder.setText(R.id.user_name,item.userName)
            holder.setText(R.id.tv_work_time,item.work_years)
            holder.setText(R.id.tv_evaluate_time,"${item.addTime}评论")
            holder.setText(R.id.tv_evaluate_content,item.commentContent)

            val bar1 = holder.getView<CBRatingBar>(R.id.info_bar)
            // A score outside 1..5 matches no branch, so the bar keeps its current progress, which
            // on a recycled view is the value set for an earlier card.
            when(item.xxzq){
                1->{
                    // Example: an xxzq of 3 gives 60f, since the score is multiplied by 20.
                    bar1.setStarProgress(20f)
                }
                2->{
                    bar1.setStarProgress(40f)
                }
                3->{
                    bar1.setStarProgress(60f)
                }
                4->{
                    bar1.setStarProgress(80f)
                }
                5->{
                    bar1.setStarProgress(120f)
                }
            }
            // rqhk uses the same score-to-progress mapping as xxzq.
            val bar2 = holder.getView<CBRatingBar>(R.id.hot_bar)
            when(item.rqhk){
                1->{
                    bar2.setStarProgress(20f)
                }
                2->{
                    bar2.setStarProgress(40f)
                }
                3->{
                    bar2.setStarProgress(60f)
                }
                4->{
                    bar2.setStarProgress(80f)
                }
                5->{
                    bar2.setStarProgress(120f)
                }
            }
            // jssd uses the same mapping again.
            val bar3 = holder.getView<CBRatingBar>(R.id.speed_bar)
            when(item.jssd){
                1->{
                    bar3.setStarProgress(20f)
                }
                2->{
                    bar3.setStarProgress(40f)
                }
                3->{
                    bar3.setStarProgress(60f)
                }
                4->{
                    bar3.setStarProgress(80f)
                }
                5->{
                    bar3.setStarProgress(120f)
                }
            }
            val multiView = holder.getView<MultiView>(R.id.imageList)
            // Example: "a.jpg,b.jpg" becomes two entries; a null image passes null to setImages;
            // an empty string splits into a single empty entry.
            multiView.setImages(item.image?.split(","))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
