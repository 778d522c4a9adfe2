/*
 * Fills each row of a sent-resume list with the post name, company, salary, a work summary line,
 * the recruiter's avatar and name, and the submission time. Missing text fields fall back to
 * placeholders. Any exception while binding is caught and printed, so one bad record does not
 * crash the list.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ResumeJokkerQzListModel

class SendResumeListAdapter(dates: MutableList<ResumeJokkerQzListModel.ResumeJokkerQztModel>) :
    BaseQuickAdapter<ResumeJokkerQzListModel.ResumeJokkerQztModel, BaseViewHolder>(
        R.layout.send_resume_list_item,
        dates
    ) {
    override fun convert(helper: BaseViewHolder, item: ResumeJokkerQzListModel.ResumeJokkerQztModel) {
        try {
            helper.setText(R.id.tv_gw_name, item.zpname)
            helper.setText(R.id.tv_company_name, item.qyname ?: "个人")
            helper.setText(R.id.tv_price, item.salary)
            helper.setText(
                R.id.tv_work_desc,
                "${app.getGwTitle(item.workClass)} | ${item.workType ?: "暂无"} | ${item.city ?: "暂无"}"
            )
            var otherIcon = helper.getView<RadiusImageView>(R.id.user_icon)
            // An empty or null image falls back to the bundled default; only a non-empty image
            // value sets the view to circular.
            if (item.image == "" || item.image == null) {
                otherIcon.loadImg(R.mipmap.tx)
            } else {
                otherIcon.setCircle(true)
                otherIcon.loadImg(item.image)

            }

            val jl = if (item.work == null) "" else "·${item.work}"
            helper.setText(R.id.tv_zp_name, "${item.recruitersName}${jl}")

            helper.setText(R.id.tv_send_time, "投递时间：${item.addTime}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
