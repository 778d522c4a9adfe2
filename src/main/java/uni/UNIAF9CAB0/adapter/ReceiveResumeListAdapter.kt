/*
 * Binds received resumes into list rows: avatar, name, position, salary, a summary line joined
 * with " | ", and the delivery time. The summary combines the title from app.getGwTitle for
 * recruitType, a sex label, the age and an experience label built from recruitTime.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.toDateTimeStringDot
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel

class ReceiveResumeListAdapter(dates: MutableList<ReceiveResumeResponseModel.ResumeData>) :
    BaseQuickAdapter<ReceiveResumeResponseModel.ResumeData, BaseViewHolder>(R.layout.receive_resume_list_item, dates) {
    override fun convert(holder: BaseViewHolder, item: ReceiveResumeResponseModel.ResumeData) {
        try {
            val icon = holder.getView<RadiusImageView>(R.id.user_icon)
            // An empty or null headPortrait falls back to the bundled tx image, and only a remote
            // image gets circle clipping.
            if (item.headPortrait != "" &&item.headPortrait != null) {
                icon.setCircle(true)
                icon.loadImg(item.headPortrait)
            } else {
                icon.loadImg(R.mipmap.tx)
            }
            holder.setText(R.id.user_name, item.userName)
            holder.setText(R.id.tv_work_type, item.positionName)
            holder.setText(R.id.tv_price, item.salary)
            // "0" gives the under-one-year label and null the no-experience label. Any other value
            // gets the years suffix, so "3" gives "3年工作经验".
            val year: String =
                if (item.recruitTime == "0") {
                    "1年以下工作经验"
                } else if (item.recruitTime == null) {
                    "暂无工作经验"
                } else {
                    item.recruitTime + "年工作经验"
                }
            // sex "1" and "2" get their own labels; anything else, including null, gets the
            // undisclosed label.
            holder.setText(
                R.id.tv_work_desc,
                "${app.getGwTitle(item.recruitType)} | ${if (item.sex == "1") "男" else if (item.sex == "2") "女" else "保密"} | ${item.age}岁 | ${year}"
            )

            // deliveryTime is formatted with toDateTimeStringDot and shown after a fixed prefix.
            holder.setText(R.id.tv_receive_time, "收到时间:${item.deliveryTime.toDateTimeStringDot()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
