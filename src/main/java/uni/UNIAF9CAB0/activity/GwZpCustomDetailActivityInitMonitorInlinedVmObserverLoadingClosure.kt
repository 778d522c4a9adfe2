/*
 * Renders a recruitment detail screen from view-model state. Loading opens the host's loading
 * dialog. Success casts its payload to HomeRecruitDetailModel and writes it into views looked up
 * by id on detailActivity, and both Success and Error close the dialog. Along the way it stores
 * values on detailActivity (isSelf, shareDesc, vip, userPhone, orderId, jobSeekersId, eLat, eLng)
 * and rebuilds the shared mPositionList that backs the list bound to advert_grid_rv. recruitType
 * chooses which sections and list rows appear, and isSelf chooses plain text or setBlueText for
 * the contact details.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.setBlueText
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.vertical
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.HomeRecruitDetailModel

/**
 * 岗位详情数据观察者
 */
class GwZpCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure<T> constructor(
    private val activity: BaseActivity,
    private val detailActivity:GwZpCustomDetailActivity
) :
    Observer<T> {

    /**
     * T is unconstrained, so any value that is not one of the three VmState cases falls through
     * the when statement and changes nothing, not even the dialog.
     */
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                // The dialog opened here is closed only by the Success or Error branch, so every
                // Loading is expected to be followed by one of them.
                activity.showLoadingDialog()
            }
            //请求数据成功
            is VmState.Success<*> -> {
                (value.data as HomeRecruitDetailModel?)?.let { item ->
                    try {
                        // A missing flag counts as offline: null gives true, 0 gives false, and 1
                        // or any other number gives true; the result only picks which process
                        // image URL is loaded into img_work_desc.
                        val isOffline =
                            item.recruitOffline == null ||
                                    item.recruitOffline != 0

                        if (isOffline) {
                            detailActivity.findViewById<ImageView>(R.id.img_work_desc)
                                .loadImg("https://cdn.example/20221216_enroll_process_recruit.png")
                        } else {
                            detailActivity.findViewById<ImageView>(R.id.img_work_desc)
                                .loadImg("https://cdn.example/20221216_ptxj_work_process_recruit.png")
                        }

                        // Type "3" shows the salary string as sent, while other types build the
                        // text from nowSalary plus a unit suffix, e.g. nowSalary 150 becomes
                        // "150元".
                        if (item.recruitType == "3") {
                            detailActivity.findViewById<TextView>(R.id.tv_price).text =
                                item.salary
                        } else {
                            detailActivity.findViewById<TextView>(R.id.tv_price).text =
                                "${item.nowSalary}元"
                        }

                        // Only isFill exactly 1 shows the three surcharge views and fills the old
                        // price; null or any other value hides all three.
                        if (item.isFill == null || item.isFill != 1) {
                            detailActivity.findViewById<TextView>(R.id.tv_add_money).gone()
                            detailActivity.findViewById<TextView>(R.id.tv_add_desc).gone()
                            detailActivity.findViewById<TextView>(R.id.tv_old_price).gone()
                        } else {
                            detailActivity.findViewById<TextView>(R.id.tv_add_money).visible()
                            detailActivity.findViewById<TextView>(R.id.tv_add_desc).visible()
                            detailActivity.findViewById<TextView>(R.id.tv_old_price).visible()
                            detailActivity.findViewById<TextView>(R.id.tv_old_price).text =
                                "${item.oldSalary}元"
                        }

                        // Anything other than "2", including null, counts as the user's own
                        // posting. This flag must be set before the contact and address blocks
                        // further down, which read it back from detailActivity.
                        detailActivity.isSelf = item.isSelf != "2"
                        val title = item.recruitTitle ?: ""
                        // A null count or "0" falls back to the generic label; otherwise the count
                        // is embedded, e.g. "5" gives "任务5人".
                        val descWorkNum =
                            if (item.recruitCount != null && item.recruitCount != "0") {
                                "任务" + item.recruitCount + "人"
                            } else {
                                "任务多人"
                            }
                        // Example: title "A", count "5", salary "200" gives "A 任务5人,200"; a null
                        // title becomes an empty string, but a null salary is concatenated as the
                        // text "null".
                        detailActivity.shareDesc = title + " " + descWorkNum + "," + item.salary

                        detailActivity.vip = item.vip
                        // Each picture entry contributes its url in list order; a null pictures
                        // list leaves images empty, and setImages still receives that empty list.
                        val images = ArrayList<String>()
                        item.pictures?.let {
                            for (url in it) {
                                images.add(url.url)
                            }
                        }
                        // The view stays in sync with the current model because it is handed a
                        // newly built list each time.
                        detailActivity.findViewById<MultiView>(R.id.multi_view).setImages(images)
                        //联系方式
                        detailActivity.userPhone = item.userPhone
                        detailActivity.orderId = item.orderId
                        detailActivity.jobSeekersId = item.userId
                        detailActivity.eLat = item.latitude
                        detailActivity.eLng = item.longitude
                        detailActivity.findViewById<TextView>(R.id.tv_work_name).text =
                            item.recruitTitle
                        // The audit status text is set first so that the recruit-full check just
                        // below can overwrite its text, background and colour; swapping the order
                        // would lose the full state.
                        detailActivity.findViewById<TextView>(R.id.tv_status).text =
                            app.getAuditStruts(item.auditStruts)
                        if (item.isRecruitFull == "1") {
                            detailActivity.findViewById<TextView>(R.id.tv_status).text = "已招满"
                            detailActivity.findViewById<TextView>(R.id.tv_status)
                                .setBackgroundResource(
                                    R.drawable.home_red_shape
                                )
                            detailActivity.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(
                                    Color.parseColor("#FFFF4734")
                                )
                        }

                        app.getGwTitle(item.recruitType)

                        // Types "1" and "2" hide the content hint views, while type "3" shows them
                        // and hides the process image loaded earlier. Any other type leaves all of
                        // them as they were.
                        when (item.recruitType) {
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
                                detailActivity.findViewById<ImageView>(R.id.img_work_desc).gone()
                            }
                            else -> {

                            }
                        }

                        //重新设置岗位内容
                        var experThenStr = ""
                        // Codes "1" to "5" map to fixed experience labels, and any other non-empty
                        // code maps to "", which later suppresses the experience row.
                        if (!item.experience.isNullOrEmpty()) {
                            when (item.experience) {
                                "1" -> {
                                    experThenStr = "经验不限"
                                }
                                "2" -> {
                                    experThenStr = "1年以下"
                                }
                                "3" -> {
                                    experThenStr = "1-3年"
                                }
                                "4" -> {
                                    experThenStr = "3-5年"
                                }
                                "5" -> {
                                    experThenStr = "5年以上"
                                }
                                else -> {
                                    experThenStr = ""
                                }
                            }
                        }

                        // Example: "18-35" becomes "18-35岁", while the unrestricted value is kept
                        // without the suffix; null or empty stays "" and produces no age row.
                        var ageScopeStr = ""
                        if (!item.ageScope.isNullOrEmpty()) {
                            ageScopeStr = if (item.ageScope != "不限") {
                                item.ageScope + "岁"
                            } else {
                                "不限"
                            }
                        }
                        // Only "1", "2" and "3" are mapped; other codes leave sexStr empty so no
                        // sex row is added.
                        var sexStr = ""
                        if (!item.sex.isNullOrEmpty()) {
                            when (item.sex) {
                                "1" -> {
                                    sexStr = "不限"
                                }
                                "2" -> {
                                    sexStr = "男"
                                }
                                "3" -> {
                                    sexStr = "女"
                                }
                            }
                        }

                        var edu = app.getEducation(item.educationType)
                        // Clearing before refilling keeps repeated Success emissions from stacking
                        // duplicate rows, because the same list instance is rebound below.
                        detailActivity.mPositionList.clear()

                        // These three views start hidden on every update, so each recruitType
                        // branch only has to show the ones it uses; an unmatched type leaves them
                        // hidden and the row list empty.
                        detailActivity.findViewById<TextView>(R.id.tv_gw_xz).gone()
                        detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).gone()
                        detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).gone()

                        // Types "1" and "2" share the salary, settlement, duration and time rows,
                        // while type "3" lists requirements built from the sex, age and experience
                        // strings prepared above.
                        when (item.recruitType) {
                            "1", "2" -> {
                                // Urgent items get tv_top shown and the salary in tv_tip_salary.
                                // Otherwise tv_top is restyled with the dim background and grey
                                // text, takes the salary itself, and tv_tip_salary is hidden.
                                if (item.isUrgent == "1") {
                                    detailActivity.findViewById<TextView>(R.id.tv_top).visible()
                                    detailActivity.findViewById<TextView>(R.id.tv_tip_salary).text =
                                        item.salary
                                } else {
                                    detailActivity.findViewById<TextView>(R.id.tv_top).visible()
                                    detailActivity.findViewById<TextView>(R.id.tv_top)
                                        .setBackgroundResource(R.drawable.home_dim_shape)
                                    detailActivity.findViewById<TextView>(R.id.tv_top)
                                        .setTextColor(Color.parseColor("#FF636666"))
                                    detailActivity.findViewById<TextView>(R.id.tv_tip_salary).gone()
                                    detailActivity.findViewById<TextView>(R.id.tv_top).text =
                                        item.salary
                                }
                                // A null positionName, recruitCount or recruitStyle is
                                // concatenated as the text "null" in these rows.
                                detailActivity.mPositionList.add("任务类型：" + item.positionName)
                                detailActivity.mPositionList.add("任务人数：" + item.recruitCount + "人")
                                detailActivity.mPositionList.add("结算方式：" + item.recruitStyle)
                                // A null duration shows the negotiable label; otherwise the
                                // duration is followed by priceUnit, with a null unit adding
                                // nothing, e.g. "8" with a null unit gives "工作时长：8".
                                if (item.lengthEmployment == null) {
                                    detailActivity.mPositionList.add("工作时长：" + "面议")
                                } else {
                                    detailActivity.mPositionList.add("工作时长：" + item.lengthEmployment + (item.priceUnit
                                        ?: ""))
                                }
                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).gone()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).text =
                                    "薪资：" + item.salary + " " + item.totalSalary
                                //附加的预约时间
                                var appointmentTimeExtend =
                                    detailActivity.getNullString(item.appointmentTime)
                                // Appointment and end times are passed through
                                // detailActivity.getNullString before display, while the publish
                                // time uses addTime directly.
                                detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time)
                                    .visible()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time)
                                    .text = "预约时间：" + appointmentTimeExtend
                                detailActivity.findViewById<TextView>(R.id.tv_gw_push_time).text =
                                    "发布时间：" + item.addTime
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time)
                                    .visible()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).text =
                                    "截止时间：" + detailActivity.getNullString(item.endTime)
                                detailActivity.findViewById<TextView>(R.id.tv_address_name).text =
                                    "任务地址:"
                            }
                            "3" -> {
                                // For this type the tip view shows distance instead of salary,
                                // e.g. distance 2.5 gives "距您2.5公里".
                                detailActivity.findViewById<TextView>(R.id.tv_top).gone()
                                detailActivity.findViewById<TextView>(R.id.tv_tip_salary)
                                    .visible()
                                detailActivity.findViewById<TextView>(R.id.tv_tip_salary).text =
                                    "距您" + item.distance + "公里"
                                detailActivity.mPositionList.add("任务人数：" + item.recruitCount + "人")
                                // Example: sex "2", ageScope "不限", experience "9" yields rows for
                                // count, sex, age and education but none for experience. The
                                // education row is added whatever getEducation returned.
                                if (sexStr != "") {
                                    detailActivity.mPositionList.add("性别要求：$sexStr")
                                }

                                if (ageScopeStr != "") {
                                    detailActivity.mPositionList.add("年龄范围：$ageScopeStr")
                                }
                                detailActivity.mPositionList.add("学历要求：$edu")
                                if (experThenStr != "") {
                                    detailActivity.mPositionList.add("任务经验：$experThenStr")
                                }
                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).visible()
                                detailActivity.findViewById<TextView>(R.id.tv_gw_xz).text =
                                    "任务职位：" + item.positionName
                                detailActivity.findViewById<TextView>(R.id.tv_gw_push_time).text =
                                    "发布时间：" + item.addTime
                                detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).gone()
                                detailActivity.findViewById<TextView>(R.id.tv_address_name).text =
                                    "任务地址:"
                            }
                        }

                        // The adapter is bound to detailActivity.mPositionList itself, and each
                        // row's text is read from that list at bind time, so the rows built above
                        // appear in insertion order.
                        detailActivity.findViewById<RecyclerView>(R.id.advert_grid_rv)
                            .vertical(2)
                            .bindData(
                                detailActivity.mPositionList,
                                R.layout.zp_gw_detail_item
                            ) { holder, _, position ->
                                holder.setText(
                                    R.id.tv_item_name,
                                    detailActivity.mPositionList[position]
                                )

                            }
                        // When an adapter is attached, this forces a full redraw from the refilled
                        // list; it does nothing if the adapter is null.
                        detailActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()
                        // Null remarks and job requirements both fall back to a fixed placeholder
                        // rather than leaving stale or empty text.
                        detailActivity.findViewById<TextView>(R.id.content).text =
                            item.remarks ?: "无"
                        detailActivity.findViewById<TextView>(R.id.rz_content).text =
                            item.jobRequirements ?: "无"
                        // Only authStatus "3" uses the company title, company name and company
                        // icons. Every other status, including null, uses the personal title, the
                        // contact name and the user icons.
                        if (item.authStatus == "3") {
                            detailActivity.findViewById<TextView>(R.id.tv_js).text = "公司介绍"
                            // Own postings use plain text; for others the same strings go through
                            // setBlueText. In this branch the name view joins contact and phone
                            // with two spaces.
                            if (detailActivity.isSelf) {
                                detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                    .text = item.companyName
                                detailActivity.findViewById<TextView>(R.id.tv_name)
                                    .text = item.recruitContact + "  " + item.userPhone
                                detailActivity.findViewById<TextView>(R.id.work_address)
                                    .text =
                                    item.companyAddress ?: "暂无"
                            } else {
                                detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                    .setBlueText(item.companyName)
                                detailActivity.findViewById<TextView>(R.id.tv_name)
                                    .setBlueText(item.recruitContact + "  " + item.userPhone)
                                detailActivity.findViewById<TextView>(R.id.work_address)
                                    .setBlueText(item.companyAddress ?: "暂无")
                            }
                            detailActivity.findViewById<ImageView>(R.id.img_user_status)
                                .setImageResource(R.mipmap.gw_company)
                            detailActivity.findViewById<ImageView>(R.id.img_certification)
                                .setImageResource(R.mipmap.compayny_certification)
                        } else {
                            detailActivity.findViewById<TextView>(R.id.tv_js).text = "个人介绍"
                            if (detailActivity.isSelf) {
                                detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                    .text = item.recruitContact
                                detailActivity.findViewById<TextView>(R.id.tv_name).text =
                                    item.userPhone
                                detailActivity.findViewById<TextView>(R.id.work_address)
                                    .text = item.companyAddress ?: "暂无"
                            } else {
                                detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                    .setBlueText(item.recruitContact)
                                detailActivity.findViewById<TextView>(R.id.tv_name)
                                    .setBlueText(item.userPhone)
                                detailActivity.findViewById<TextView>(R.id.work_address)
                                    .setBlueText(item.companyAddress ?: "暂无")
                            }
                            detailActivity.findViewById<ImageView>(R.id.img_user_status)
                                .setImageResource(R.mipmap.gw_user)
                            detailActivity.findViewById<ImageView>(R.id.img_certification)
                                .setImageResource(R.mipmap.user_certification)
                        }

                        // The same isSelf split applies to the work address and avatar. Here a
                        // null or empty headPortrait loads the bundled default image, round for
                        // others and without isCircle for own postings.
                        if (!detailActivity.isSelf) {
                            detailActivity.findViewById<TextView>(R.id.tv_address_detail)
                                .setBlueText(item.workAddress)
                            if (item.headPortrait == "" || item.headPortrait == null) {
                                detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                    .loadImg(R.mipmap.tx, isCircle = true)
                            } else {
                                detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                    .setCircle(true)
                                detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                    .loadImg(item.headPortrait, isCircle = true)
                            }
                        } else {
                            detailActivity.findViewById<TextView>(R.id.tv_address_detail).text =
                                item.workAddress
                            if (item.headPortrait == "" || item.headPortrait == null) {
                                detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                    .loadImg(R.mipmap.tx)
                            } else {
                                detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                    .setCircle(true)
                                detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                    .loadImg(item.headPortrait)
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception while filling views is only printed and stops the
                        // remaining updates, but the dialog is still dismissed below because that
                        // call sits outside the try.
                        ex.printStackTrace()
                    }
                }
                // This also runs when the payload is null and the let block is skipped, so the
                // dialog opened on Loading is always closed after a Success.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message produces no toast, but the dialog is closed in either
                // case.
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
