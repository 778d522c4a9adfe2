/*
 * Turns view-model states into a job-detail screen: Loading opens a loading dialog, Success fills
 * a QzGwCustomDetailActivity from a HomeRecruitDetailModel, and Error shows the server's message
 * as a toast. The observer keeps two references. The BaseActivity controls the dialog. The detail
 * activity's public fields (phones, order id, coordinates, flags, mPositionList) are written here
 * for the activity to use later. Inside Success the order of steps matters: isOnLineOrder and
 * isAgreeEnroll are set first and then decide the action buttons, the contact card and
 * showCompanyInfo. Visibility set early can be undone by the audit-status and user-type checks
 * near the end. Any exception raised while rendering is caught and printed, and the dialog is
 * still dismissed afterwards.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.setBlueText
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
 * T is unconstrained because onChanged checks the runtime type itself. Only VmState.Loading,
 * VmState.Success and VmState.Error have a branch, and any other value passed in does nothing.
 */
class QzGwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private var baseActivity: BaseActivity,private var detailActivity:QzGwCustomDetailActivity) : Observer<T> {

    override fun onChanged(state: T) {
            when (state) {
                is VmState.Loading -> {
                    // Only the Success or Error branch below closes this dialog, so a Loading with
                    // no later result leaves it showing.
                    baseActivity.showLoadingDialog()
                }
                is VmState.Success<*> -> {
                    // The cast accepts a null payload. In that case all rendering is skipped, but
                    // the dialog is still dismissed at the end of this branch.
                    val data = state.data as HomeRecruitDetailModel?
                    if (data != null) {
                        // An exception from a view lookup or a model field stops the remaining
                        // steps. Views already changed before it keep their new state, and nothing
                        // is rolled back.
                        try{
                            detailActivity.userRegisterPhone = data.userRegisterPhone
                            // recruitOffline null or any value other than 0 picks the first image,
                            // and only exactly 0 picks the second. For recruitType "3" this image
                            // is hidden again a little further down, whichever one was loaded.
                            if(data?.recruitOffline ==null || data?.recruitOffline!=0){
                                detailActivity.findViewById<ImageView>(R.id.img_work_desc).loadImg(
                                    url = "https://cdn.example/20221216_enroll_process.png"
                                )
                            }else{
                                detailActivity.findViewById<ImageView>(R.id.img_work_desc).loadImg(
                                    url = "https://cdn.example/20221216_ptxj_work_process.png"
                                )
                            }

                            // isFill must be exactly 1 to show tv_add_money. A null value, 0 or
                            // any other number hides it with gone, so it takes no space.
                            if(data?.isFill !=null && data?.isFill==1 ){
                                detailActivity.findViewById<TextView>(R.id.tv_add_money).visible()
                            }else{
                                detailActivity.findViewById<TextView>(R.id.tv_add_money).gone()
                            }

                            // A null title becomes an empty string so the share text never starts
                            // with the word null.
                            val recruitTitle=if(data?.recruitTitle!=null) data?.recruitTitle else ""
                            // A count of null or "0" falls back to the generic label. For example,
                            // recruitCount "5" gives 任务5人.
                            val recruitCount=if(data?.recruitCount!=null && data?.recruitCount !="0") "任务"+data?.recruitCount+"人" else "任务多人"
                            // Example: title "A", count "5" and salary "100" give "A 任务5人,100".
                            // The !! is reached only after the null check above, so it cannot
                            // throw here.
                            detailActivity.shareDesc = recruitTitle +" "+recruitCount+","+data!!.salary
                            detailActivity.vip=data.vip
                            // Picture URLs are copied in server order. A null pictures list passes
                            // an empty list to setImages, and an empty list also replaces any
                            // images shown earlier.
                            var imgList= arrayListOf<String>()
                            if(data?.pictures!=null){
                                for(model in data?.pictures!!){
                                    imgList.add(model.url)
                                }
                            }
                            detailActivity.findViewById<MultiView>(R.id.multi_view).setImages(imgList)


                            // These fields are copied onto the activity so that its other handlers
                            // can read them after this callback returns.
                            detailActivity.userPhone=data.userPhone
                            detailActivity.orderId=data?.orderId
                            detailActivity.jobSeekersId=data.userId
                            detailActivity.orderType=data.recruitType

                            // phone_view is shown first and then, for type "3", made invisible,
                            // which keeps its layout space. It can still be removed entirely by
                            // the audit or admin checks at the end.
                            detailActivity.findViewById<XUIRelativeLayout>(R.id.phone_view).visible()
                            if (data?.recruitType!=null && data?.recruitType=="3") {
                                detailActivity.findViewById<XUIRelativeLayout>(R.id.phone_view).invisible()
                                // For type "3" the price shows the raw salary. Other types show
                                // totalSalaryTime, or 面议 when that is null.
                                detailActivity.findViewById<TextView>(R.id.tv_price).text =
                                    data?.salary
                                detailActivity.findViewById<ImageView>(R.id.img_work_desc).gone()
                            } else {
                                detailActivity.findViewById<TextView>(R.id.tv_price).text =
                                    if (data?.totalSalaryTime != null) data.totalSalaryTime else "面议"
                            }


                            // The job's coordinates are stored on the activity together with
                            // endWorkAddress further down.
                            detailActivity.eLat=data.latitude
                            detailActivity.eLng=data.longitude

                            detailActivity.findViewById<TextView>(R.id.tv_work_name).text =
                                data?.recruitTitle
                            // The status label is first derived from auditStruts. When
                            // isRecruitFull is exactly "1", it is overwritten with 已招满 in red,
                            // whatever auditStruts said.
                            detailActivity.findViewById<TextView>(R.id.tv_status).text =
                                app.getAuditStruts(data?.auditStruts)
                            if (data?.isRecruitFull == "1") {
                                detailActivity.findViewById<TextView>(R.id.tv_status).text =
                                    "已招满"
                                detailActivity.findViewById<TextView>(R.id.tv_status)
                                    .setBackgroundResource(R.drawable.home_red_shape)
                                detailActivity.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(Color.parseColor("#FFFF4734"))
                            }
                            // Both action bars start hidden so that each recruitType branch below
                            // only has to show the one it wants. A recruitType outside "1", "2"
                            // and "3" therefore ends with neither bar visible.
                            detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_on).gone()
                            detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).gone()
                            app.getGwTitle(data?.recruitType)
                            //根据类型来判断
                            detailActivity.isOnLineOrder =
                                data?.recruitOffline != null && data?.recruitOffline == 0
                            // isAgreeEnroll is true only for isAgree equal to "1". isOnLineOrder,
                            // set just above, is true only for recruitOffline exactly 0. Both
                            // flags are read again by the contact card and showCompanyInfo steps.
                            detailActivity.isAgreeEnroll =
                                if (data?.isAgree != null && data?.isAgree == "1") true else false
                            // A recruitType that is null or anything other than "1", "2" or "3"
                            // skips this block. tv_top, tv_tip_salary and the content hints then
                            // keep whatever the layout or an earlier emission left.
                            when (data?.recruitType) {
                                "1", "2" -> {
                                    // For an urgent job, tv_top keeps its default style and the
                                    // salary goes to tv_tip_salary. Otherwise tv_top is restyled
                                    // grey, shows the salary itself, and tv_tip_salary is removed.
                                    if (data?.isUrgent == "1") {
                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .visible()
                                        detailActivity.findViewById<TextView>(R.id.tv_tip_salary)
                                            .text =
                                            data?.salary
                                    } else {//不紧急

                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .visible()
                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .setBackgroundResource(R.drawable.home_dim_shape)
                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .setTextColor(Color.parseColor("#FF636666"))
                                        detailActivity.findViewById<TextView>(R.id.tv_tip_salary)
                                            .gone()
                                        detailActivity.findViewById<TextView>(R.id.tv_top).text =
                                            data?.salary
                                    }
                                    // Types "1" and "2" remove the hint text and its container.
                                    // Type "3" shows both of them again.
                                    detailActivity.findViewById<TextView>(R.id.content_hint)
                                        .gone()
                                    detailActivity.findViewById<XUILinearLayout>(R.id.content_hint_view)
                                        .gone()

                                    // This branch writes isOnLineOrder with the same test as
                                    // above, so the flag is consistent whichever branch runs.
                                    if (data?.recruitOffline != null && data?.recruitOffline == 0){
                                        //线上
                                        detailActivity.isOnLineOrder = true
                                        // Any orders value other than null or "0" counts as
                                        // already taken. Then rr_accept_on appears only if
                                        // cancelOrder is "1"; otherwise neither action bar is
                                        // shown.
                                        if (data?.orders != null && data?.orders != "0") {//点击了接单

                                            if (data?.cancelOrder == "1") {
                                                detailActivity.findViewById<TextView>(
                                                    R.id.tv_cancer
                                                ).text = "取消接单"
                                                detailActivity.findViewById<XUIRelativeLayout>(
                                                    R.id.rr_accept_on
                                                ).visible()
                                            }
                                        } else {//没有接单过
                                            // The button label is set even when the job is full,
                                            // but the bar holding it is hidden again just below.
                                            detailActivity.findViewById<TextView>(R.id.tv_accept).text =
                                                "我要接单"
                                            //人员没到上限就显示按钮
                                            detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                                .visible()
                                            // When isRecruitFull is "1", the accept bar that was
                                            // just shown is hidden again, so a full job offers no
                                            // accept action.
                                            if(data?.isRecruitFull=="1"){
                                                detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).gone()
                                            }
                                        }
                                    }else{
                                        // The offline path has the same structure as the online
                                        // one and uses the 报名 wording instead of 接单.
                                        detailActivity.isAgreeEnroll = data?.isAgree == "1"
                                        detailActivity.isOnLineOrder = false
                                        if (data?.orders != null && data?.orders != "0") {
                                            if (data?.cancelOrder == "1") {
                                                detailActivity.findViewById<TextView>(
                                                    R.id.tv_cancer
                                                ).text = "取消报名"
                                                detailActivity.findViewById<XUIRelativeLayout>(
                                                    R.id.rr_accept_on
                                                ).visible()
                                            }
                                        } else {//没有报名过
                                            // The label is set before the full check, as in the
                                            // online branch, and the bar is hidden again below
                                            // when isRecruitFull is "1".
                                            detailActivity.findViewById<TextView>(R.id.tv_accept).text =
                                                "我要报名"
                                            //人员没到上限就显示按钮
                                            detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                                .visible()
                                            if(data?.isRecruitFull=="1"){
                                                detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).gone()
                                            }
                                        }
                                    }
                                }
                                "3" -> {

                                    // Type "3" shows the distance text in the slot the other types
                                    // use for salary. The urgent and non-urgent styling is split
                                    // the same way as for types "1" and "2".
                                    if (data?.isUrgent == "1") {
                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .visible()
                                        detailActivity.findViewById<TextView>(R.id.tv_tip_salary)
                                            .text = "距您" + data?.distance + "公里"
                                    } else {
                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .visible()
                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .setBackgroundResource(R.drawable.home_dim_shape)
                                        detailActivity.findViewById<TextView>(R.id.tv_top)
                                            .setTextColor(Color.parseColor("#FF636666"))
                                        detailActivity.findViewById<TextView>(R.id.tv_tip_salary)
                                            .gone()
                                        detailActivity.findViewById<TextView>(R.id.tv_top).text =
                                            "距您" + data?.distance + "公里"
                                    }
                                    detailActivity.findViewById<TextView>(R.id.content_hint)
                                        .visible()
                                    detailActivity.findViewById<XUILinearLayout>(R.id.content_hint_view)
                                        .visible()
                                    //判断是否投递过了
                                    if (data?.delivery == null || data?.delivery == "0") {
                                        // A delivery value of null or "0" offers the submit-resume
                                        // button. Any other value shows rr_send_resume instead.
                                        // isRecruitFull is not checked on this path.
                                        detailActivity.findViewById<TextView>(R.id.tv_accept).text =
                                            "投递简历"
                                        detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                            .visible()
                                    } else {
                                        detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_send_resume).visible()
                                    }
                                }
                            }
                            // A collect value of null or "0" shows the not-collected icon. Every
                            // other value shows the collected icon.
                            if (data?.collect == null || data?.collect == "0") {
                                detailActivity.findViewById<ImageView>(R.id.img_sc)
                                    .setImageResource(R.mipmap.qz_gw_uncollect)
                            } else {
                                detailActivity.findViewById<ImageView>(R.id.img_sc)
                                    .setImageResource(R.mipmap.qz_gw_collected)
                            }


                            //设置ui
                            val experience =
                                if (data?.experience != null && data?.experience != "") {
                                    // Codes "1" to "5" map to experience labels. An unknown code
                                    // gives an empty string, so that line is left out of
                                    // mPositionList.
                                    when (data.experience) {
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
                                } else {
                                    ""
                                }


                            // 不限 is kept as it is. Any other non-empty range gets the 岁 suffix, so
                            // "18-35" becomes 18-35岁. A null or empty ageScope gives an empty
                            // string, and the line is left out.
                            val age =
                                if (data?.ageScope != null && data?.ageScope != "") if (data?.ageScope == "不限") "不限" else data?.ageScope + "岁" else ""
                            val sex =
                                if (data?.sex != null && data?.sex != "") {
                                    // Codes "1" to "3" map to the sex labels. Any other value
                                    // gives an empty string and the line is left out.
                                    when (data.sex) {
                                        "1" -> {
                                            "不限"
                                        }
                                        "2" -> {
                                            "男"
                                        }
                                        "3" -> {
                                            "女"
                                        }
                                        else -> ""
                                    }
                                } else {
                                    ""
                                }

                            // The list belongs to the activity and the adapter reads it by
                            // position. Clearing it first keeps a second Success emission from
                            // adding every entry twice.
                            detailActivity.mPositionList.clear()
                            detailActivity.mPositionList.add("任务类型：" + data?.positionName)
                            detailActivity.mPositionList.add("任务人数：" + data?.recruitCount + "人")
                            detailActivity.mPositionList.add("结算方式：" + data?.recruitStyle)
                            // The education label comes from app.getEducation using the model's
                            // educationType code.
                            var education = app.getEducation(data?.educationType)
                            //临时工传入相同的
                            if (data?.recruitType == "3") {
                                education = app.getEducation(data?.educationType)
                                detailActivity.mPositionList.add("学历要求：" + education)
                            }
                            detailActivity.mPositionList.add("学历要求：" + education)
                            // The optional lines are added only when non-empty, so the number of
                            // grid items changes from job to job.
                            if (experience != "") detailActivity.mPositionList.add("工作经验：" + experience)
                            if (sex != "") detailActivity.mPositionList.add("性别要求：" + sex)
                            if (age != "") detailActivity.mPositionList.add("年龄要求：" + age)
                            // Both time lines are hidden first, and only types "1" and "2" bring
                            // them back. This stops a type "3" result from showing values left by
                            // an earlier emission.
                            detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).gone()
                            detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).gone()
                            when(data?.recruitType){
                                "2","1"->{
                                    // A null lengthEmployment shows 面议. Otherwise the unit is
                                    // appended directly: "8" with priceUnit "h" gives 工作时长：8h. A
                                    // null unit is treated as an empty string.
                                    if(data?.lengthEmployment==null){
                                        detailActivity.mPositionList.add("工作时长：" + "面议")
                                    }else{
                                        detailActivity.mPositionList.add("工作时长：" + data?.lengthEmployment + (if(data?.priceUnit!=null) data?.priceUnit else ""))
                                    }
                                    //到场时间
                                    val appointmentTime=detailActivity.getNullString(data?.appointmentTime)
                                    detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).visible()
                                    // The appointment and end times both go through the activity's
                                    // getNullString before they are shown.
                                    detailActivity.findViewById<TextView>(R.id.tv_gw_yy_time).text="预约时间："+appointmentTime

                                    detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).visible()
                                    detailActivity.findViewById<TextView>(R.id.tv_gw_end_time).text="截止时间："+detailActivity.getNullString(data?.endTime)
                                }
                            }
                            // The publish time is concatenated directly, so a null addTime appears
                            // as the text null.
                            detailActivity.findViewById<TextView>(R.id.tv_gw_push_time).text = "发布时间：" + data?.addTime
                            // Binds mPositionList to zp_gw_detail_item rows. Each row sets
                            // tv_item_name from the list entry at its position, so the rows always
                            // reflect the list's current contents.
                            detailActivity.findViewById<RecyclerView>(R.id.advert_grid_rv)
                                .vertical(2)
                                .bindData(
                                    detailActivity.mPositionList,
                                    R.layout.zp_gw_detail_item
                                ) { holder, _, position ->
                                    holder.setText(R.id.tv_item_name, detailActivity.mPositionList[position])
                                }

                            // Tells whatever adapter is attached after binding to redraw
                            // everything. When there is no adapter, the safe call does nothing.
                            detailActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()
                            // endWorkAddress is set from workAddress and kept on the activity. The
                            // label here prefixes the same value for display.
                            detailActivity.findViewById<TextView>(R.id.tv_address_detail).text =
                                "任务地址:" + data?.workAddress
                            detailActivity.endWorkAddress = data.workAddress
                            // A null remarks or jobRequirements value shows 无, so these text
                            // blocks never appear empty because of a null.
                            detailActivity.findViewById<TextView>(R.id.content).text =
                                if (data?.remarks != null) data.remarks else "无"
                            detailActivity.findViewById<TextView>(R.id.rz_content).text =
                                if (data?.jobRequirements != null) data.jobRequirements else "无"

                            // A null orders value is stored as "0" on the activity, matching how
                            // this callback treats null orders as not taken.
                            detailActivity.orders = if (data.orders != null) data.orders else "0"
                            //判断是否实名
                            if (data?.authStatus == "3") {//实名认证了

                                // authStatus "3" selects the company card, which shows the company
                                // name plus contact and phone. Any other value selects the
                                // personal card, with the contact name as the title and the phone
                                // alone. In both cards the details are shown in plain text only
                                // when the user may see them; otherwise setBlueText and isBlue =
                                // true are used.
                                detailActivity.findViewById<TextView>(R.id.tv_js).text = "公司介绍"
                                // Online jobs unlock the details once orders is taken. Offline
                                // jobs unlock them through isAgreeEnroll instead.
                                if (detailActivity.isOnLineOrder) {
                                    if (data?.orders != null && data?.orders != "0") {
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title).text =
                                            data?.companyName
                                        // The phone number passes through the activity's
                                        // changPhoneNumber before it is shown, in every branch of
                                        // this card.
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name).text =
                                            data?.recruitContact + "  " + phone
                                        detailActivity.findViewById<TextView>(R.id.work_address).text =
                                            if (data?.companyAddress != null) data?.companyAddress else "暂无"
                                        // An empty or null headPortrait loads the default tx
                                        // image. Otherwise the avatar is set to circle mode before
                                        // the URL is loaded, so the crop applies to the new image.
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait)
                                        }
                                    } else {
                                        // This is the locked variant. The same fields go through
                                        // setBlueText, and the avatar is loaded with isBlue =
                                        // true.
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                            .setBlueText(data?.companyName)
                                        //手机号转换
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name)
                                            .setBlueText(data?.recruitContact + "  " + phone)
                                        detailActivity.findViewById<TextView>(R.id.work_address)
                                            .setBlueText(if (data?.companyAddress != null) data?.companyAddress else "暂无")
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx, isBlue = true)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait, isBlue = true)
                                        }
                                    }
                                } else {
                                    if (detailActivity.isAgreeEnroll) {//允许看到
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title).text =
                                            data?.companyName
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name).text =
                                            data?.recruitContact + "  " + phone
                                        detailActivity.findViewById<TextView>(R.id.work_address).text =
                                            if (data?.companyAddress != null) data?.companyAddress else "暂无"
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait)
                                        }
                                    } else {//不允许看到
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                            .setBlueText(data?.companyName)
                                        //手机号转换
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name)
                                            .setBlueText(data?.recruitContact + "  " + phone)
                                        detailActivity.findViewById<TextView>(R.id.work_address)
                                            .setBlueText(if (data?.companyAddress != null) data?.companyAddress else "暂无")
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx, isBlue = true)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait, isBlue = true)
                                        }
                                    }
                                }
                                // The company icons are set after either visibility variant, so
                                // they depend only on authStatus.
                                detailActivity.findViewById<ImageView>(R.id.img_user_status)
                                    .setImageResource(R.mipmap.gw_company)
                                detailActivity.findViewById<ImageView>(R.id.img_certification)
                                    .setImageResource(R.mipmap.compayny_certification)
                            } else {
                                // Any authStatus other than "3", including null, lands here and is
                                // shown as a personal poster.
                                detailActivity.findViewById<TextView>(R.id.tv_js).text = "个人介绍"
                                if (detailActivity.isOnLineOrder) {
                                    if (data?.orders != null && data?.orders != "0") {
                                        //换手机号
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title).text =
                                            data?.recruitContact
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name).text =
                                            phone
                                        detailActivity.findViewById<TextView>(R.id.work_address).text =
                                            if (data?.companyAddress != null) data?.companyAddress else "暂无"
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait)
                                        }
                                    } else {
                                        // This is the locked personal variant. The contact name,
                                        // phone and address go through setBlueText.
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                            .setBlueText(data?.recruitContact)
                                        //换手机号
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name)
                                            .setBlueText(phone)
                                        detailActivity.findViewById<TextView>(R.id.work_address)
                                            .setBlueText(if (data?.companyAddress != null) data?.companyAddress else "暂无")
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx, isBlue = true)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait, isBlue = true)
                                        }
                                    }
                                } else {
                                    // The offline personal card is unlocked by isAgreeEnroll,
                                    // which was derived from isAgree being "1".
                                    if (detailActivity.isAgreeEnroll) {
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title).text =
                                            data?.recruitContact
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name).text =
                                            phone
                                        detailActivity.findViewById<TextView>(R.id.work_address).text =
                                            if (data?.companyAddress != null) data?.companyAddress else "暂无"
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait)
                                        }
                                    } else {
                                        detailActivity.findViewById<TextView>(R.id.tv_use_title)
                                            .setBlueText(data?.recruitContact)
                                        //换手机号
                                        val phone = detailActivity.changPhoneNumber(data.userPhone)
                                        detailActivity.findViewById<TextView>(R.id.tv_name)
                                            .setBlueText(phone)
                                        detailActivity.findViewById<TextView>(R.id.work_address)
                                            .setBlueText(if (data?.companyAddress != null) data?.companyAddress else "暂无")
                                        if (data?.headPortrait == "" || data?.headPortrait == null) {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = R.mipmap.tx, isBlue = true)
                                        } else {
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .setCircle(true)
                                            detailActivity.findViewById<RadiusImageView>(R.id.work_img)
                                                .loadImg(url = data?.headPortrait, isBlue = true)
                                        }
                                    }
                                }
                                // The personal icons mirror the company icons set in the other
                                // branch.
                                detailActivity.findViewById<ImageView>(R.id.img_user_status)
                                    .setImageResource(R.mipmap.gw_user)
                                detailActivity.findViewById<ImageView>(R.id.img_certification)
                                    .setImageResource(R.mipmap.user_certification)
                            }
                            // This is the final override of the action bars and it only ever hides
                            // them. For a job that is not online, auditStruts "12" hides both
                            // bars. For an online job, any auditStruts other than "1" or "3" hides
                            // both.
                            if (data?.recruitOffline == null || data?.recruitOffline != 0) {
                                if (data?.auditStruts == "12") {
                                    detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                        .gone()
                                    detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_on)
                                        .gone()
                                }
                            } else {//线上的只有两个，可以接单中，已接单
                                if (data?.auditStruts != "1" && data?.auditStruts != "3") {
                                    detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                        .gone()
                                    detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_on)
                                        .gone()
                                }
                            }
                            // auditStruts "7" removes the chat and phone entries even though
                            // phone_view was made visible earlier.
                            if (data?.auditStruts == "7") {
                                detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_chat).gone()
                                detailActivity.findViewById<XUIRelativeLayout>(R.id.phone_view).gone()
                            }
                            //管理员不可以接单
                            if (app.userType == "2") {//管理员
                                // For app.userType "2", chat, phone and both action bars are
                                // removed. This is the last visibility step, so nothing above can
                                // show them again.
                                detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_chat).gone()
                                detailActivity.findViewById<XUIRelativeLayout>(R.id.phone_view).gone()
                                detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_ok)
                                    .gone()
                                detailActivity.findViewById<XUIRelativeLayout>(R.id.rr_accept_on)
                                    .gone()
                            }
                            //是否显示公司介绍
                            if (detailActivity.isOnLineOrder) {
                                // Here orders must equal exactly "1". The button logic earlier
                                // treats any value other than null or "0" as taken, so orders "2"
                                // shows the cancel bar but gives showCompanyInfo(false).
                                if (data?.orders == "1") {
                                    detailActivity.showCompanyInfo(true)
                                } else {
                                    detailActivity.showCompanyInfo(false)
                                }
                            } else {//非平台
                                // For jobs that are not online, the company info follows
                                // isAgreeEnroll, the same flag that chose between the plain and
                                // the blue contact card.
                                if (detailActivity.isAgreeEnroll) {
                                    detailActivity.showCompanyInfo(true)
                                } else {
                                    detailActivity.showCompanyInfo(false)
                                }
                            }

                        }catch (e:Exception){
                            // The exception is only printed. No toast or error state is shown, and
                            // the screen keeps whatever was rendered before the failure.
                            e.printStackTrace()
                        }
                    }
                    // This runs for a null payload and after a caught exception as well, so the
                    // dialog opened by Loading is always closed once a Success arrives.
                    baseActivity.dismissLoadingDialog()
                }

                is VmState.Error -> {

                    var error=state as VmState.Error
                    // An empty errorMsg shows no toast, but the dialog is still dismissed below.
                    if(error.error.errorMsg!="") {
                        showToast(error.error.errorMsg)
                    }
                    baseActivity.dismissLoadingDialog()
                }
            }
        }

}
