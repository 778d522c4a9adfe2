/*
 * Renders a job-detail result into a GwCustomDetailActivity as view-model states arrive. Loading
 * shows a dialog on the given activity. Success casts the data to HomeRecruitDetailModel, copies
 * its values into fields on the detail screen (share text, vip, phone, order and user ids,
 * coordinates, position list) and sets text, images and visibility on its views. Error shows a
 * toast. After Success or Error the dialog is dismissed. The visibility steps run in a fixed
 * order: both action buttons are hidden first, then the recruit type may show one, and then audit
 * status and user type may hide them again.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.HomeRecruitDetailModel

/**
 * Observer for any T. The real state type is checked at run time in onChanged. The loading dialog
 * goes through activity, while every view lookup and field write goes through detail.
 */
class GwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val detail: GwCustomDetailActivity
) : Observer<T> {
    /**
     * The when has no else branch, so a value that is not Loading, Success or Error changes
     * nothing and leaves any open dialog showing.
     */
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                (t.data as HomeRecruitDetailModel?)?.run {
                    try {
                        // Builds the share text. For example, title "A", count "3" and salary
                        // "200" give "A 招聘3人,200". A null title becomes empty, and a null or "0"
                        // count gives "招聘多人" instead.
                        var description = recruitTitle ?: ""
                        description +=
                            " " + if (recruitCount == null || recruitCount == "0") "招聘多人" else "招聘" + recruitCount + "人"
                        description += "," + salary
                        detail.shareDesc = description
                        // tv_top is only ever made visible here. If the flag is not "1", the view
                        // keeps whatever visibility it had before.
                        if (isUrgent == "1") {
                            detail.findViewById<TextView>(R.id.tv_top).visible()
                        }
                        detail.vip = vip
                        val urlList = mutableListOf<String>()
                        // If pictures is null, the loop does nothing and the MultiView gets an
                        // empty list.
                        pictures?.forEach {
                            urlList.add(it.url)
                        }
                        detail.findViewById<MultiView>(R.id.multi_view).setImages(urlList)
                        detail.userPhone = userPhone
                        detail.orderId = orderId
                        detail.jobSeekersId = userId
                        detail.findViewById<TextView>(R.id.tv_price).text = salary
                        detail.eLat = latitude
                        detail.eLng = longitude
                        detail.findViewById<TextView>(R.id.tv_work_name).text = recruitTitle
                        detail.findViewById<TextView>(R.id.tv_status).text =
                            app.getAuditStruts(auditStruts)
                        if (isRecruitFull == "1") {//已满员
                            detail.findViewById<ImageView>(R.id.img_is_full).visible()
                        } else {
                            detail.findViewById<ImageView>(R.id.img_is_full).gone()
                        }
                        //先全部隐藏按钮再去根据状态显示
                        detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_on).gone()
                        detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).gone()

                        //公共参数
                        val qz: String = app.getGwTitle(recruitType)
                        // Types "1" and "2" run the same steps. Type "3" shows the hint views and
                        // offers a resume action. Any other type leaves both buttons hidden and
                        // leaves tv_accept with its old text.
                        when (this.recruitType) {
                            "1" -> {
                                detail.findViewById<TextView>(R.id.content_hint).gone()
                                detail.findViewById<XUILinearLayout>(R.id.content_hint_view).gone()

                                // A null or "0" orders value shows the accept button. The button
                                // is hidden again if the recruit is full or recruitOffline is 1.
                                // Otherwise the full badge is hidden as well.
                                if (orders == null || orders == "0") {
                                    detail.findViewById<TextView>(R.id.tv_accept).text = "立即接单"
                                    detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                        .visible()
                                    if (isRecruitFull == "1" || recruitOffline == 1) {
                                        detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                            .gone()
                                    } else {
                                        detail.findViewById<ImageView>(R.id.img_is_full).gone()
                                    }
                                } else {
                                    // When orders holds any other value, rr_accept_on is shown
                                    // only if cancelOrder is "1". If not, both buttons stay
                                    // hidden.
                                    if (cancelOrder == "1") {
                                        detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_on)
                                            .visible()
                                    }
                                }
                            }
                            "2" -> {
                                detail.findViewById<TextView>(R.id.content_hint).gone()
                                detail.findViewById<XUILinearLayout>(R.id.content_hint_view).gone()
                                if (orders == null || orders == "0") {
                                    detail.findViewById<TextView>(R.id.tv_accept).text = "立即接单"
                                    detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                        .visible()
                                    if (isRecruitFull == "1" || recruitOffline == 1) {
                                        detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                            .gone()
                                    } else {
                                        detail.findViewById<ImageView>(R.id.img_is_full).gone()
                                    }
                                } else {
                                    if (cancelOrder == "1") {
                                        detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_on)
                                            .visible()
                                    }
                                }
                            }
                            "3" -> {
                                detail.findViewById<TextView>(R.id.content_hint).visible()
                                detail.findViewById<XUILinearLayout>(R.id.content_hint_view)
                                    .visible()
                                // Both outcomes show rr_accept_ok and only the label differs. A
                                // null or "0" delivery invites a submission, and any other value
                                // shows the already-submitted text.
                                if (delivery == null || delivery == "0") {
                                    detail.findViewById<TextView>(R.id.tv_accept).text = "投递简历"
                                    detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                        .visible()
                                } else {
                                    detail.findViewById<TextView>(R.id.tv_accept).text = "已投递"
                                    detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                        .visible()
                                }
                            }
                        }
                        detail.findViewById<TextView>(R.id.tv_qz).text = qz
                        // Any collect value other than null or "0" counts as collected and gets
                        // the sc icon.
                        if (collect != null && collect != "0") {
                            detail.findViewById<ImageView>(R.id.img_sc)
                                .setImageResource(R.mipmap.sc)
                        } else {
                            detail.findViewById<ImageView>(R.id.img_sc)
                                .setImageResource(R.mipmap.rz_pop_icon)
                        }
                        var jy = ""
                        // Codes "1" to "5" map to experience ranges. An unknown code leaves tv_jy
                        // visible with empty text, and because jy stays empty it is also left out
                        // of the position list.
                        if (experience != null && experience != "") { //要求经验
                            jy = when (experience) {
                                "1" -> {
                                    "经验不限"
                                }
                                "2" -> {
                                    "1年以下"
                                }
                                "3" -> {
                                    "1-3年"
                                }
                                "4" -> {
                                    "3-5年"
                                }
                                "5" -> {
                                    "5年以上"
                                }
                                else -> {
                                    ""
                                }
                            }
                            detail.findViewById<TextView>(R.id.tv_jy).text = jy
                        } else { //要求经验
                            detail.findViewById<TextView>(R.id.tv_jy).gone()
                        }
                        //年龄
                        var minAge = "不限"

                        // If ageScope is "不限", the view shows "年龄不限" but minAge keeps its starting
                        // value, so the list still gets "年龄要求：不限". A value such as "18-45" becomes
                        // "18-45岁". An empty or null value hides the view and leaves the age out
                        // of the list.
                        if (ageScope != null && ageScope != "") {
                            if (ageScope == "不限") {
                                detail.findViewById<TextView>(R.id.tv_nl).text = "年龄不限"
                            } else {
                                minAge = ageScope + "岁"
                                detail.findViewById<TextView>(R.id.tv_nl).text = minAge
                            }
                        } else {
                            detail.findViewById<TextView>(R.id.tv_nl).gone()
                            minAge = ""
                        }

                        // sexS feeds the position list. Code "1" still adds "性别要求：不限". An unknown
                        // code sets sexS to empty, so it is left out, while tv_sex stays visible
                        // with its old text.
                        var sexS = "不限"
                        //性别
                        if (sex != null && sex != "") {
                            when (sex) {
                                "1" -> {
                                    detail.findViewById<TextView>(R.id.tv_sex).text = "性别不限"
                                    sexS = "不限"
                                }
                                "2" -> {
                                    detail.findViewById<TextView>(R.id.tv_sex).text = "男"
                                    sexS = "男"
                                }
                                "3" -> {
                                    detail.findViewById<TextView>(R.id.tv_sex).text = "女"
                                    sexS = "女"
                                }
                                else -> {
                                    sexS = ""
                                }
                            }
                        } else {
                            detail.findViewById<TextView>(R.id.tv_sex).gone()
                            sexS = ""
                        }

                        // The list is cleared before it is rebuilt, so a repeated Success does not
                        // add duplicate entries. Entries are added in this order: position,
                        // education, experience, sex, age, count, and then duration for types "1"
                        // and "2".
                        detail.mPositionList.clear()
                        detail.mPositionList.add("工种职位：" + positionName)
                        val educationList = app.getEducation(educationType)
                        detail.mPositionList.add("学历要求：$educationList")
                        if (jy != "") {
                            detail.mPositionList.add("工作经验：$jy")
                        }
                        if (sexS != "") {
                            detail.mPositionList.add("性别要求：$sexS")
                        }
                        if (minAge != null && minAge != "") {
                            detail.mPositionList.add("年龄要求：$minAge")
                        }
                        detail.mPositionList.add("招聘人数：" + this.recruitCount + "人")
                        // Only types "1" and "2" add a work duration and show the salary,
                        // appointment and end-time rows. For type "3" those three rows keep
                        // whatever visibility they had before.
                        if (this.recruitType == "1" || this.recruitType == "2") {
                            // A null lengthEmployment reads as negotiable. Otherwise the unit is
                            // appended when present, so "8" with unit "小时" gives "工作时长：8小时", and
                            // "8" with a null unit gives "工作时长：8".
                            if (lengthEmployment == null) {
                                detail.mPositionList.add("工作时长：面议")
                            } else {
                                detail.mPositionList.add(
                                    "工作时长：" + lengthEmployment + (if (priceUnit == null) "" else priceUnit)
                                )
                            }
                            detail.findViewById<TextView>(R.id.tv_gw_xz).visible()
                            detail.findViewById<TextView>(R.id.tv_gw_xz).text =
                                "薪资：" + this.salary + " " + totalSalary
                            val nullString = detail.getNullString(appointmentTime)
                            detail.findViewById<TextView>(R.id.tv_gw_yy_time).visible()
                            detail.findViewById<TextView>(R.id.tv_gw_yy_time).text =
                                "预约时间：$nullString"
                            detail.findViewById<TextView>(R.id.tv_gw_end_time).visible()
                            detail.findViewById<TextView>(R.id.tv_gw_end_time).text =
                                "截止时间：" + detail.getNullString(endTime)
                        }

                        detail.findViewById<TextView>(R.id.tv_gw_push_time).text = "发布时间：$addTime"

                        detail.findViewById<TextView>(R.id.tv_gw_js_method).text = "结算方式：$recruitStyle"

                        // Binds the position list as a two-column vertical grid. Each row sets
                        // tv_invite_num from the list entry at its index, using the R class from
                        // the com.zbhlw.zyxsg package.
                        detail.findViewById<RecyclerView>(R.id.advert_grid_rv).vertical(2)
                            .bindData<String>(
                                detail.mPositionList,
                                R.layout.gw_detail_item
                            ) { holder, _, i ->
                                holder.setText(
                                    com.zbhlw.zyxsg.R.id.tv_invite_num,
                                    detail.mPositionList[i]
                                )
                            }
                        // The safe call skips the refresh when the RecyclerView has no adapter.
                        detail.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()

                        detail.findViewById<TextView>(R.id.tv_address_detail).text =
                            "工作地址:$workAddress"
                        detail.findViewById<TextView>(R.id.content).text = remarks ?: "无"
                        detail.findViewById<TextView>(R.id.rz_content).text = jobRequirements ?: "无"

                        // Only authStatus "3" shows the company heading and companyName. Every
                        // other value, null included, shows the personal heading and "个人". The
                        // contact line is built the same way in both cases.
                        if (authStatus == "3") {
                            detail.findViewById<TextView>(R.id.tv_js).text = "公司介绍"
                            detail.findViewById<TextView>(R.id.work_company).text = companyName
                            detail.findViewById<TextView>(R.id.tv_name).text =
                                recruitContact + " | " + userPhone
                        } else {
                            detail.findViewById<TextView>(R.id.tv_js).text = "个人介绍"
                            detail.findViewById<TextView>(R.id.work_company).text = "个人"
                            detail.findViewById<TextView>(R.id.tv_name).text =
                                recruitContact + " | " + userPhone
                        }
                        detail.findViewById<TextView>(R.id.work_address).text =
                            companyAddress ?: "暂无"
                        // A null or empty headPortrait shows the bundled top_bj image. Otherwise
                        // the view is set to circle mode and loads the portrait URL.
                        if (headPortrait == "" || headPortrait == null) {
                            detail.findViewById<RadiusImageView>(R.id.work_img)
                                .loadImg(R.mipmap.top_bj)
                        } else {
                            detail.findViewById<RadiusImageView>(R.id.work_img).isCircle =
                                true
                            detail.findViewById<RadiusImageView>(R.id.work_img).loadImg(
                                headPortrait
                            )
                        }
                        // This runs after the recruit-type block so it overrides it. Any audit
                        // status other than "1" or "3" hides both action buttons, whatever orders
                        // or delivery set earlier.
                        if (auditStruts != "1" && auditStruts != "3") {
                            detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).gone()
                            detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_on).gone()
                        }
                        // Status "7" also hides the chat and phone entry points. This can stack
                        // with the previous step, which has already hidden the buttons.
                        if (auditStruts == "7") {
                            detail.findViewById<XUIRelativeLayout>(R.id.rr_chat).gone()
                            detail.findViewById<XUIRelativeLayout>(R.id.phone_view).gone()
                        }
                        // When app.userType is "2", chat, phone and both action buttons are all
                        // hidden. This is the last visibility step, so nothing after it can show
                        // them again.
                        if (app.userType == "2") {
                            detail.findViewById<XUIRelativeLayout>(R.id.rr_chat).gone()
                            detail.findViewById<XUIRelativeLayout>(R.id.phone_view).gone()
                            detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).gone()
                            detail.findViewById<XUIRelativeLayout>(R.id.rr_accept_on).gone()
                        }
                    } catch (e: Exception) {
                        // An exception stops rendering partway. Views set before the failure keep
                        // their new values, views after it keep their old ones, and the dialog is
                        // still dismissed.
                        e.printStackTrace()
                    }
                }
                // Runs after every Success, including one with null data, so the dialog opened on
                // Loading is always closed.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message shows no toast. The dialog is dismissed either way.
                if (t.error.errorMsg != "")
                    showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
