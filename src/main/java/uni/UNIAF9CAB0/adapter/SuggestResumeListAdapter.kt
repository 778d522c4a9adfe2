/*
 * Binds each suggested resume to a list row: avatar, sex icon, a two-digit rank before the
 * nickname, age, job rating, expected city and industry–post pairs, and summary tags.
 * BaseQuickAdapter calls convert once per row with the item at that position, so every value comes
 * from that item plus its layout position. When isLook is "2" the city and posts go through
 * setBlueText, otherwise through plain setText. resume_type chooses between three tags and one.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.setBlueText
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SuggestResumeModel

class SuggestResumeListAdapter(dates: MutableList<SuggestResumeModel.Resumes.UserResume>) :
    BaseQuickAdapter<SuggestResumeModel.Resumes.UserResume, BaseViewHolder>(R.layout.suggest_resume_list_item, dates) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SuggestResumeModel.Resumes.UserResume) {
        // Every step sits in one try block, so an exception stops binding the later views of that
        // row and only prints the stack trace.
        try {

            val ivUserLogo = holder.getView<RadiusImageView>(R.id.user_logo)
            ivUserLogo.loadImg(
                item.head_portrait, errorRes = R.mipmap.jl_user_icon, isCircle = true
            )
            // sex "1" shows the male icon and any other non-null value the female icon; a null sex
            // hides the icon instead.
            if (item.sex != null) {
                if (item.sex == "1"){//男
                    holder.setImageResource(R.id.sex_icon,R.mipmap.nan_icon)
                }else{//女
                    holder.setImageResource(R.id.sex_icon,R.mipmap.nv_icon)
                }
            } else {
                holder.setGone(R.id.sex_icon, true)
            }

            // The rank is the 1-based position, padded to two digits below 10: position 0 gives
            // "01·name" and position 9 gives "10·name".
            if ((holder.layoutPosition + 1) < 10) {
                holder.setText(R.id.tv_user_name, "0" + (holder.layoutPosition + 1) + "·" + item.nick_name)
            } else {
                holder.setText(R.id.tv_user_name, (holder.layoutPosition + 1).toString() + "·" + item.nick_name)
            }


            // A null age shows "保密" (kept private) instead of a number followed by "岁".
            if (item.age != null) {
                holder.setText(R.id.tv_age, item.age + "岁")
            } else {
                holder.setText(R.id.tv_age, "保密")
            }

            holder.getView<RatingBar>(R.id.rating_bar).rating = item.jobScore
            if (item.isLook == "2") {//查看行业和岗位、城市
                holder.getView<TextView>(R.id.tv_city).setBlueText(item.expectCity)
                // A comma marks several industries; each one is paired by index with the post at
                // the same index of expect_post, so "A,B" with "x,y" gives "A-x\nB-y".
                if (item.expect_specialty != null && item.expect_specialty!!.contains(",")) {//多个行业岗位
                    val specialtyList = item.expect_specialty!!.split(",")//行业
                    val expectPostList = item.expect_post?.split(",")
                    var address = ""
                    // Entries that are empty or the literal text "null" are skipped, but the index
                    // still pairs with the same slot in expect_post. Only the last index gets no
                    // newline, so skipping the last entry leaves the text ending in a newline.
                    specialtyList.forEachIndexed { index, str ->
                        if (str != "null" && str != "") {
                            if (index == (specialtyList.size - 1)) {
                                address += (str + "-" + expectPostList?.get(index))
                            } else {
                                address += (str + "-" + expectPostList?.get(index) + "\n")
                            }
                        }
                    }

                    holder.getView<TextView>(R.id.tv_gw).setBlueText(address)
                } else if (item.expect_specialty != null && item.expect_post != null) {
                    holder.getView<TextView>(R.id.tv_gw).setBlueText(item.expect_specialty + "-" + item.expect_post)
                } else {
                    holder.getView<TextView>(R.id.tv_gw).setBlueText("")
                }

            } else {

                // Same pairing as the isLook "2" branch, written with plain setText instead of
                // setBlueText.
                holder.setText(R.id.tv_city, item.expectCity)
                if (item.expect_specialty != null && item.expect_specialty!!.contains(",")) {//多个行业岗位
                    val specialtyList = item.expect_specialty!!.split(",")
                    val expectPostList = item.expect_post?.split(",")
                    var address = ""
                    specialtyList.forEachIndexed { index, str ->
                        if (str != "null" && str != "") {
                            if (index == (specialtyList.size - 1)) {
                                address += (str + "-" + expectPostList?.get(index))
                            } else {
                                address += (str + "-" + expectPostList?.get(index) + "\n")
                            }
                        }
                    }

                    holder.setText(R.id.tv_gw, address)
                } else if (item.expect_specialty != null && item.expect_post != null) {
                    holder.setText(R.id.tv_gw, item.expect_specialty + "-" + item.expect_post)
                } else {
                    holder.setText(R.id.tv_gw, "")
                }
            }

            // resume_type "3" shows work years, education from app.getEducation(degree) and
            // salary; any other type shows only the salary in tv_tip1 and hides the other two
            // tags.
            if (item.resume_type == "3") {//人才简历
                // A null or "0" work_years shows "1年以下" (under a year); otherwise, for example,
                // "5" shows "5年".
                holder.setText(R.id.tv_tip1, if (item.work_years != "0" && item.work_years != null) item.work_years + "年" else "1年以下")
                holder.setText(R.id.tv_tip2, app.getEducation(item.degree))
                holder.setText(R.id.tv_tip3, item.talentSalary)
                holder.setVisible(R.id.tv_tip1, true)
                holder.setVisible(R.id.tv_tip2, true)
                holder.setVisible(R.id.tv_tip3, true)
            } else {//临时用工简历
                holder.setText(R.id.tv_tip1, item.talentSalary)
                holder.setVisible(R.id.tv_tip1, true)
                holder.setGone(R.id.tv_tip2, true)
                holder.setGone(R.id.tv_tip3, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
