/*
 * Binds each job posting to a qz_full_job_item row: a status label with one of two action panels
 * chosen by the audit code, the price text, a " | "-joined summary line, the head count, the
 * collection count and the posting time. convert runs for every row the RecyclerView binds or
 * rebinds. Holders are reused between items, so each view it touches has to be set on every call.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.AllJobResponseListModel

class ZpFullJobAdapter(dates: MutableList<AllJobResponseListModel.Page>) :
    BaseQuickAdapter<AllJobResponseListModel.Page, BaseViewHolder>(R.layout.qz_full_job_item, dates) {

    override fun convert(holder: BaseViewHolder, item: AllJobResponseListModel.Page) {
        // tv_accept_num is hidden on every row of this list.
        holder.setGone(R.id.tv_accept_num,true)
        holder.setText(R.id.tv_work_name, item.recruitTitle)
        // Both action panels are hidden first because holders are recycled. The when below then
        // reveals at most one, so a row never keeps a panel shown for an earlier item.
        holder.setGone(R.id.rr_cancer,true)
        holder.setGone(R.id.rr_cancer2,true)
        // Codes "0" and "-1" reveal rr_cancer and codes "1" to "9" reveal rr_cancer2. Any other
        // code leaves both panels hidden.
        when (item.auditStruts) {
            "0" -> {
                holder.setText(R.id.tv_status, "待审核")
                holder.setVisible(R.id.rr_cancer,true)
            }
            "1" -> {
                holder.setText(R.id.tv_status, "已发布")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "2" -> {
                holder.setText(R.id.tv_status, "审核失败")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "3" -> {
                holder.setText(R.id.tv_status, "招募中")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "4" -> {
                holder.setText(R.id.tv_status, "工作中")
                holder.setVisible(R.id.rr_cancer2,true)
            }

            "5" -> {
                holder.setText(R.id.tv_status, "结算中")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "6" -> {
                holder.setText(R.id.tv_status, "取消")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "7" -> {
                holder.setText(R.id.tv_status, "下架")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "8" -> {
                holder.setText(R.id.tv_status, "异常中")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "9" -> {
                holder.setText(R.id.tv_status, "已完成")
                holder.setVisible(R.id.rr_cancer2,true)
            }
            "-1" -> {
                holder.setText(R.id.tv_status, "待支付")
                holder.setVisible(R.id.rr_cancer,true)
            }
        }
        holder.setText(R.id.tv_price_desc, item.splitPriceShow)
        // gwTitle and education come from lookups on app, while experience and sex are mapped
        // here. Codes outside the listed ones leave experience or sex as an empty string, which
        // shows as an empty segment between separators.
        val gwTitle = app.getGwTitle(item.recruitType)
        val experienceStr = item.experience
        var experience = ""
        when (experienceStr) {
            "1" -> { experience = "经验不限"
            }
            "2" -> { experience = "1年以下"
            }
            "3" -> { experience = "1-3年"
            }
            "4" -> { experience = "3-5年"
            }
            "5" -> { experience = "5年以上"
            }
        }
        val educationStr = item.educationType
        var education = app.getEducation(educationStr)
        val sexStr = item.sex
        var sex = ""
        when (sexStr) {
            "1" -> { sex = "不限"
            }
            "2" -> { sex = "男"
            }
            "3" -> { sex = "女"
            }
        }
        // The years suffix is added unless ageScope already holds the no-limit text, so "30" is
        // shown as "30岁".
        val ageScope = if (item.ageScope != "不限") {
            item.ageScope+"岁"
        } else {
            "不限"
        }
        // Five parts in fixed order: post type, experience, education, sex, age. For example:
        // gwTitle + " | 1-3年 | " + education + " | 男 | 30岁".
        val typeInfo = gwTitle + " | " + experience + " | " + education + " | " + sex + " | " + ageScope
        holder.setText(R.id.tv_type_num, typeInfo)
        // recruitCount is placed inside the label, so 5 is shown as "招工5人".
        holder.setText(R.id.tv_person_num, "招工" + item.recruitCount + "人")
        holder.setText(R.id.tv_collect, item.collections.toString())
        holder.setText(R.id.tv_send_time, "发布时间:" + item.addTime)
    }
}
