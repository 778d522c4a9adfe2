/*
 * Renders one order-detail screen from a view-model state stream, acting as the observer that the
 * order activity registers for its detail request. A Loading state opens the base activity's
 * loading dialog, and a Success or Error state closes it. Success data is unpacked field by field:
 * some values are copied into fields on the ToOrderDetailActivity, which other activity methods
 * read later, and others are written straight into views looked up by id. The position list, the
 * schedule list and the status buttons are all rebuilt from scratch on each Success, so repeated
 * emissions replace the earlier screen state rather than adding to it.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ToOrderDetailModel

/**
 * Holds two activity references. baseActivity is used only for the loading dialog, while
 * orderActivity receives every view lookup and data field. The type parameter is unconstrained, so
 * any emitted value that is not one of the three VmState cases matched below does nothing.
 */
class ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity, val orderActivity: ToOrderDetailActivity
) : Observer<T> {

    /**
     * Dispatches on the concrete state. Every Success and Error path ends by dismissing the dialog
     * that Loading opened, so the dialog only stays up between a Loading and the next result.
     */
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // A null payload skips every view update but still reaches the dismiss call after
                // the if block. The cast runs before the try, so the catch below does not cover
                // it.
                val toOrderDetailModel = it.data as ToOrderDetailModel?
                if (null != toOrderDetailModel) {
                    // Any exception inside stops the remaining updates wherever it occurs and
                    // prints the stack trace. Because the catch sits inside the if, the loading
                    // dialog is still dismissed afterwards.
                    try {
                        // A null orders value is stored as "0". The company-info check at the end
                        // reads the model's raw orders value, not this defaulted field.
                        orderActivity.orders = toOrderDetailModel.orders ?: "0"
                        // Both enrollment panels are hidden first, so each Success starts from a
                        // known state and only the branch below reveals them again.
                        orderActivity.findViewById<XUILinearLayout>(R.id.rr_boss_enroll).gone()
                        orderActivity.findViewById<XUILinearLayout>(R.id.rr_qz_enroll).gone()
                        if (toOrderDetailModel.recruitOffline == null || toOrderDetailModel.recruitOffline != 0) {
                            orderActivity.setWhiteTitle("报名详情")
                            //展示求职者的报名信息
                            orderActivity.findViewById<XUILinearLayout>(R.id.rr_qz_enroll).visible()
                            val tvQZPhone = orderActivity.findViewById<TextView>(R.id.tv_qz_phone)
                            tvQZPhone.text = "手机号:" + toOrderDetailModel.userApplyPhone
                            // The WeChat row is shown only for a non-null, non-empty name.
                            // Otherwise the whole row is hidden rather than left blank.
                            if (toOrderDetailModel.wxName != null && toOrderDetailModel.wxName != "") {
                                val tvQZWXNumber =
                                    orderActivity.findViewById<TextView>(R.id.tv_qz_wx_name)
                                tvQZWXNumber.text = "微信号:" + toOrderDetailModel.wxName
                            } else {
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_qz_wx).gone()
                            }
                            // The employer's contact panel appears only when orderStatus is "12",
                            // the status labelled as a successful sign-up in the switch below.
                            if ("12" == toOrderDetailModel.orderStatus) {
                                orderActivity.findViewById<XUILinearLayout>(R.id.rr_boss_enroll).visible()
                                if (toOrderDetailModel.wxBossName != null && toOrderDetailModel.wxBossName != "") {
                                    val tvBossWX =
                                        orderActivity.findViewById<TextView>(R.id.tv_zp_wx_name)
                                    tvBossWX.text = "微信号:" + toOrderDetailModel.wxBossName
                                    // wxBossName is stored on the activity only when it is
                                    // non-empty. On the else path the activity field keeps
                                    // whatever value it held before.
                                    orderActivity.wxBossName = toOrderDetailModel.wxBossName
                                } else {
                                    orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_boss_wx).gone()
                                }
                                // The raw phone goes into phoneBoss with null mapped to "", while
                                // the displayed text uses changPhoneNumber's result. Calling
                                // toString() on a null number passes the literal text "null" to
                                // that method.
                                orderActivity.phoneBoss =
                                    toOrderDetailModel.userBossApplyPhone ?: ""
                                val bossPhone =
                                    orderActivity.changPhoneNumber(toOrderDetailModel.userBossApplyPhone.toString())
                                val tvBossPhone =
                                    orderActivity.findViewById<TextView>(R.id.tv_zp_phone)
                                // Kotlin string concatenation turns a null recruitContact into the
                                // text "null", so the label reads "null:" followed by the phone in
                                // that case.
                                tvBossPhone.text =
                                    toOrderDetailModel.recruitContact + ":" + bossPhone
                            }
                            val mImgWorkDesc =
                                orderActivity.findViewById<ImageView>(R.id.img_work_desc)
                            mImgWorkDesc.loadImg("https://static.example/20220720_enroll_process.png")
                        } else {
                            val mImgWorkDesc =
                                orderActivity.findViewById<ImageView>(R.id.img_work_desc)
                            mImgWorkDesc.loadImg("https://static.example/20220720_ptxj_work_process.png")
                        }
                        orderActivity.recruitOffline = toOrderDetailModel.recruitOffline ?: 0
                        // The add-money label is shown only when isFill is exactly 1. Null and any
                        // other value hide it.
                        if (toOrderDetailModel.isFill != null && toOrderDetailModel.isFill == 1) {
                            val tvAddMoney = orderActivity.findViewById<TextView>(R.id.tv_add_money)
                            tvAddMoney.visible()
                        } else {
                            val tvAddMoney = orderActivity.findViewById<TextView>(R.id.tv_add_money)
                            tvAddMoney.gone()
                        }

                        // These three activity fields are read again by the showCompanyInfo
                        // decision at the end of this block, so they must be assigned before it.
                        orderActivity.isOnLineOrder = toOrderDetailModel.isOnlineOrder
                        orderActivity.isAgreeEnroll = toOrderDetailModel.isAgreeEnroll
                        orderActivity.recruitId = toOrderDetailModel.recruitId
                        val workName = orderActivity.findViewById<TextView>(R.id.tv_work_name)
                        workName.text = toOrderDetailModel.recruitTitle
                        val mTV = orderActivity.findViewById<TextView>(R.id.tv_price)
                        // A null totalSalaryTime shows the negotiable placeholder "面议" instead of
                        // the text "null".
                        mTV.text = toOrderDetailModel.totalSalaryTime ?: "面议"
                        // The shared schedule list is cleared and refilled in place, then handed
                        // to the adapter. Without the clear, a second Success would append
                        // duplicate schedule rows.
                        orderActivity.mList.clear()
                        orderActivity.mList.addAll(toOrderDetailModel.scheduleList)
                        orderActivity.adapter.setList(orderActivity.mList)
                        // Picture models are flattened to their url strings. A null pictures list
                        // leaves picLists empty, so setImages below receives an empty list rather
                        // than null.
                        val picLists: MutableList<String> = ArrayList<String>()
                        val pictures = toOrderDetailModel.pictures
                        if (null != pictures) {
                            for (picurlModel in pictures) {
                                picLists.add(picurlModel.url)
                            }
                        }
                        orderActivity.vip = toOrderDetailModel.vip
                        orderActivity.userPhone = toOrderDetailModel.userPhone
                        orderActivity.jobSeekersId = toOrderDetailModel.userId
                        orderActivity.eLat = toOrderDetailModel.latitude
                        orderActivity.eLng = toOrderDetailModel.longitude
                        val mMultiView = orderActivity.findViewById<MultiView>(R.id.multi_view)
                        mMultiView.setImages(picLists)
                        var experience = ""
                        if (toOrderDetailModel.experience != null && toOrderDetailModel.experience != "") {
                            when (toOrderDetailModel.experience) {
                                "1" -> {
                                    experience = "经验不限"
                                }
                                "2" -> {
                                    experience = "1年以下"
                                }
                                "3" -> {
                                    experience = "1-3年"
                                }
                                "4" -> {
                                    experience = "3-5年"
                                }
                                "5" -> {
                                    experience = "5年以上"
                                }
                            }
                        }
                        var age = ""
                        // Ages are suffixed with the year unit, so "18-45" becomes "18-45岁". The
                        // special value "不限" is kept without a suffix, and null or empty leaves
                        // the row out.
                        if (toOrderDetailModel.ageScope != null && toOrderDetailModel.ageScope != "") {
                            age =
                                if (toOrderDetailModel.ageScope == "不限") "不限" else toOrderDetailModel.ageScope + "岁"
                        }
                        var sex = ""
                        if (toOrderDetailModel.sex != null && toOrderDetailModel.sex != "") {
                            when (toOrderDetailModel.sex) {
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
                        // Rebuilds the position rows in a fixed order: position, headcount and
                        // settlement style always come first. Education is added only for
                        // recruitType "3". Experience, sex and age follow only when non-empty,
                        // then the type-"1"/"2" rows added further down.
                        orderActivity.mPositionList.clear()
                        orderActivity.mPositionList.add("工种职位：" + toOrderDetailModel.positionName)
                        orderActivity.mPositionList.add("招聘人数：" + toOrderDetailModel.recruitCount + "人")
                        orderActivity.mPositionList.add("结算方式：" + toOrderDetailModel.recruitStyle)
                        if ("3" == toOrderDetailModel.recruitType) {
                            // The education label comes from the app object's getEducation for the
                            // raw educationType value.
                            val dTile = app.getEducation(toOrderDetailModel.educationType);
                            orderActivity.mPositionList.add("学历要求：$dTile")
                        }
                        if (experience != "") orderActivity.mPositionList.add("工作经验：$experience")
                        if (sex != "") orderActivity.mPositionList.add("性别要求：$sex")
                        if (age != "") orderActivity.mPositionList.add("年龄要求：$age")
                        // This whole block runs only for recruitType "1" or "2". For other types,
                        // tv_top, the appointment time and the end time are left in whatever state
                        // the layout or an earlier Success gave them.
                        if ("1" == toOrderDetailModel.recruitType || "2" == toOrderDetailModel.recruitType) {
                            // Urgent orders ("1") show tv_top with its layout styling and put the
                            // salary in tv_tip_salary. Non-urgent orders restyle tv_top as a
                            // dimmed grey tag, hide tv_tip_salary and move the salary text into
                            // tv_top.
                            if ("1" == toOrderDetailModel.isUrgent) {
                                //急招
                                orderActivity.findViewById<TextView>(R.id.tv_top).visible()
                                val mSalaryTV =
                                    orderActivity.findViewById<TextView>(R.id.tv_tip_salary)
                                mSalaryTV.text = toOrderDetailModel.salary
                            } else {
                                orderActivity.findViewById<TextView>(R.id.tv_top).visible()
                                orderActivity.findViewById<TextView>(R.id.tv_top)
                                    .setBackgroundResource(R.drawable.home_dim_shape)
                                orderActivity.findViewById<TextView>(R.id.tv_top)
                                    .setTextColor(Color.parseColor("#FF636666"))
                                val mSalaryTV =
                                    orderActivity.findViewById<TextView>(R.id.tv_tip_salary)
                                mSalaryTV.gone()
                                // This local val shadows the activity property of the same name
                                // for the rest of this else block, so the assignment below sets
                                // tv_top's text, not anything on the activity.
                                val orderActivity =
                                    orderActivity.findViewById<TextView>(R.id.tv_top)
                                orderActivity.text = toOrderDetailModel.salary
                            }
                            // The duration unit depends on the type. With lengthEmployment 8, type
                            // "1" adds "工作时长：8小时" and type "2" adds "工作时长：8天".
                            if ("1" == toOrderDetailModel.recruitType) {
                                orderActivity.mPositionList.add("工作时长：" + toOrderDetailModel.lengthEmployment + "小时")
                            } else {
                                orderActivity.mPositionList.add("工作时长：" + toOrderDetailModel.lengthEmployment + "天")
                            }

                            // The tax rows are added only when the model's recruitOffline is
                            // exactly 0. The second entry is a bare label string in the same list,
                            // bound with the same item layout as the others.
                            if (toOrderDetailModel.recruitOffline != null && toOrderDetailModel.recruitOffline == 0) {
                                orderActivity.mPositionList.add("劳务代扣费用：" + toOrderDetailModel.taxMoney + "元")
                                orderActivity.mPositionList.add("劳务报酬税明细")
                            }
                            // The appointment time row is made visible and filled only for a
                            // non-empty value. Otherwise it is hidden, so a stale value from a
                            // previous emission cannot remain.
                            if (toOrderDetailModel.appointmentTime != null && toOrderDetailModel.appointmentTime !=""){
                                var yyTimem = "预约时间：" + orderActivity.getNullString(toOrderDetailModel.appointmentTime)
                                orderActivity.findViewById<TextView>(R.id.tv_gw_yy_time).visible()
                                val tv_gw_yy_time =
                                    orderActivity.findViewById<TextView>(R.id.tv_gw_yy_time)
                                tv_gw_yy_time.text = yyTimem
                            }else{
                                orderActivity.findViewById<TextView>(R.id.tv_gw_yy_time).gone()
                            }

                            // The end time row is always made visible for types "1" and "2". The
                            // value passes through the activity's getNullString before display.
                            val endTime = "截止时间：" + orderActivity.getNullString(toOrderDetailModel.endTime)
                            orderActivity.findViewById<TextView>(R.id.tv_gw_end_time).visible()
                            val tv_gw_end_time =
                                orderActivity.findViewById<TextView>(R.id.tv_gw_end_time)
                            tv_gw_end_time.text = endTime
                        }
                        // The publish time is shown for every recruit type. A null addTime is
                        // rendered as the text "null" by string concatenation.
                        val tv_gw_push_time =
                            orderActivity.findViewById<TextView>(R.id.tv_gw_push_time)
                        tv_gw_push_time.text = "发布时间：" + toOrderDetailModel.addTime
                        // The grid is configured with the vertical extension and the argument 2,
                        // then bound to mPositionList using the item layout and the item binder
                        // built from this observer.
                        val mRecycleView =
                            orderActivity.findViewById<RecyclerView>(R.id.advert_grid_rv)
                                .vertical(2)
                        mRecycleView.bindData(orderActivity.mPositionList,
                            R.layout.zp_gw_detail_item,
                            ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingLambda2x1(this))
                        // mPositionList is the same list instance refilled in place on every
                        // Success, so the existing adapter is told to redraw explicitly. If no
                        // adapter is attached, the safe call skips this.
                        orderActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.apply {
                            notifyDataSetChanged()
                        }
                        val mEndAddress =
                            orderActivity.findViewById<TextView>(R.id.tv_address_detail)
                        // The label concatenates the address directly, while endWorkAddress maps
                        // null to "暂无". The stored value and the shown text can therefore differ
                        // when the address is missing.
                        mEndAddress.text = "工作地址:" + toOrderDetailModel.workAddress
                        orderActivity.endWorkAddress = toOrderDetailModel.workAddress ?: "暂无"

                        // Called after the fields above are stored, with the full model. It runs
                        // for every status, before the status buttons are configured.
                        orderActivity.buleUserShow(toOrderDetailModel)


                        // Sets default button visibility before the switch: accept shown and
                        // cancel hidden. Statuses that need otherwise override it, and an unlisted
                        // or null status keeps these defaults and leaves tv_status untouched.
                        orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept).visible()
                        orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).gone()
                        orderActivity.orderStatus = toOrderDetailModel.orderStatus
                        // Only "1" (accepted) and "10" (signed up) reveal the cancel button, and
                        // "10" also hides accept. "8" greys the accept background. "11" and "12"
                        // hide both buttons, and "9" changes only the status text.
                        when (toOrderDetailModel.orderStatus) {
                            "1" -> {
                                //已接单
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "已接单"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "确认到达"
                                val tvCancer = orderActivity.findViewById<TextView>(R.id.tv_cancer)
                                tvCancer.text = "取消订单"
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).visible()
                            }
                            "2" -> {
                                //已到达
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "已到达"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "开始工作"
                            }
                            "3" -> {
                                //工作中
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "工作中"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "工作完成"
                            }
                            "4" -> {
                                //待结算
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "待结算"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "客服介入"
                            }
                            "5" -> {
                                //待评论
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "待评论"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "立即评价"
                            }
                            "6" -> {
                                //已完成
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "已完成"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "客服介入"
                            }
                            "7" -> {
                                //已取消
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "已取消"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "删除订单"
                            }
                            "8" -> {
                                //异常订单
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "异常订单"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_accept)
                                tvAccept.text = "申诉中"
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept)
                                    .setBackgroundColor(orderActivity.color(R.color.FF999999))
                            }
                            "9" -> {
                                //已删除
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "已删除"
                            }
                            "10" -> {
                                //已报名
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "已报名"
                                val tvAccept = orderActivity.findViewById<TextView>(R.id.tv_cancer)
                                tvAccept.text = "取消报名"
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept).gone()
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).visible()
                            }
                            "11" -> {
                                //已拒绝
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "已拒绝"
                                orderActivity.findViewById<TextView>(R.id.tv_status)
                                    .setBackgroundResource(R.drawable.home_dim_shape)
                                orderActivity.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(Color.parseColor("#FF636666"))
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept).gone()
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).gone()
                            }
                            "12" -> {
                                //报名成功
                                val tvOrderStatus =
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                tvOrderStatus.text = "报名成功"
                                // Within a successful sign-up, isClearing "2" replaces the label
                                // with the settled text and applies the same dimmed grey styling
                                // used for rejected orders.
                                if ("2" == toOrderDetailModel.isClearing) {
                                    val tvOrderStatus =
                                        orderActivity.findViewById<TextView>(R.id.tv_status)
                                    tvOrderStatus.text = "已结算"
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                        .setBackgroundResource(R.drawable.home_dim_shape)
                                    orderActivity.findViewById<TextView>(R.id.tv_status)
                                        .setTextColor(Color.parseColor("#FF636666"))
                                }
                                //已经成功了，不需要下面两个按钮
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept).gone()
                                orderActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer).gone()
                            }
                        }

                        // Remarks and job requirements both fall back to "无" when null or empty,
                        // so the text views never keep an earlier order's content.
                        if (toOrderDetailModel.remarks != null && toOrderDetailModel.remarks != "") {
                            val mRemakeTV = orderActivity.findViewById<TextView>(R.id.content)
                            mRemakeTV.text = toOrderDetailModel.remarks
                        } else {
                            val mRemakeTV = orderActivity.findViewById<TextView>(R.id.content)
                            mRemakeTV.text = "无"
                        }
                        if (toOrderDetailModel.jobRequirements != null && toOrderDetailModel.jobRequirements != "") {
                            val mContent = orderActivity.findViewById<TextView>(R.id.rz_content)
                            mContent.text = toOrderDetailModel.jobRequirements
                        } else {
                            val mContent = orderActivity.findViewById<TextView>(R.id.rz_content)
                            mContent.text = "无"
                        }
                        // Any recruitType other than "3", including null, hides the content hint
                        // label and its container. Type "3" leaves them as the layout defines.
                        if (toOrderDetailModel.recruitType != "3") {
                            orderActivity.findViewById<TextView>(R.id.content_hint).gone()
                            orderActivity.findViewById<XUILinearLayout>(R.id.content_hint_view).gone()
                        }
                        // Company info is shown for an online order only when the model's orders
                        // value is "1". For an offline order it is shown only when the activity's
                        // isAgreeEnroll, copied from the model above, is true.
                        if (orderActivity.isOnLineOrder) {
                            if (toOrderDetailModel.orders == "1") {
                                orderActivity.showCompanyInfo(true)
                            } else {
                                orderActivity.showCompanyInfo(false)
                            }
                        } else {
                            if (orderActivity.isAgreeEnroll) {
                                orderActivity.showCompanyInfo(true)
                            } else {
                                orderActivity.showCompanyInfo(false)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Reached after a null payload, a normal render or a caught exception alike, so
                // the dialog from Loading is always closed on these paths.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // The error toast appears only for a non-empty message. With an empty message the
                // dialog still closes, and nothing is shown to the user.
                val e = it.error
                if (e.errorMsg != "") {
                    showToast(e.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
