/*
 * Fills one row of an evaluation list from an EvaluateMeQzData item: job title, job type, comment
 * time, reviewer avatar and name, comment text and four rating bars. Every step runs inside one
 * try block. An exception from any field prints its stack trace and leaves the rest of that row's
 * views as they were.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel.EvaluateMeQzData

/**
 * The item layout and the list passed in go straight to BaseQuickAdapter, which holds the data and
 * calls convert for each row it binds.
 */
class EvaluateMeQzAdapter(dates: MutableList<EvaluateMeQzData>) : BaseQuickAdapter<EvaluateMeQzData, BaseViewHolder>(R.layout.evaluate_me_qz_item,dates) {
    override fun convert(holder: BaseViewHolder, item: EvaluateMeQzData) {
        try {
            holder.setText(R.id.tv_work_name,item.recruitTitle)
            holder.setText(R.id.tv_work_type,item.recruitType)
            // A fixed suffix is appended to the time text, so an addTime of "10:30" shows as
            // "10:30评论".
            holder.setText(R.id.tv_send_time,item.addTime+"评论")
            val userIcon=holder.getView<RadiusImageView>(R.id.user_icon)
            // An empty or null headPortrait falls back to the bundled tx image. Only a non-empty
            // value turns on circular cropping before the image loads.
            if (item.headPortrait != "" && item.headPortrait!=null) {
                userIcon.isCircle = true
                userIcon.loadImg(item.headPortrait)
            } else {
                userIcon.loadImg(R.mipmap.tx)
            }
            // Only state "1" appends the enterprise name, so userName A with enterpriseName B
            // shows "A | B". Any other state, including null, shows "A | 个人".
            if (item.userEnterpriseState=="1"){
                holder.setText(R.id.user_name,item.userName+" | "+item.enterpriseName)
            }else{
                holder.setText(R.id.user_name,item.userName+" | 个人")
            }
            holder.setText(R.id.tv_evaluate_content,item.commentContent)
            // Each score from 1 to 5 picks a fixed progress value for its bar. A score outside 1
            // to 5 makes no call, so the bar keeps whatever progress the recycled view already
            // had. The same mapping repeats for the next three bars.
            when(item.workAttitude){//工作态度
                1->{
                    holder.getView<CBRatingBar>(R.id.work_td_bar).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.work_td_bar).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.work_td_bar).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.work_td_bar).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.work_td_bar).setStarProgress(120f)
                }
            }
            when(item.workEfficiency){//工作效率
                1->{
                    holder.getView<CBRatingBar>(R.id.work_xl_bar).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.work_xl_bar).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.work_xl_bar).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.work_xl_bar).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.work_xl_bar).setStarProgress(120f)
                }
            }

            when(item.workQuality){//工作质量
                1->{
                    holder.getView<CBRatingBar>(R.id.work_zl_bar).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.work_zl_bar).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.work_zl_bar).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.work_zl_bar).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.work_zl_bar).setStarProgress(120f)
                }
            }

            when(item.abilityLearn){//掌握程度
                1->{
                    holder.getView<CBRatingBar>(R.id.learn_bar).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.learn_bar).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.learn_bar).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.learn_bar).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.learn_bar).setStarProgress(120f)
                }
            }


        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
