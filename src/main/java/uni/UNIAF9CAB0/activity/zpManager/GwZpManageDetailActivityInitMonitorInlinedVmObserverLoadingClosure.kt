/*
 * Observes view-model states for the recruit detail screen and updates the screen from them.
 * Loading shows the loading dialog. Error toasts a non-empty message. Success copies a
 * HomeRecruitDetailModel into detailActivity's fields (share text, vip, phone, order and user ids,
 * coordinates) and fills its views by id. It then rebuilds mPositionList for the recruit type and
 * binds it to the grid. Success and Error both end by dismissing the dialog through activity, so
 * each Loading emission is expected to be followed by one of them.
 */
package uni.UNIAF9CAB0.activity.zpManager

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

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.HomeRecruitDetailModel

class GwZpManageDetailActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity, private val detailActivity: GwZpManageDetailActivity) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast to VmState<*> is checked at runtime, so a value of another type throws here,
        // outside the try below; a VmState that is not Loading, Success or Error matches no branch
        // and is ignored.
        when (val vmState = value as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                // Data is cast to a nullable model; null data skips every view update but still
                // reaches the dismiss call after the try.
                val details = vmState.data as HomeRecruitDetailModel?
                try {
                    if (details != null) {
                        // Example: recruitTitle "保洁", recruitCount "3" and salary "200元/天" give
                        // "保洁 任务3人,200元/天". A null or "0" count gives "任务多人", and a null title
                        // leaves a leading space. A null salary prints as "null" through the
                        // string template.
                        detailActivity.shareDesc = "${details.recruitTitle ?: ""} ${if (details.recruitCount != null && details.recruitCount != "0") "任务${details.recruitCount}人" else "任务多人"},${details.salary}"
                        // tv_top is only made visible here, never hidden, so a non-urgent record
                        // keeps whatever visibility the view already has.
                        if (details.isUrgent == "1") {
                            detailActivity.findViewById<TextView>(R.id.tv_top).visible()
                        }
                        detailActivity.vip = details.vip
                        // Picture URLs are collected in order; null pictures yield an empty list
                        // for the multi view.
                        val imags: MutableList<String> = ArrayList()
                        details.pictures?.forEach {
                            imags.add(it.url)
                        }

                        detailActivity.findViewById<MultiView>(R.id.multi_view).setImages(imags)
                        detailActivity.userPhone = details.userPhone
                        detailActivity.orderId = details.orderId
                        detailActivity.jobSeekersId = details.userId

                        detailActivity.findViewById<TextView>(R.id.tv_price).text = details.salary
                        detailActivity.eLat = details.latitude
                        detailActivity.eLng = details.longitude
                        detailActivity.findViewById<TextView>(R.id.tv_work_name).text = details.recruitTitle
                        detailActivity.findViewById<TextView>(R.id.tv_status).text = app.getAuditStruts(details.auditStruts)
                        // Any value other than "1", including null, hides the full-recruitment
                        // badge; "1" leaves the badge as it is.
                        if (details.isRecruitFull != "1") {
                            detailActivity.findViewById<ImageView>(R.id.img_is_full).gone()
                        }
                        app.getGwTitle(details.recruitType)
                        // Types "1" and "2" hide the content hint and its container, and type "3"
                        // shows both; any other type leaves them unchanged.
                        when (details.recruitType) {
                            "1" -> {
                                detailActivity.findViewById<TextView>(R.id.content_hint).gone()
                                detailActivity.findViewById<XUILinearLayout>(R.id.content_hint_view).gone()
                            }
                            "2" -> {
                                detailActivity.findViewById<TextView>(R.id.content_hint).gone()
                                detailActivity.findViewById<XUILinearLayout>(R.id.content_hint_view).gone()
                            }
                            "3" -> {
                                detailActivity.findViewById<TextView>(R.id.content_hint).visible()
                                detailActivity.findViewById<XUILinearLayout>(R.id.content_hint_view).visible()
                            }
                        }
                        // The experience code maps to display text, and an unknown code maps to
                        // "". An empty result drops the experience row in the type "3" list.
                        var experience = ""
                        if (details.experience != null && details.experience != "") {
                            experience = when (details.experience) {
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
                                else -> ""
                            }
                        }
                        // "不限" is kept as is; any other value gets 岁 appended, so "18-45" becomes
                        // "18-45岁".
                        var ageScope = ""
                        if (details.ageScope != null && details.ageScope != "") {
                            ageScope = if (details.ageScope == "不限") {
                                "不限"
                            } else {
                                "${details.ageScope}岁"
                            }
                        }
                        // Sex codes "1", "2" and "3" map to 不限, 男 and 女; any other code leaves sex
                        // empty, so no sex row is added.
                        var sex = ""
                        if (details.sex != null && details.sex != "") {
                            when (details.sex) {
                                "1" -> {
                                    sex = "不限"
                                }
                                "2" -> {
                                    sex = "男"
                                }
                                "3" -> {
                                    sex = "女"
                                }
                            }
                        }
                        val education = app.getEducation(details.educationType)
                        // The list is cleared before refilling so that a repeated Success emission
                        // does not duplicate rows.
                        detailActivity.mPositionList.clear()

                        // These three views are hidden first and shown again only by the branches
                        // below. An unknown recruitType leaves them hidden and the grid empty.
                        detailActivity.findViewById<TextView>(R.id.tv_gw_xz).gone()
                        detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).gone()
                        detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).gone()
                        // Types "1" and "2" build the same six rows. Example: lengthEmployment "8"
                        // with priceUnit "小时" gives "工作时长：8小时". A null length gives "工作时长：面议", and
                        // a null unit adds nothing.
                        when (details.recruitType) {
                            "1" -> {
                                detailActivity.findViewById<TextView>(R.id.tv_tip_distince).gone()
                                detailActivity.mPositionList.add("任务种类：${details.positionName}")
                                detailActivity.mPositionList.add("任务人数：${details.recruitCount}人")
                                detailActivity.mPositionList.add("结算方式：${details.recruitStyle}")
                                if (details.lengthEmployment == null) {
                                    detailActivity.mPositionList.add("工作时长：面议")
                                } else {
                                    detailActivity.mPositionList.add("工作时长：${details.lengthEmployment}${details.priceUnit ?: ""}")
                                }
                                detailActivity.mPositionList.add("收藏数量：${details.collectCount}")
                                detailActivity.mPositionList.add("浏览数量：${details.recruitViewCount}")

                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).visible()
                                // Salary and total salary are joined by a space, and either one
                                // prints as "null" when missing.
                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).text = "薪资：${details.salary} ${details.totalSalary}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).visible()
                                // getNullString on the activity decides what a missing appointment
                                // time shows.
                                detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).text = "预约时间：${detailActivity.getNullString(details.appointmentTime)}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_push_time).text = "发布时间：${details.addTime}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).visible()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).text = "截止时间：${detailActivity.getNullString(details.endTime)}"
                                detailActivity.findViewById<TextView>(R.id.tv_address_name).text = "任务地址:"
                            }
                            "2" -> {
                                detailActivity.findViewById<TextView>(R.id.tv_tip_distince).gone()
                                detailActivity.mPositionList.add("任务种类：${details.positionName}")
                                detailActivity.mPositionList.add("任务人数：${details.recruitCount}人")
                                detailActivity.mPositionList.add("结算方式：${details.recruitStyle}")
                                if (details.lengthEmployment == null) {
                                    detailActivity.mPositionList.add("工作时长：面议")
                                } else {
                                    detailActivity.mPositionList.add("工作时长：${details.lengthEmployment}${details.priceUnit ?: ""}")
                                }
                                detailActivity.mPositionList.add("收藏数量：${details.collectCount}")
                                detailActivity.mPositionList.add("浏览数量：${details.recruitViewCount}")

                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).visible()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).text = "薪资：${details.salary} ${details.totalSalary}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).visible()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).text = "预约时间：${detailActivity.getNullString(details.appointmentTime)}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_push_time).text = "发布时间：${details.addTime}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).visible()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).text = "截止时间：${detailActivity.getNullString(details.endTime)}"
                                detailActivity.findViewById<TextView>(R.id.tv_address_name).text = "任务地址:"
                            }
                            "3" -> {
                                detailActivity.findViewById<TextView>(R.id.tv_tip_distince).visible()
                                detailActivity.findViewById<TextView>(R.id.tv_tip_distince).text = "距您1.9公里"
                                // Type "3" yields five to eight rows: count, then sex, age and
                                // experience only when they are non-empty, plus education and the
                                // two counters.
                                detailActivity.mPositionList.add("任务人数：${details.recruitCount}人")
                                if (sex != "") {
                                    detailActivity.mPositionList.add("性别要求：$sex")
                                }
                                if (ageScope != "") {
                                    detailActivity.mPositionList.add("年龄范围：$ageScope")
                                }
                                detailActivity.mPositionList.add("学历要求：$education")
                                if (experience != "") {
                                    detailActivity.mPositionList.add("工作经验：$experience")
                                }
                                detailActivity.mPositionList.add("收藏数量：${details.collectCount}")
                                detailActivity.mPositionList.add("浏览数量：${details.recruitViewCount}")

                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).visible()
                                // For type "3" this view shows the task kind instead of the
                                // salary.
                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).text = "任务种类：${details.positionName}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_push_time).text = "发布时间：${details.addTime}"
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).gone()
                                detailActivity.findViewById<TextView>(R.id.tv_address_name).text = "任务地址:"
                            }
                        }
                        // The list is bound with the zp_gw_detail_item layout. Each item's text is
                        // read from mPositionList by position i rather than from the bound item s.
                        detailActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).vertical(2).bindData(detailActivity.mPositionList, R.layout.zp_gw_detail_item) { holder, s, i ->
                            holder.setText(R.id.tv_item_name, detailActivity.mPositionList[i])
                        }
                        // Notifying the adapter after binding refreshes the grid when the list
                        // instance is reused across emissions.
                        detailActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()
                        // Null remarks and null job requirements both show "无".
                        detailActivity.findViewById<TextView>(R.id.content).text = details.remarks ?: "无"
                        detailActivity.findViewById<TextView>(R.id.rz_content).text = details.jobRequirements ?: "无"
                        // authStatus "3" selects the company presentation with company name,
                        // contact plus phone, and company icons. Any other status, including null,
                        // selects the personal one with the contact name and phone only.
                        if (details.authStatus == "3") {
                            detailActivity.findViewById<TextView>(R.id.tv_js).text = "公司介绍"
                            detailActivity.findViewById<TextView>(R.id.tv_use_title).text = details.companyName
                            detailActivity.findViewById<TextView>(R.id.tv_name).text = "${details.recruitContact}  ${details.userPhone}"
                            detailActivity.findViewById<TextView>(R.id.work_address).text = details.companyAddress ?: "暂无"
                            detailActivity.findViewById<ImageView>(R.id.img_user_status).setImageResource(R.mipmap.gw_company)
                            detailActivity.findViewById<ImageView>(R.id.img_certification).setImageResource(R.mipmap.compayny_certification)
                        } else {
                            detailActivity.findViewById<TextView>(R.id.tv_js).text = "个人介绍"
                            detailActivity.findViewById<TextView>(R.id.tv_use_title).text = details.recruitContact
                            detailActivity.findViewById<TextView>(R.id.tv_name).text = details.userPhone
                            detailActivity.findViewById<TextView>(R.id.work_address).text = details.companyAddress ?: "暂无"
                            detailActivity.findViewById<ImageView>(R.id.img_user_status).setImageResource(R.mipmap.gw_user)
                            detailActivity.findViewById<ImageView>(R.id.img_certification).setImageResource(R.mipmap.user_certification)
                        }
                        detailActivity.findViewById<TextView>(R.id.tv_address_detail).text = details.workAddress
                        // A non-empty avatar URL is loaded as a circle; otherwise the default
                        // mipmap is loaded without calling setCircle.
                        if (details.headPortrait != "" && details.headPortrait != null) {
                            detailActivity.findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                            detailActivity.findViewById<RadiusImageView>(R.id.work_img).loadImg(details.headPortrait)
                        } else {
                            detailActivity.findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception thrown while filling views is only printed, so the screen may
                    // be left partly updated; the dialog is still dismissed below.
                    e.printStackTrace()
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, but the dialog is dismissed either way.
                if(vmState.error.errorMsg != ""){
                    vmState.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
