/*
 * Handles a view click from PushWorkActivity. Unless the agreement box is checked it only shows a
 * toast; otherwise it branches on owner.companyCertification. For "3.0" it copies the form into
 * the shared owner.commitModel, sets several fields to fixed values, validates them in order and
 * opens PushOrderDetailActivity for a result. For "2.0" and for any other value it shows a dialog,
 * passing it a lambda that opens certificationStatusActivity or companyCertificationActivity.
 * Every launch adds a GhostFragment to the activity with a request code taken by incrementing the
 * shared ActivityMessenger.sRequestCode.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ui.clearableEditText
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.companyCertificationActivity
import uni.UNIAF9CAB0.view.goRealNameDialog4
import uni.UNIAF9CAB0.view.goRealNameDialog5

/**
 * Keeps the activity whose views, commitModel and selection fields it reads; the clicked view
 * passed to invoke is never used.
 */
internal class PushWorkActivityInitListenerClosure33(
    val owner: PushWorkActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // 判断是否勾选了协议
        if (owner.isCheckBox) {
            when(owner.companyCertification){
                "3.0"-> {
                    // Text fields are read with trim(), so input made only of spaces becomes ""
                    // and fails the checks below.
                    owner.commitModel.recruitTitle = owner.findViewById<clearableEditText>(R.id.pull_title2).text.toString().trim()
                    owner.commitModel.detailed = owner.findViewById<clearableEditText>(R.id.pull_detailed_address2).text.toString().trim()
                    owner.commitModel.recruitContact = owner.findViewById<clearableEditText>(R.id.et_name2).text.toString().trim()
                    owner.commitModel.userPhone = owner.findViewById<clearableEditText>(R.id.pull_user_phone2).text.toString().trim()
                    // lengthEmployment, appointmentType, recruitOffline and assignId are not read
                    // from the form and are overwritten with these constants on every click.
                    owner.commitModel.lengthEmployment="0"
                    owner.commitModel.recruitCount = owner.findViewById<clearableEditText>(R.id.pull_user2).text.toString().trim()
                    owner.commitModel.jobRequirements = owner.findViewById<MultiLineEditText>(R.id.rr_require_hint2).editText.text.toString().trim()
                    owner.commitModel.remarks = owner.findViewById<MultiLineEditText>(R.id.et_gw_require2).editText.text.toString().trim()
                    // salary is read from pull_price without trimming, while the salary check
                    // further down looks at the price_start2 text, not at this value.
                    owner.commitModel.salary = owner.findViewById<EditText>(R.id.pull_price).text.toString()
                    owner.commitModel.recruitType = owner.type.toString()
                    owner.commitModel.appointmentType = "1"
                    owner.commitModel.recruitOffline = "0"
                    owner.commitModel.assignId = ""
                    // The position fields are copied from values the activity already holds, so
                    // positionName is "" until one has been picked, which the second check
                    // reports.
                    owner.commitModel.positionInfoId=owner.fullPositionInfoId
                    owner.commitModel.positionInfoName=owner.fullPositionInfoName
                    owner.commitModel.positionId=owner.fullPositionId
                    owner.commitModel.positionName=owner.fullPositionName
                    // Checks run in a fixed order and stop at the first failure with a single
                    // toast. ageScope, sex, experience, educationType and city are not set in this
                    // method and must already be in commitModel from earlier selections.
                    if(owner.commitModel.recruitTitle==""){
                        "请输入标题".showToast()
                        return
                    }
                    if(owner.commitModel.positionName==""){
                        "请输入招聘职位".showToast()
                        return
                    }
                    if(owner.commitModel.ageScope==""){
                        "请选择年龄范围".showToast()
                        return
                    }
                    if(owner.commitModel.sex==""){
                        "请选择性别".showToast()
                        return
                    }
                    if(owner.commitModel.experience==""){
                        "请选择工作年限".showToast()
                        return
                    }
                    if(owner.commitModel.educationType==""){
                        "请选择学历要求".showToast()
                        return
                    }
                    if((owner.findViewById<TextView>(R.id.price_start2)).text.toString().trim() == ""){
                        "请选择薪资区间".showToast()
                        return
                    }
                    if(owner.commitModel.recruitCount==""){
                        "请输入招工人数".showToast()
                        return
                    }
                    if(owner.commitModel.city==""){
                        "请选择城市".showToast()
                        return
                    }
                    if(owner.commitModel.detailed==""){
                        "请输入详细地址".showToast()
                        return
                    }
                    if(owner.commitModel.recruitContact==""){
                        "请输入联系人".showToast()
                        return
                    }
                    // userPhone is nullable, hence the null test before the !! below; any length
                    // other than 11, such as a 10-digit entry, is then rejected.
                    if(owner.commitModel.userPhone == null || owner.commitModel.userPhone == ""){
                        "请输入手机号".showToast()
                        return
                    }
                    if(owner.commitModel.userPhone!!.length != 11){
                        "请输入正确的手机号".showToast()
                        return
                    }
                    // picUrl is cleared only after every check has passed, just before the model
                    // is sent.
                    owner.commitModel.picUrl=""
                    // 打开发布详情页，通过 GhostFragment 接收返回结果
                    val activity = owner
                    // The detail screen receives the whole commitModel and owner.mOrderId as
                    // extras.
                    val intent = Intent(activity, PushOrderDetailActivity::class.java).putExtras(
                        "commitModel" to activity.commitModel,
                        "orderId" to owner.mOrderId
                    )
                    val fragment = GhostFragment()
                    // Incrementing the shared counter before init gives each launch a new request
                    // code, e.g. a counter at 5 becomes 6 and 6 is used here.
                    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                    fragment.init(ActivityMessenger.sRequestCode, intent,
                        PushWorkActivityInitListenerSpecialInlinedStartActivityForResultClosure33x1(owner, fragment, intent, owner))
                    // commitAllowingStateLoss lets the add be committed even after the activity
                    // has saved its state.
                    activity.supportFragmentManager.beginTransaction()
                        .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
                }
                "2.0"->{
                    // 跳转认证状态页
                    goRealNameDialog5(owner, {
                        // This lambda is handed to goRealNameDialog5; it sends the current
                        // companyCertification value as "status" together with type 2.
                        val activity = owner
                        val intent = Intent(activity, certificationStatusActivity::class.java).putExtras(
                            "status" to owner.companyCertification,
                            "type" to 2
                        )
                        val fragment = GhostFragment()
                        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                        fragment.init(ActivityMessenger.sRequestCode, intent,
                            PushWorkActivityInitListenerSpecialInlinedStartActivityForResultClosure33x1x1(activity, fragment, intent, owner))
                        activity.supportFragmentManager.beginTransaction()
                            .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
                    }).showDialog()
                }
                else -> {
                    // 跳转企业认证页，返回后刷新用户信息
                    goRealNameDialog4(owner, {
                        // Reached for any certification value other than "3.0" and "2.0".
                        val activity = owner
                        val intent = Intent(activity, companyCertificationActivity::class.java).putExtras()
                        val fragment = GhostFragment()
                        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                        // The returned Intent is ignored: on any result the user data is requested
                        // again through the view model and the ghost fragment is removed.
                        fragment.init(ActivityMessenger.sRequestCode, intent) { _ ->
                            owner.viewModel.getUser()
                            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                        }
                        activity.supportFragmentManager.beginTransaction()
                            .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
                    }).showDialog()
                }
            }
        } else {
            "请勾选协议".showToast()
        }
    }
}
