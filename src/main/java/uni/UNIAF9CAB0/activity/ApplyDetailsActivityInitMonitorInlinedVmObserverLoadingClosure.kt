/*
 * Binds a view-model state stream onto an applyDetailsActivity screen. Loading opens a dialog.
 * Success casts the payload to applyDetailsModel, switches sections between visible, invisible and
 * gone, fills texts and ratings, copies ids and contact values into fields of ma, and refreshes
 * ma.list through ma.addpter. Error shows a toast. Both Success and Error close the dialog on
 * baseActivity, so every Loading is expected to be followed by one of them. The screen's layout
 * must already be set on ma, because every view is looked up by id on each emission.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.applyDetailsModel
import uni.UNIAF9CAB0.model.scheduleListdatachildModel

/**
 * T is unconstrained, but onChanged casts every value to VmState, so this observer is only usable
 * on a LiveData of VmState; any other value throws ClassCastException.
 */
class ApplyDetailsActivityInitMonitorInlinedVmObserverLoadingClosure<T>  (private val baseActivity: BaseActivity, private val ma:applyDetailsActivity):Observer<T>{
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                // The payload may be null. Then every data?. access yields null and the else paths
                // run, for example the second branch of the recruitOffline check.
                val data = state.data as applyDetailsModel?

                if(data?.recruitOffline== "0"){
                    ma.setWhiteTitle("接单详情")
                    ma.findViewById<XUIRelativeLayout>(R.id.go_pj_view).visible()
                    ma.findViewById<XUIRelativeLayout>(R.id.user2_view).gone()
                    ma.findViewById<XUIRelativeLayout>(R.id.user1_view).visible()
                    ma.findViewById<TextView>(R.id.title_mhint).text="个人介绍"
                }else{
                    ma.setWhiteTitle("报名详情")
                    ma.findViewById<TextView>(R.id.title_mhint).text="求职者介绍"

                    // This visibility is provisional: the userBossApplyPhone check further down
                    // sets bm_wo_view again, so that later check decides the final state.
                    ma.findViewById<XUILinearLayout>(R.id.bm_wo_view).visible()
                    ma.findViewById<XUIRelativeLayout>(R.id.user2_view).visible()
                    ma.findViewById<XUIRelativeLayout>(R.id.user1_view).gone()
                    // pl_view can be shown again below when accurateInformation is non-zero.
                    ma.findViewById<XUIRelativeLayout>(R.id.pl_view).gone()
                }
                // The apply button and its container appear only when the status code equals "10".
                if(data?.auditStrutsInt=="10"){
                    ma.findViewById<RelativeLayout>(R.id.go_bm).visible()
                    ma.findViewById<XUIRelativeLayout>(R.id.go_bm_view).visible()
                }else{
                    ma.findViewById<RelativeLayout>(R.id.go_bm).gone()
                    ma.findViewById<XUIRelativeLayout>(R.id.go_bm_view).gone()
                }

                // These ids are stored on the activity for use beyond this binding; a missing
                // value becomes an empty string rather than null.
                ma.jobSeekersId=data?.userId?:""
                ma.findViewById<TextView>(R.id.title_hint).text=data?.recruitTitle?:""
                // A null status or unit reaches setText as null, which TextView displays as empty
                // text.
                ma.findViewById<TextView>(R.id.order_status).setText(data?.auditStruts)
                ma.findViewById<TextView>(R.id.order_time).setText(data?.salaryUnit)//单位
                ma.recruitId=data?.recruitId?:""
                ma.resumeId=data?.resumeId?:""
                ma.findViewById<ImageView>(R.id.ja_icon).gone()

                ma.findViewById<TextView>(R.id.old_price).invisible()
                ma.findViewById<TextView>(R.id.price_count).setText(data?.totalSalaryTime?:"")

                // 是否急招(0：否；1：是)
                if(data?.isUrgent=="1"){
                    ma.findViewById<ImageView>(R.id.bm_jz_icon).visible()
                }else{
                    ma.findViewById<ImageView>(R.id.bm_jz_icon).gone()
                }

                ma.findViewById<TextView>(R.id.zp_gw).setText("招聘岗位："+(data?.positionName?:""))//招聘岗位
                ma.findViewById<TextView>(R.id.zp_count).setText("招聘人数："+(data?.recruitNumber?:"0")+"人")
                ma.findViewById<TextView>(R.id.zp_js).setText("结算方式："+(data?.recruitStyle?:""))
                ma.findViewById<TextView>(R.id.zp_sc).setText("工作时长："+data?.lengthEmployment+"/"+data?.priceUnit)

                // This only hides the view; the observer never makes zp_yy_time visible again, so
                // once hidden it stays hidden for later Success emissions, even though its text is
                // still set below.
                if(data?.appointmentTime==null){
                    ma.findViewById<TextView>(R.id.zp_yy_time).gone()
                }

                ma.findViewById<TextView>(R.id.zp_yy_time).setText("预约时间："+(data?.appointmentTime?:"长期"))
                ma.findViewById<TextView>(R.id.zp_pull_time).setText("发布时间："+(data?.publishTime?:"长期"))
                ma.findViewById<TextView>(R.id.zp_gz_time).setText("截止时间："+(data?.endTime?:"长期"))
                ma.findViewById<TextView>(R.id.zp_gz_adress).setText("工作地址："+(data?.workAddress?:""))
                // A null requirement gets the fallback through the elvis. An empty string is
                // caught by the next check, so both cases show the same placeholder.
                ma.findViewById<TextView>(R.id.order_content).setText(data?.jobRequirements?:"无")
                if(data?.jobRequirements==""){
                    ma.findViewById<TextView>(R.id.order_content).setText("无")
                }

                // Inside this branch data is smart-cast to non-null, because data?.userApplyPhone
                // != null implies data != null. The raw number is kept in qzPhone, and only the
                // result of changPhoneNumber is displayed.
                if(data?.userApplyPhone!=null){
                    ma.findViewById<XUILinearLayout>(R.id.qz_bm_view).visible()
                    ma.findViewById<XUIRelativeLayout>(R.id.q_user_view).visible()
                    ma.qzPhone=data.userApplyPhone
                    val Phone= ma.changPhoneNumber(data.userApplyPhone)
                    ma.findViewById<TextView>(R.id.tel_hint1).setText(data.username + ":" + Phone)
                }else{
                    ma.findViewById<XUILinearLayout>(R.id.qz_bm_view).gone()
                    ma.findViewById<XUIRelativeLayout>(R.id.q_user_view).gone()
                }
                // The WeChat name is stored on ma as well as shown, unlike the boss WeChat name
                // below, which is only displayed.
                if(data?.wxName!=null){
                    ma.findViewById<XUIRelativeLayout>(R.id.wx_view).visible()
                    ma.qzWzName=data.wxName
                    ma.findViewById<TextView>(R.id.wx_hint1).setText("微信号:"+(data.wxName))
                }else{
                    ma.findViewById<XUIRelativeLayout>(R.id.wx_view).gone()
                }

                // This check has the final say on bm_wo_view, overriding whatever the offline
                // branch set.
                if(data?.userBossApplyPhone!=null){
                    ma.findViewById<XUILinearLayout>(R.id.bm_wo_view).visible()
                    ma.findViewById<XUIRelativeLayout>(R.id.user_view).visible()
                    ma.findViewById<TextView>(R.id.tel_hint2).setText("手机号:"+(data.userBossApplyPhone))
                }else{
                    ma.findViewById<XUILinearLayout>(R.id.bm_wo_view).gone()
                    ma.findViewById<XUIRelativeLayout>(R.id.user_view).gone()
                }
                if(data?.wxBossName!=null){
                    ma.findViewById<XUIRelativeLayout>(R.id.wx_view2).visible()
                    ma.findViewById<TextView>(R.id.wx_hint).setText("微信号:"+(data.wxBossName))
                }else{
                    ma.findViewById<XUIRelativeLayout>(R.id.wx_view2).gone()

                }
                // The list is cleared and refilled in place, so the adapter holding the same list
                // instance sees the new rows after notifyDataSetChanged. A null scheduleList
                // leaves the list empty.
                ma.list.clear()
                ma.list.addAll(data?.scheduleList?: mutableListOf<scheduleListdatachildModel>())
                ma.addpter.notifyDataSetChanged()

                //个人信息
                ma.findViewById<RadiusImageView>(R.id.user_logo).loadImg(data?.userHeadPortrait, R.mipmap.jl_user_icon, isCircle = true)
                if(data?.sex!=null){
                    ma.findViewById<ImageView>(R.id.sex_icon).visible()

                    // The icon choice is a plain equality test: any non-null value that differs
                    // from the compared string gets the second icon.
                    if(data.sex=="男")
                        ma.findViewById<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nan_icon)
                   else
                        ma.findViewById<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nv_icon)

                }else{
                    ma.findViewById<ImageView>(R.id.sex_icon).gone()
                }
                //个人
                ma.findViewById<RadiusImageView>(R.id.user_logo2).loadImg(data?.userHeadPortrait, R.mipmap.jl_user_icon, isCircle = true)
                if(data?.sex!=null){
                    ma.findViewById<ImageView>(R.id.sex_icon2).visible()

                    if(data.sex=="男")
                        ma.findViewById<ImageView>(R.id.sex_icon2).setImageResource(R.mipmap.nan_icon)
                    else
                        ma.findViewById<ImageView>(R.id.sex_icon2).setImageResource(R.mipmap.nv_icon)

                }else{
                    ma.findViewById<ImageView>(R.id.sex_icon2).gone()
                }
                // The badges are only ever made visible here, never hidden, so a badge shown on an
                // earlier emission stays shown.
                if(data?.isAuthentication=="已认证"){
                    ma.findViewById<ImageView>(R.id.rz_view).visible()
                    ma.findViewById<ImageView>(R.id.rz_view2).visible()
                }

                ma.findViewById<TextView>(R.id.user_name).text=data?.username?:""
                ma.userPhone=data?.userPhone?:""
                ma.findViewById<TextView>(R.id.user_phone).text=data?.userPhone?:""

                ma.findViewById<TextView>(R.id.user_address).text=data?.workAddress?:""
                // The age is concatenated directly after the name with no separator. For example,
                // username "Li" and age 30 produce "Li30" followed by the suffix.
                if(data?.age!=null){
                    ma.findViewById<TextView>(R.id.user_name_hint).text=data.username+data.age+"岁"
                }else{
                    ma.findViewById<TextView>(R.id.user_name_hint).text=data?.username

                }
                ma.findViewById<TextView>(R.id.user_address1).text="距您约"+data?.distance+"公里"
                // yf_gz is blanked and then overwritten two steps later with advanceSalary. A null
                // advanceSalary therefore leaves it empty.
                ma.findViewById<TextView>(R.id.yf_gz).text=""

                // A missing score gives a zero rating.
                ma.findViewById<RatingBar>(R.id.rating_bar).rating=data?.score?: 0.toFloat()
                //预付工资
                ma.findViewById<TextView>(R.id.yf_gz).text=data?.advanceSalary

                // Each rating block is shown only when its value is non-zero. For example,
                // accurateInformation 4.5 shows pj_title, pl_view and xx_bar, with the bar set to
                // 4.5. A value of 0 or null leaves these views in whatever state they already had.
                if(0.toFloat()!=(data?.accurateInformation?: 0.toFloat())){
                    ma.findViewById<TextView>(R.id.pj_title).visible()
                    ma.findViewById<XUIRelativeLayout>(R.id.pl_view).visible()
                    ma.findViewById<RatingBar>(R.id.xx_bar).visible()
                    ma.findViewById<TextView>(R.id.xx_bar_hint).visible()
                    ma.findViewById<RatingBar>(R.id.xx_bar).rating=data?.accurateInformation?: 0.toFloat()
                }
                // Same rule as the block above, applied to hospitality and the rq views.
                if(0.toFloat()!=(data?.hospitality?: 0.toFloat())){
                    ma.findViewById<RatingBar>(R.id.rq_bar).visible()
                    ma.findViewById<TextView>(R.id.rq_bar_hint).visible()

                    ma.findViewById<RatingBar>(R.id.rq_bar).rating=data?.hospitality?: 0.toFloat()
                }
                // Same rule again, applied to settlementSpeed and the js views.
                if(0.toFloat()!=(data?.settlementSpeed?: 0.toFloat())){
                    ma.findViewById<RatingBar>(R.id.js_bar).visible()
                    ma.findViewById<TextView>(R.id.js_bar_hint).visible()

                    ma.findViewById<RatingBar>(R.id.js_bar).rating=data?.settlementSpeed?: 0.toFloat()
                }
                // The dialog opened on Loading is closed only after all views are bound.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message suppresses the toast, but the dialog is still dismissed.
                if(state.error.errorMsg!=""){
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
