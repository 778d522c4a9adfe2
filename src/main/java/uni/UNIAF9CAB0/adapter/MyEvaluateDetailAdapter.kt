/*
 * Binds a detailed review row with avatar, name, work years, comment time, comment text, four
 * CBRatingBar scores and an image strip. The warning icon is hidden on every row. Each score field
 * (gztd, gzxl, gzzl, learn) goes through the same when mapping to a star progress value, and the
 * images come from one comma-separated string.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyCommentItemModel

class MyEvaluateDetailAdapter(dates: MutableList<MyCommentItemModel>) :
    BaseQuickAdapter<MyCommentItemModel, BaseViewHolder>(
        R.layout.my_evaluate_detail_item, dates
    ) {

    var isMyEvaluate = false

    override fun convert(holder: BaseViewHolder, item: MyCommentItemModel) {
        try {

            // 屏蔽感叹号
            holder.setGone(R.id.img_warn, true)
            // A circular remote avatar is used when headPortrait is non-empty, the tx image
            // otherwise.
            val userHeader = holder.getView<RadiusImageView>(R.id.user_icon)
            if (item.headPortrait != "" && item.headPortrait != null) {
                userHeader.setCircle(true)
                userHeader.loadImg(item.headPortrait)
            } else {
                userHeader.loadImg(R.mipmap.tx)
            }

            //用户名
            holder.setText(R.id.user_name, item.userName)

            //工作经验
            holder.setText(R.id.tv_work_time, item.work_years)

            //评论时间
            holder.setText(R.id.tv_evaluate_time, item.addTime + "评论")
            //用户评论内容
            holder.setText(R.id.tv_evaluate_content, item.commentContent)


            // A single variable is reused for all four bars. In each mapping, scores 1 to 4 give
            // 20f to 80f in steps of 20, and 5 gives 120f.
            var ratinbar = holder.getView<CBRatingBar>(R.id.td_bar)


            // A score outside 1–5, or null, matches no branch, so the bar keeps whatever progress
            // its recycled view was last given.
            when (item.gztd) {
                1 -> {

                    ratinbar.setStarProgress(20f)

                }
                2 -> {

                    ratinbar.setStarProgress(40f)
                }
                3 -> {

                    ratinbar.setStarProgress(60f)
                }

                4 -> {
                    ratinbar.setStarProgress(80f)

                }

                5 -> {
                    ratinbar.setStarProgress(120f)

                }
            }


            // The same mapping is applied to gzxl on gzxl_bar.
            ratinbar = holder.getView(R.id.gzxl_bar)

            when (item.gzxl) {
                1 -> {

                    ratinbar.setStarProgress(20f)

                }
                2 -> {

                    ratinbar.setStarProgress(40f)
                }
                3 -> {

                    ratinbar.setStarProgress(60f)
                }

                4 -> {
                    ratinbar.setStarProgress(80f)

                }

                5 -> {
                    ratinbar.setStarProgress(120f)

                }
            }


            // The same mapping is applied to gzzl on gzzl_bar.
            ratinbar = holder.getView(R.id.gzzl_bar)
            when (item.gzzl) {
                1 -> {

                    ratinbar.setStarProgress(20f)

                }
                2 -> {

                    ratinbar.setStarProgress(40f)
                }
                3 -> {

                    ratinbar.setStarProgress(60f)
                }
                4 -> {
                    ratinbar.setStarProgress(80f)

                }
                5 -> {
                    ratinbar.setStarProgress(120f)

                }
            }


            // The same mapping is applied to learn on learn_bar.
            ratinbar = holder.getView(R.id.learn_bar)
            when (item.learn) {
                1 -> {

                    ratinbar.setStarProgress(20f)

                }
                2 -> {

                    ratinbar.setStarProgress(40f)
                }
                3 -> {

                    ratinbar.setStarProgress(60f)
                }

                4 -> {
                    ratinbar.setStarProgress(80f)

                }

                5 -> {
                    ratinbar.setStarProgress(120f)

                }
            }

            val views = holder.getView<MultiView>(R.id.imageList)
            // The string is split on commas, so "a.jpg,b.jpg" gives two entries, and a null image
            // passes null to setImages.
            views.setImages(item.image?.split(","))


        } catch (e: Exception) {
            // A failure anywhere above leaves the remaining views of this row unbound, and the
            // list keeps running.
            e.printStackTrace()
        }

    }
}
