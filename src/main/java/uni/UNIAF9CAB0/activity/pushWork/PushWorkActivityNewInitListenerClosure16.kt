package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.goRealNameDialog2

//发布任务提交
internal class PushWorkActivityNewInitListenerClosure16(val activity: PushWorkActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!activity.isCheckBox) {
            showToast("请勾选协议")
            return
        }
        if (activity.userCertification != "2.0") {
            //没有实名认证或未通过的
            goRealNameDialog2(activity, PushWorkActivityNewInitListenerClosure16x1(this)).showDialog()
            return
        }
        val model = activity.pullModel
        model.positionId = activity.partPositionId
        model.positionName = activity.partPositionName
        model.taskSex = activity.taskSex
        model.taskNumber = activity.findViewById<EditText>(R.id.pull_user1).text.toString().trim()
        model.workingHours = activity.findViewById<EditText>(R.id.time).text.toString().trim()
        model.taskDescribe = activity.findViewById<EditText>(R.id.user_hint1).text.toString().trim()
        model.appointmentTime = activity.findViewById<TextView>(R.id.select_reservation).text.toString()
        model.amount = if (activity.isMianyi) "" else activity.findViewById<EditText>(R.id.pull_price).text.toString().trim()
        model.userList = activity.userList
        model.picUrls = activity.upImageList.joinToString(",")
        if (model.positionName == "") {
            showToast("请选择任务类型")
            return
        }
        if (!activity.isMianyi && (model.amount.toDoubleOrNull() ?: 0.0) <= 0) {
            showToast("佣金需大于0")
            return
        }
        if ((model.taskNumber.toIntOrNull() ?: 0) <= 0) {
            showToast("请输入任务人数")
            return
        }
        if (model.appointmentTime == "") {
            showToast("请选择预约时间")
            return
        }
        if (model.city == "" || model.detailed == "") {
            showToast("请选择任务地址")
            return
        }
        activity.viewModel.tTaskAdd(model)
    }
}
