/*
 * Binds a collected-resume row with a circular avatar (tx as fallback), the name, expected post,
 * price text, a one-line summary and the collection time. Missing name, age and work years each
 * fall back to placeholder text instead of being left blank.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CollectResumeResponseModel

class MyCollectListAdapter(dates: MutableList<CollectResumeResponseModel.ResumeData>) :
    BaseQuickAdapter<CollectResumeResponseModel.ResumeData, BaseViewHolder>(
        R.layout.my_collect_list_item, dates
    ) {
    override fun convert(holder: BaseViewHolder, item: CollectResumeResponseModel.ResumeData) {
        try {
            val userHeader = holder.getView<RadiusImageView>(R.id.user_icon)
            userHeader.setCircle(true)
            userHeader.loadImg(item.userHeadPortrait, R.mipmap.tx)

            //用户名
            holder.setText(R.id.user_name, item.userName ?: "暂无")
            holder.setText(R.id.tv_work_type, item.expectPost)
            // 金额
            holder.setText(R.id.tv_price, item.splitPriceShow)


            // The post title is looked up through app.getGwTitle using resumeType.
            val position = app.getGwTitle(item.resumeType)

            //性别
            val sex = when (item.sex) {
                "1" -> {
                    "男"

                }
                "2" -> {
                    "女"

                }

                else -> {
                    "保密"
                }
            }


            // null work years gives the placeholder, "0" gives the under-one-year text, and any
            // other value such as "3" gives "3年工作经验".
            val workYears = if (item.workYears == null) {
                "暂无"

            } else {
                if (item.workYears == "0") {
                    "1年以下工作经验"
                } else {
                    // The summary line joins post, sex, age and experience with " | ", e.g. post |
                    // 男 | 25岁 | 3年工作经验. A sex value other than "1" or "2", null included, shows
                    // 保密.
                    item.workYears + "年工作经验"

                }
            }

            //岗位 | 性别 | 年龄 | 工作经验
            holder.setText(
                R.id.tv_work_desc,
                position + " | " + sex + " | " + (if (item.age != null) item.age.toString() + "岁" else "暂无") + " | " + workYears
            )


            // 收藏时间
            holder.setText(R.id.tv_receive_time, "收藏时间:" + item.addTime)



        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
