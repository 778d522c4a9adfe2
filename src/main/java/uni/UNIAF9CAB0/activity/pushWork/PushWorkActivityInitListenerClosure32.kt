/*
 * Handles the publish tap for a recruitment post. It checks the agreement box and, for types 1 and
 * 2, the real-name status, then copies form fields and activity state into activity.commitModel
 * and validates them one by one. The first failed check shows a toast and stops. When all pass,
 * image URLs are joined, the salary is set, and the model goes to PushOrderDetailActivity, whose
 * returned orderId is kept on the activity for the next submit.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivityForResult
import com.zensatra.base.ui.clearableEditText
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.view.goRealNameDialog2

internal class PushWorkActivityInitListenerClosure32(private val activity: PushWorkActivity):  (View) -> Unit {
    override fun invoke(it: View) {
        //发布招工提交
        if (activity.isCheckBox) {
            if (activity.type == 1 || activity.type == 2) {
                // Only the exact string "2.0" passes; any other value opens the certification
                // dialog instead of submitting.
                if(activity.userCertification != "2.0") {
                    //没有实名认证或未通过的
                    goRealNameDialog2(activity,{
                        activity.startActivityForResult<nikeNameCertificationActivity> {
                            // When the certification screen returns, user data is fetched again
                            // through viewModel.getUser; the submit itself is not retried.
                            activity.viewModel.getUser()
                        }
                    }).showDialog()

                    return
                }
            }
            // The model is filled before any check runs, so a rejected tap still leaves these
            // values on commitModel.
            activity.commitModel.userPhone = SPUtils.getInstance().getString("user_phone")
            activity.commitModel.recruitContact = SPUtils.getInstance().getString("nick_name")
            activity.commitModel.recruitTitle = activity.findViewById<clearableEditText>(R.id.pull_title).text.toString().trim()
            activity.commitModel.detailed = activity.findViewById<clearableEditText>(R.id.pull_detailed_address).text.toString().trim()
            activity.commitModel.jobRequirements = activity.findViewById<MultiLineEditText>(R.id.user_hint1).editText.text.toString().trim()
            activity.commitModel.lengthEmployment = activity.findViewById<EditText>(R.id.time).text.toString().trim()
            activity.commitModel.recruitCount = activity.findViewById<clearableEditText>(R.id.pull_user1).text.toString().trim()
            activity.commitModel.recruitType = activity.type.toString() //招工类型
            activity.commitModel.appointmentType = activity.appointType //是否约定指定接单人
            activity.commitModel.positionInfoId = activity.partPositionInfoId
            activity.commitModel.positionInfoName = activity.partPositionInfoName
            activity.commitModel.positionId = activity.partPositionId
            activity.commitModel.positionName = activity.partPositionName
            activity.commitModel.areaType = activity.areaType
            // Offline-only ("2") clears the appointment time and the assigned takers; any other
            // value sends activity.ids as the assigned takers.
            if (activity.appointType == "2") {
                //只设置线下接单
                activity.commitModel.recruitOffline = "1"
                activity.commitModel.appointmentTime = ""
                activity.commitModel.assignId = ""
            } else {
                activity.commitModel.recruitOffline = "0"
                activity.commitModel.assignId = activity.ids
                val userCount = activity.findViewById<clearableEditText>(R.id.pull_user1).text.toString().trim()
                // An empty count skips this check and is rejected further down; with 3 chosen
                // takers and a count of 2, the tap stops here.
                if (userCount != "") {
                    if (activity.datas.size > userCount.toInt()) {
                        showToast("指定接单人不得大于招聘人数")
                        return
                    }
                }
            }
            // Checks run in this fixed order, so each tap reports only the first missing or
            // invalid field.
            if (activity.commitModel.recruitTitle == "") {
                showToast("请输入标题")
                return
            }
            if (activity.commitModel.positionName == "") {
                showToast("请输入招聘职位")
                return
            }
            if (activity.findViewById<EditText>(R.id.pull_price).text.toString() == "") {
                showToast("请输入薪资金额")
                return
            }
            if (activity.findViewById<EditText>(R.id.pull_price).text.toString().toInt() <= 0) {
                showToast("薪资金额需大于0")
                return
            }
            // Type 1 counts hours and every other type counts days; this only changes the message.
            if (activity.findViewById<EditText>(R.id.time).text.toString() == "") {
                if (activity.type == 1) {
                    showToast("请输入小时数")
                } else {
                    showToast("请输入天数")
                }
                return
            }
            if (activity.findViewById<EditText>(R.id.time).text.toString().toInt() <= 0) {
                if (activity.type == 1) {
                    showToast("小时数需大于0")
                } else {
                    showToast("天数需大于0")
                }
                return
            }
            if (activity.commitModel.recruitCount == "") {
                showToast("请输入招工人数")
                return
            }
            if (activity.findViewById<clearableEditText>(R.id.pull_user1).text.toString().toInt() <= 0) {
                showToast("招工人数需大于0")
                return
            }
            if (activity.findViewById<TextView>(R.id.select_reservation).text == "") {
                showToast("请选择预约时间")
                return
            }
            // The city is set by the address picker in PushWorkActivityInitListenerClosure29.
            if (activity.commitModel.city == "") {
                showToast("请选择城市")
                return
            }
            if (activity.commitModel.detailed == "") {
                showToast("请输入详细地址")
                return
            }
            var imageUrl = ""
            // Joins the uploaded URLs with commas and no trailing comma: ["a","b","c"] gives
            // "a,b,c", and an empty list gives "".
            activity.upImageList.forEachIndexed { index, s ->
                imageUrl += if (activity.upImageList.size - 1 == index) {
                    s
                } else {
                    "$s,"
                }
            }
            activity.commitModel.picUrl = imageUrl
            // Salary takes the raw price text, without the trim used for the other fields.
            activity.commitModel.salary = activity.findViewById<EditText>(R.id.pull_price).text.toString()

            // Sends the model with the current mOrderId. A non-empty "orderId" in the result
            // replaces mOrderId, while a null result or an empty id keeps the old one.
            activity.startActivityForResult<PushOrderDetailActivity>(
                                    "commitModel" to activity.commitModel,
                                    "orderId" to activity.mOrderId) {
                        it?.let{
                            it.getStringExtra("orderId")?.let{
                                if(it != ""){
                                    activity.mOrderId = it
                                }
                            }
                        }
                    }


        } else {
            // Without the agreement box ticked, nothing is read or checked.
            showToast("请勾选协议")
        }
    }

}
