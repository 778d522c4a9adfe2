/*
 * Reacts to each VmState emitted for a recruitment order's detail. A loading state opens the
 * host's loading dialog. An error state shows the message as a toast and closes the dialog. A
 * success state casts the payload to PushOrderDetailModel and fills PushJobDetailActivity's views
 * and fields from its recruitDetailRsp. The BaseActivity reference is used only for the dialog
 * calls, while the PushJobDetailActivity reference supplies findViewById and keeps the state set
 * here, such as commitModel, isTakeDown, payType and the coordinates. The success path rebuilds
 * the activity's mPositionList line by line and binds it to a RecyclerView, with each line parsed
 * as HTML so member prices can show struck through and coloured.
 */
package uni.UNIAF9CAB0.activity

import android.text.Html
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
import uni.UNIAF9CAB0.model.PushOrderDetailModel

/**
 * 职位详情数据的[VmState]观察者：处理加载、成功与错误状态
 */
class PushJobDetailActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val pushActivity: PushJobDetailActivity
) : Observer<T> {
    /**
     * Every value is cast to VmState before the when, so a LiveData emitting any other type fails
     * the cast. The generic T exists only to satisfy the Observer signature.
     */
    override fun onChanged(value: T) {
        value as VmState<*>
        when (value) {
            is VmState.Loading -> baseActivity.showLoadingDialog()// 显示加载框
            is VmState.Error -> {
                // An empty error message skips the toast, but the dialog is closed in both cases.
                if (value.error.errorMsg != "")
                    showToast(value.error.errorMsg)
                baseActivity.dismissLoadingDialog() // 关闭加载框
            }
            is VmState.Success<*> -> {
                // A null payload skips every view update, and control falls through to the dialog
                // dismissal at the end of this branch.
                val data = value.data as PushOrderDetailModel?
                data?.let {
                    // Stores the request flag, the release request and the take-down flag on the
                    // activity. isTakeDown is read again in the status switch to decide whether
                    // the take-down action appears.
                    pushActivity.isRequestData = true
                    pushActivity.commitModel = it.recruitReleaseReq
                    pushActivity.isTakeDown = it.recruitDetailRsp.isTakeDown
                    val recruitDetailRsp = it.recruitDetailRsp
                    pushActivity.findViewById<TextView>(R.id.tv_work_name).text = recruitDetailRsp.recruitTitle
                    pushActivity.recruitTitle = recruitDetailRsp.recruitTitle
                    // A null position name is stored as 暂无 (none yet).
                    pushActivity.recruitTitlePosition = recruitDetailRsp.positionName ?: "暂无"


                    // For a recruitCount of 5, this gives 招募5人.
                    pushActivity.recruitNum = "招募" + recruitDetailRsp.recruitCount + "人"
                    pushActivity.recruitWage = recruitDetailRsp.wageString ?: ""

                    // Collects each picture's url in order. When pictures is null the list stays
                    // empty, so setImages receives an empty list rather than null.
                    val urls = mutableListOf<String>()
                    recruitDetailRsp.pictures?.forEach { pic ->
                        urls.add(pic.url)
                    }
                    pushActivity.findViewById<MultiView>(R.id.multi_view).setImages(urls)

                    pushActivity.findViewById<TextView>(R.id.content).text = recruitDetailRsp.jobRequirements ?: "无"
                    // Both action bars start hidden, and the status switch below re-shows only the
                    // ones its status allows. Because of this, a second Success emission does not
                    // leave a bar visible from the previous status.
                    pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_pay).gone()
                    pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).gone()

                    //审核状态：-1=待支付 0=待审核 1=已发布 2=审核失败 3=招募中 4=工作中 5=结算中 6=取消 7=下架 8=异常中 9=已完成
                    when (recruitDetailRsp.auditStruts) {
                        "0" -> {
                            // Pending review (0) relabels the cancel bar to cancel the order and
                            // shows it.
                            pushActivity.findViewById<TextView>(R.id.tv_status).text = "待审核"
                            pushActivity.findViewById<TextView>(R.id.tv_cancel).text = "取消订单"
                            pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).visible()
                        }
                        "1" -> {
                            pushActivity.findViewById<TextView>(R.id.tv_status).text = "已发布"
                            // Published (1) and recruiting (3) offer the take-down action only
                            // when isTakeDown equals "1". Any other value leaves the bar hidden
                            // from the reset above.
                            if (pushActivity.isTakeDown == "1") {
                                pushActivity.findViewById<TextView>(R.id.tv_cancel).text = "下架订单"
                                pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).visible()
                            }
                        }
                        "2" -> {
                            pushActivity.findViewById<TextView>(R.id.tv_status).text = "审核失败"
                            pushActivity.findViewById<TextView>(R.id.pull_error_text).visible()
                            // When the audit has failed (2), the error text shows the operator
                            // field, falling back to a generic failure text when that field is
                            // null.
                            pushActivity.findViewById<TextView>(R.id.pull_error_text).text = recruitDetailRsp.operator?:"审核失败"
                        }
                        "3" -> {
                            pushActivity.findViewById<TextView>(R.id.tv_status).text = "招募中"
                            if (pushActivity.isTakeDown == "1") {
                                pushActivity.findViewById<TextView>(R.id.tv_cancel).text = "下架订单"
                                pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).visible()
                            }
                        }
                        "4" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "工作中"
                        "5" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "结算中"
                        "6" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "取消"
                        "7" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "下架"
                        "8" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "异常中"
                        "9" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "已完成"
                        "-1" -> {
                            // Awaiting payment (-1) is the only status that shows both the pay bar
                            // and the cancel bar. A code outside the listed ones matches no branch
                            // and leaves tv_status with its existing text.
                            pushActivity.findViewById<TextView>(R.id.tv_status).text = "待支付"
                            pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_pay).visible()
                            pushActivity.findViewById<TextView>(R.id.tv_cancel).text = "取消订单"
                            pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).visible()
                        }
                    }
                    pushActivity.mPositionList.clear()
                    pushActivity.findViewById<TextView>(R.id.tv_price).text = recruitDetailRsp.wageString
                    // gwTitle is looked up from recruitType through the app object. It is reused
                    // for tv_qz and for the 招聘类型 line in the list.
                    val gwTitle = app.getGwTitle(recruitDetailRsp.recruitType)
                    pushActivity.recruitType = recruitDetailRsp.recruitType
                    pushActivity.findViewById<TextView>(R.id.tv_qz).text = gwTitle

                    // mPositionList backs the list bound below. It is emptied before any line is
                    // added, so each emission builds it from scratch rather than appending to
                    // earlier rows.
                    pushActivity.mPositionList.clear()
                    val experience = recruitDetailRsp.experience
                    // Experience codes 1 to 5 map to labels. Any other value, null included, gives
                    // an empty string, which hides tv_jy but still appears as an empty value in
                    // the 工作经验 line for type 3.
                    var experienceStr = when (experience) {
                        "1" -> "经验不限"
                        "2" -> "1年以下"
                        "3" -> "1-3年"
                        "4" -> "3-5年"
                        "5" -> "5年以上"
                        else -> ""
                    }
                    if (experienceStr == "") {
                        pushActivity.findViewById<TextView>(R.id.tv_jy).gone()
                    } else {
                        pushActivity.findViewById<TextView>(R.id.tv_jy).text = experienceStr
                    }
                    // A null sex hides tv_sex. An unknown non-null code leaves the view visible
                    // with its existing text and yields an empty sexStr.
                    if (recruitDetailRsp.sex == null) {
                        pushActivity.findViewById<TextView>(R.id.tv_sex).gone()
                    }
                    // Each branch sets the label text and also yields a shorter form for the list.
                    // For example, code 1 shows 性别不限 on the label but 不限 in the list.
                    var sexStr = when (recruitDetailRsp.sex) {
                        "1" -> {
                            pushActivity.findViewById<TextView>(R.id.tv_sex).text = "性别不限"
                            "不限"
                        }
                        "2" -> {
                            pushActivity.findViewById<TextView>(R.id.tv_sex).text = "男"
                            "男"
                        }
                        "3" -> {
                            pushActivity.findViewById<TextView>(R.id.tv_sex).text = "女"
                            "女"
                        }
                        else -> ""
                    }
                    // A non-empty age range gets 岁 appended, so "18-45" becomes "18-45岁". The
                    // literal 不限 is shown as 年龄不限. A null or empty value hides tv_nl and yields an
                    // empty string.
                    var nlStr = if (recruitDetailRsp.ageScope != null && recruitDetailRsp.ageScope != "") {
                            if(recruitDetailRsp.ageScope == "不限"){
                                pushActivity.findViewById<TextView>(R.id.tv_nl).text = "年龄不限"
                                "不限"
                            }else{
                                pushActivity.findViewById<TextView>(R.id.tv_nl).text = recruitDetailRsp.ageScope + "岁"
                                recruitDetailRsp.ageScope + "岁"
                            }
                    } else {
                        pushActivity.findViewById<TextView>(R.id.tv_nl).gone()
                        ""
                    }
                    // recruitType is stored as an Int in payType. The same string also chooses
                    // between the two list layouts below.
                    pushActivity.payType = recruitDetailRsp.recruitType.toInt()


                    // Type 3 reveals the job-description block. Its list starts with the
                    // qualification lines (experience, sex, age, education) and then gives
                    // position, type, wage and headcount.
                    if (recruitDetailRsp.recruitType == "3") {
                        pushActivity.findViewById<TextView>(R.id.tv_gw_name).visible()
                        pushActivity.findViewById<XUILinearLayout>(R.id.rr_gw_content).visible()
                        pushActivity.findViewById<TextView>(R.id.tv_gw).text = recruitDetailRsp.remarks
                        val education = app.getEducation(recruitDetailRsp.educationType)
                        pushActivity.mPositionList.add("工作经验：" + experienceStr)
                        pushActivity.mPositionList.add("性别：" + sexStr)
                        pushActivity.mPositionList.add("年龄：" + nlStr)
                        pushActivity.mPositionList.add("学历：" + education)
                        pushActivity.mPositionList.add("招聘职位：" + recruitDetailRsp.positionName)
                        pushActivity.mPositionList.add("招聘类型：" + gwTitle)
                        pushActivity.mPositionList.add("薪资：" + recruitDetailRsp.wageString)
                        pushActivity.mPositionList.add("招聘人数：" + recruitDetailRsp.recruitCount + "人")
                        // The settlement line is left out while the order awaits payment (-1).
                        // Otherwise a null recruitKnot is shown as 待支付.
                        if (recruitDetailRsp.auditStruts != "-1") {
                            pushActivity.mPositionList.add("结算方式：" + (recruitDetailRsp.recruitKnot?:"待支付"))
                        }

                    } else {
                        // Other types start with wage, type and position, and add a duration only
                        // for type 1 (hours) and type 2 (days). A lengthEmployment of 4 with type
                        // 2 reads 工作时长：4天.
                        pushActivity.mPositionList.add("薪资：" + recruitDetailRsp.wageString)
                        pushActivity.mPositionList.add("招聘类型：" + gwTitle)
                        pushActivity.mPositionList.add("招聘职位：" + recruitDetailRsp.positionName)

                        //工作时间
                        if (recruitDetailRsp.recruitType == "1") {
                            pushActivity.mPositionList.add("工作时长：" + recruitDetailRsp.lengthEmployment + "小时")
                        } else if (recruitDetailRsp.recruitType == "2") {
                            pushActivity.mPositionList.add("工作时长：" + recruitDetailRsp.lengthEmployment + "天")
                        }

                        pushActivity.mPositionList.add("招聘人数：" + recruitDetailRsp.recruitCount + "人")
                        if (recruitDetailRsp.auditStruts != "-1") {
                            pushActivity.mPositionList.add("结算方式：" + (recruitDetailRsp.recruitKnot?:"待支付"))
                            //线上-0 or 线下-1 支付结算 字段为空及不展示
                            if (recruitDetailRsp.recruitOffline != null) {
                                if (recruitDetailRsp.recruitOffline == "0") {
                                    pushActivity.mPositionList.add("支付方式：平台支付")
                                } else {
                                    pushActivity.mPositionList.add("支付方式：线下支付")
                                }
                            }
                        }
                    }

                    //payAmount
                    if (recruitDetailRsp.payAmount != null) {
                        // A payAmount that is null is shown as 待支付 instead of an amount.
                        pushActivity.mPositionList.add("支付总金额：" + recruitDetailRsp.payAmount + "元")
                    } else {
                        pushActivity.mPositionList.add("支付总金额：待支付")
                    }

                    // For member companies, each fee is written as HTML, with the standard price
                    // inside s tags and the member price inside a coloured font tag. For example,
                    // serve 10 with memberServe 8 renders 10元 struck through, followed by 8元 in
                    // colour.
                    if (recruitDetailRsp.isMemberCompany == "1"){
                        //是会员，显示会员价格
                        pushActivity.mPositionList.add("服务费："+"<s>"+recruitDetailRsp.serve+"元"+"</s>"+"<font color=\"#FF5D4C\"> ${recruitDetailRsp.memberServe}元</font>")
                        pushActivity.mPositionList.add("加急费："+"<s>"+recruitDetailRsp.urgent+"元"+"</s>"+"<font color=\"#FF5D4C\"> ${recruitDetailRsp.memberUrgent}元</font>")
                        pushActivity.mPositionList.add("技术服务费："+"<s>"+recruitDetailRsp.serviceFee+"元"+"</s>"+"<font color=\"#FF5D4C\"> ${recruitDetailRsp.memberServiceFee}元</font>")
                        pushActivity.mPositionList.add("手续费："+"<s>"+recruitDetailRsp.formalities+"元"+"</s>"+"<font color=\"#FF5D4C\"> ${recruitDetailRsp.memberFormalities}元</font>")
                    }else{
                        //不是会员
                        pushActivity.mPositionList.add("服务费：" + recruitDetailRsp.serve + "元")
                        pushActivity.mPositionList.add("加急费：" + recruitDetailRsp.urgent + "元")
                        pushActivity.mPositionList.add("技术服务费：" + recruitDetailRsp.serviceFee + "元")
                        pushActivity.mPositionList.add("手续费：" + recruitDetailRsp.formalities + "元")
                    }

                    // The coupon line is added for every recruit type, after the fee lines.
                    pushActivity.mPositionList.add("优惠券：" + recruitDetailRsp.discountsMoney + "元")
                    // Orders that are not type 3 also list the appointment and end dates, while
                    // type 3 lists only the publish date.
                    if (recruitDetailRsp.recruitType != "3") {
                        pushActivity.mPositionList.add("发布日期：" + recruitDetailRsp.addTime)
                        pushActivity.mPositionList.add("预约日期：" + recruitDetailRsp.appointmentTime)
                        pushActivity.mPositionList.add("截至日期：" + recruitDetailRsp.endTime)
                    } else {
                        pushActivity.mPositionList.add("发布日期：" + recruitDetailRsp.addTime)
                    }

                    // The binder reads each row straight from mPositionList by position and passes
                    // it through Html.fromHtml. This renders the member-price tags, and plain rows
                    // pass through as text.
                    pushActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).vertical(2).bindData(
                        pushActivity.mPositionList,
                        R.layout.jd_desc_item
                    ) { holder, _, position ->
                        val fromHtml = Html.fromHtml(pushActivity.mPositionList[position])
                        holder.setText(R.id.tv_item_name, fromHtml)
                    }

                    // The adapter is refreshed after the list has been completely filled, so the
                    // rows reflect this emission's data.
                    pushActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()

                    //头像
                    if (recruitDetailRsp.userHeadPortrait != "" && recruitDetailRsp.userHeadPortrait != null) {
                        // A non-empty avatar URL is loaded into a circular image. Otherwise the
                        // bundled tx mipmap is shown.
                        pushActivity.findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        pushActivity.findViewById<RadiusImageView>(R.id.work_img).loadImg(recruitDetailRsp.userHeadPortrait)
                    } else {
                        pushActivity.findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx)
                    }
                    pushActivity.findViewById<TextView>(R.id.work_address).text = recruitDetailRsp.userAddress

                    //公司
                    if (recruitDetailRsp.userEnterpriseState == "3") {
                        // When userEnterpriseState is "3", the enterprise name is shown under a
                        // company heading. Any other value shows the contact name under a personal
                        // heading.
                        pushActivity.findViewById<TextView>(R.id.tv_js).text = "公司介绍"
                        pushActivity.findViewById<TextView>(R.id.work_company).text =
                            recruitDetailRsp.enterpriseName
                    } else {
                        //个人
                        pushActivity.findViewById<TextView>(R.id.tv_js).text = "个人介绍"
                        pushActivity.findViewById<TextView>(R.id.work_company).text = recruitDetailRsp.recruitContact
                    }


                    // The latitude and longitude strings are parsed to Double and kept on the
                    // activity as eLat and eLng alongside the displayed work address.
                    pushActivity.eLat = recruitDetailRsp.latitude.toDouble()
                    pushActivity.eLng = recruitDetailRsp.longitude.toDouble()
                    //地图定位详细地址
                    pushActivity.findViewById<TextView>(R.id.tv_address_detail).text = "工作地址:" + recruitDetailRsp.workAddress
                }
                // The dialog is closed at the end of the success branch, whether or not the
                // payload was null.
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
