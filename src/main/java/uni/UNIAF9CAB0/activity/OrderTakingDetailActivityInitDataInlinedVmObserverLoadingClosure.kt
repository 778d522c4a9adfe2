/*
 * Watches the state stream of a job-order detail request and fills OrderTakingDetailActivity from
 * the result. A Loading state opens the loading dialog. A Success state casts its payload to
 * ReceiveJobDetaillModel and then writes the worker header, the images, the schedule list, the
 * status buttons and two grids of label strings. It also copies ids, the address and the
 * coordinates into fields on the activity. An Error state toasts a non-empty message. Both Success
 * and Error dismiss the dialog that Loading opened.
 */
package uni.UNIAF9CAB0.activity

import android.widget.LinearLayout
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

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ReceiveJobDetaillModel

/**
 * baseActivity only drives the loading dialog. orderActivity is the screen whose views, lists and
 * fields get written.
 */
class OrderTakingDetailActivityInitDataInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    val orderActivity: OrderTakingDetailActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // This cast throws ClassCastException for any value that is not a VmState, so the observer
        // only works on a stream of VmState values.
        val action = t as VmState<*>

        when (action) {
            is VmState.Loading -> baseActivity.showLoadingDialog()

            is VmState.Success -> {
                // A null payload skips every view update below, but the dialog is still dismissed
                // after the let block.
                val bean = action.data as ReceiveJobDetaillModel?
                bean?.let {
                    // A non-empty avatar URL is loaded as a circular image. A null or empty URL
                    // falls back to the bundled mipmap drawable.
                    if ("" != bean.userHeadPortrait && null != bean.userHeadPortrait) {
                        orderActivity.findViewById<RadiusImageView>(R.id.user_icon).setCircle(true)
                        orderActivity.findViewById<RadiusImageView>(R.id.user_icon)
                            .loadImg(bean.userHeadPortrait?:"")
                    } else {
                        orderActivity.findViewById<RadiusImageView>(R.id.user_icon).loadImg(
                            R.mipmap.tx
                        )
                    }
                    // Only the url of each picture is collected. When pictures is null the view
                    // still gets a list, but it is empty.
                    val mImageUrl: MutableList<String> = ArrayList()
                    bean.pictures?.let {
                        val pictures = bean.pictures
                        for (i in pictures!!) {
                            mImageUrl.add(i.url)
                        }
                    }
                    orderActivity.findViewById<MultiView>(R.id.multi_view)
                        .setImages(mImageUrl)

                    // The activity's schedule list is cleared before it is refilled, so a repeated
                    // load, such as the reload after a cancel, does not append duplicates. The
                    // adapter then receives that same list.
                    orderActivity.mScheduleList.clear()
                    orderActivity.mScheduleList.addAll(bean.scheduleList)
                    orderActivity.adapter.setList(orderActivity.mScheduleList)
                    orderActivity.findViewById<TextView>(R.id.user_name).text = bean.userName
                    // Phone, user id and recruit id are kept as fields on the activity, outside
                    // the views.
                    orderActivity.userPhone = bean.userPhone
                    orderActivity.userId = bean.userId
                    orderActivity.recruitId = bean.recruitId
                    // Both action bars are hidden first, so each status branch only shows what it
                    // needs. Codes 6 to 9 leave both hidden. An unknown code also leaves both
                    // hidden and sets an empty status text.
                    orderActivity.findViewById<LinearLayout>(R.id.ll_left).gone()
                    orderActivity.findViewById<LinearLayout>(R.id.ll_right).gone()

                    // Maps the status code to its label and sets the button captions at the same
                    // time. For example, code "4" shows both bars, with the left one as settle and
                    // the right one as appeal.
                    val tradeStatus: String = when (bean.tradeStatus) {
                        "1" -> {
                            orderActivity.findViewById<LinearLayout>(R.id.ll_right).visible()
                            orderActivity.findViewById<TextView>(R.id.tv_right).text = "取消"
                            "已接单"
                        }
                        "2" -> {
                            orderActivity.findViewById<LinearLayout>(R.id.ll_right).visible()
                            orderActivity.findViewById<TextView>(R.id.tv_right).text = "取消"
                            "已到达"
                        }
                        "3" -> {
                            orderActivity.findViewById<LinearLayout>(R.id.ll_right).visible()
                            orderActivity.findViewById<TextView>(R.id.tv_right).text = "申诉"
                            "工作中"
                        }
                        "4" -> {
                            //待结算
                            orderActivity.findViewById<LinearLayout>(R.id.ll_left).visible()
                            orderActivity.findViewById<LinearLayout>(R.id.ll_right).visible()
                            orderActivity.findViewById<TextView>(R.id.tv_right).text = "申诉"
                            orderActivity.findViewById<TextView>(R.id.tv_left).text = "结算"
                            "待结算"
                        }
                        "5" -> {
                            //待评论
                            orderActivity.findViewById<LinearLayout>(R.id.ll_right).visible()
                            orderActivity.findViewById<TextView>(R.id.tv_right).text = "评价"
                            "待评论"
                        }
                        "6" -> {
                            //已完成
                            "已完成"
                        }
                        "7" -> {
                            //已取消
                            "已取消"
                        }
                        "8" -> {
                            //异常订单
                            "异常订单"
                        }
                        "9" -> {
                            //已删除
                            "已删除"
                        }
                        else -> {
                            ""
                        }
                    }
                    orderActivity.findViewById<TextView>(R.id.tv_status).text = tradeStatus
                    // Worker sex: "1" gives the male label, any other non-null code gives the
                    // female label, and null gives an empty string.
                    val sexDesc =
                        if (bean.sex != null) "" + if (bean.sex == "1") "男" else if (bean.sex == null) "保密" else "女" else ""
                    // Null gives the placeholder, "0" gives the under-one-year text, and a value
                    // such as "3" becomes "3年工作".
                    val workYears =
                        if (bean.workYears == null) "暂无" else if (bean.workYears == "0") "1年以下工作" else "" + bean.workYears + "年工作"
                    val age =
                        if (bean.age != null) bean.age + "岁" else "暂无"
                    val educationText =
                        if (bean.degree != null) {
                            app.getEducation(bean.degree)
                        } else {
                            "暂无"
                        }
                    // Only recruit types "1" and "2" show the joined line, for example "男 | 25岁 |
                    // <education> | 3年工作". Other types hide both the description and the advantage
                    // views, although the advantage text is still set just after.
                    if (bean.recruitType=="1" || bean.recruitType=="2") {
                        val workDesc = "$sexDesc | $age |  $educationText  | $workYears"
                        orderActivity.findViewById<TextView>(R.id.tv_work_desc).text = workDesc

                    }else{
                        orderActivity.findViewById<TextView>(R.id.tv_work_desc).gone()
                        orderActivity.findViewById<TextView>(R.id.tv_person_goodness).gone()
                    }
                    orderActivity.findViewById<TextView>(R.id.tv_person_goodness).text = "个人优势:${bean.myAdvantage?:"无"}"

                    // The first grid is rebuilt from scratch on each load from three label
                    // strings: position name, take time and last status change.
                    orderActivity.mWorkDescList.clear()
                    orderActivity.mWorkDescList.add("接单岗位：${bean.positionName}")
                    orderActivity.mWorkDescList.add("接单时间：${bean.addTime}")
                    orderActivity.mWorkDescList.add("状态更改：${bean.updateTime}")
                    // Binds the list with the jd_desc_item layout and the item binder, which
                    // receives the bean and this observer. notifyDataSetChanged then refreshes
                    // whatever adapter the view holds.
                    orderActivity.findViewById<RecyclerView>(R.id.work_desc_grid_rv).vertical(2)
                        .bindData(
                            orderActivity.mWorkDescList,
                            R.layout.jd_desc_item,
                            OrderTakingDetailActivityInitDataInlinedVmObserverLoadingLambda1x1(bean,this)
                        )
                    orderActivity.findViewById<RecyclerView>(R.id.work_desc_grid_rv).adapter?.notifyDataSetChanged()



                    // The second grid comes from the nested recruit detail. The chain is read
                    // without null checks.
                    val data = bean.trecruitTotalRsp.recruitDetailRsp
                    orderActivity.mPositionList.clear()

                    // 经验
                    val experience = when(data.experience) {
                        "1" -> "经验不限"
                        "2" -> "1年以下"
                        "3" -> "1-3年"
                        "4" -> "3-5年"
                        "5" -> "5年以上"
                        null -> ""
                        else -> ""
                    }
                    // 性别
                    val sex = when(data.sex) {
                        "1" -> "不限"
                        "2" -> "男"
                        "3" -> "女"
                        null -> ""
                        else -> ""
                    }
                    // 年龄
                    val ageRange = when(data.ageScope) {
                        // A null or empty age scope shows nothing and the unlimited label is kept
                        // as is. Any other value gets the age suffix, so "18-35" becomes "18-35岁".
                        null -> ""
                        "" -> ""
                        "不限" -> "不限"
                        else -> "${data.ageScope}岁"
                    }
                    // 职位分类
                    val recruitType = app.getGwTitle(data.recruitType)
                    // Type "3" lists experience, sex, age and education ahead of the shared rows.
                    // It adds no duration or payment-method rows.
                    if (data.recruitType == "3") {
                        val eduType = app.getEducation(data.educationType)
                        orderActivity.mPositionList.add("工作经验：$experience")
                        orderActivity.mPositionList.add("性别：$sex")
                        orderActivity.mPositionList.add("年龄：$ageRange")
                        orderActivity.mPositionList.add("学历：$eduType")
                        orderActivity.mPositionList.add("招聘职位：${data.positionName}")
                        orderActivity.mPositionList.add("招聘类型：$recruitType")
                        orderActivity.mPositionList.add("薪资：${data.wageString}")
                        orderActivity.mPositionList.add("招聘人数：${data.recruitCount}人")
                        // An audit status of "-1" leaves out the settlement row. A null settlement
                        // value shows the pending-payment text.
                        if (data.auditStruts != "-1") {
                            orderActivity.mPositionList.add("结算方式：${data.recruitKnot ?: "待支付"}")
                        }
                    } else {
                        orderActivity.mPositionList.add("招聘职位：${data.positionName}")
                        orderActivity.mPositionList.add("招聘类型：$recruitType")
                        orderActivity.mPositionList.add("薪资：${data.wageString}")

                        // The duration unit depends on the type: hours for "1" and days for "2".
                        // Any other type gets no duration row.
                        if (data.recruitType == "1") {
                            orderActivity.mPositionList.add("工作时长：${data.lengthEmployment}小时")
                        } else if (data.recruitType == "2") {
                            orderActivity.mPositionList.add("工作时长：${data.lengthEmployment}天")
                        }

                        orderActivity.mPositionList.add("招聘人数：${data.recruitCount}人")
                        if (data.auditStruts != "-1") {
                            orderActivity.mPositionList.add("结算方式：${data.recruitKnot ?: "待支付"}")
                            // "0" adds the platform-payment row, any other non-null value adds the
                            // offline-payment row, and null adds no row.
                            if (data.recruitOffline != null) {
                                if (data.recruitOffline == "0") {
                                    orderActivity.mPositionList.add("支付方式：平台支付")
                                } else {
                                    orderActivity.mPositionList.add("支付方式：线下支付")
                                }
                            }
                        }
                    }
                    // A missing total shows the pending-payment text instead of an amount.
                    if (data.payAmount != null) {
                        orderActivity.mPositionList.add("支付总金额：${data.payAmount}元")
                    } else {
                        orderActivity.mPositionList.add("支付总金额：待支付")
                    }
                    // 如果是会员展示会员卡价格
                    if (data.isMemberCompany == "1") {
                        // For member companies, each fee row wraps the regular amount in s tags
                        // and the member amount in a font tag. Other companies get plain amounts.
                        orderActivity.mPositionList.add("服务费：<s>${data.serve}元</s><font color=\"#FF5D4C\"> ${data.memberServe}元</font>")
                        orderActivity.mPositionList.add("加急费：<s>${data.urgent}元</s><font color=\"#FF5D4C\"> ${data.memberUrgent}元</font>")
                        orderActivity.mPositionList.add("技术服务费：<s>${data.serviceFee}元</s><font color=\"#FF5D4C\"> ${data.memberServiceFee}元</font>")
                        orderActivity.mPositionList.add("手续费：<s>${data.formalities}元</s><font color=\"#FF5D4C\"> ${data.memberFormalities}元</font>")
                    } else {
                        orderActivity.mPositionList.add("服务费：${data.serve}元")
                        orderActivity.mPositionList.add("加急费：${data.urgent}元")
                        orderActivity.mPositionList.add("技术服务费：${data.serviceFee}元")
                        orderActivity.mPositionList.add("手续费：${data.formalities}元")
                    }
                    orderActivity.mPositionList.add("优惠券：${data.discountsMoney}元")
                    // Types other than "3" list the publish, appointment and end dates. Type "3"
                    // lists only the publish date.
                    if (data.recruitType!="3") {
                        orderActivity.mPositionList.add("发布日期：${data.addTime}")
                        orderActivity.mPositionList.add("预约日期：${data.appointmentTime}")
                        orderActivity.mPositionList.add("截至日期：${data.endTime}")
                    }else{
                        orderActivity.mPositionList.add("发布日期：${data.addTime}")
                    }
                    orderActivity.findViewById<RecyclerView>(R.id.position_grid_rv).vertical(2).bindData(
                        orderActivity.mPositionList,
                        R.layout.jd_desc_item,
                        OrderTakingDetailActivityInitDataInlinedVmObserverLoadingLambda1x2(bean,this)
                    )
                    orderActivity.findViewById<RecyclerView>(R.id.position_grid_rv).adapter?.notifyDataSetChanged()

                    orderActivity.eLat = data.latitude.toDouble()
                    orderActivity.eLng = data.longitude.toDouble()

                    orderActivity.findViewById<TextView>(R.id.tv_address_detail).text = "工作地址:${data.workAddress}"
                    // The stored address falls back to an empty string when workAddress is null.
                    orderActivity.detailed = data.workAddress?:""
                    // Remarks and job requirements each fall back to the "none" label when null.
                    orderActivity.findViewById<TextView>(R.id.content).text = if (bean.remarks==null){
                        "无"
                    }else{
                        bean.remarks
                    }
                    orderActivity.findViewById<TextView>(R.id.rz_content).text = if (bean.jobRequirements==null){
                        "无"
                    }else{
                        bean.jobRequirements
                    }


                }
                // This runs whether or not the payload was null, closing the dialog opened on
                // Loading.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message closes the dialog without a toast.
                if (action.error.errorMsg != "")
                    showToast(action.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
