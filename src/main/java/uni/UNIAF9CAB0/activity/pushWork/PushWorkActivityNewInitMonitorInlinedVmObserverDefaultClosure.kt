package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

//用户信息：记录实名/企业认证状态，未实名时提示去认证
class PushWorkActivityNewInitMonitorInlinedVmObserverDefaultClosure<T>(private val activity: PushWorkActivityNew) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Error -> {
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
            }
            is VmState.Success -> {
                val model = state.data
                if (model is LinkedTreeMap<*, *>) {
                    activity.userCertification = model["user_autonym"].toString()
                    activity.companyCertification = model["user_enterprise_state"].toString()
                    SPUtils.getInstance().put("nick_name", model["nick_name"] as String? ?: "新用户")
                    SPUtils.getInstance().put("user_phone", model["user_phone"].toString())
                    if (activity.userCertification != "2.0" && !activity.isShowCertification) {
                        activity.isShowCertification = true
                        val dialog = MessageDialog.build()
                            .setCancelable(false)
                            .setTitle("提示")
                            .setMessage("尊敬的用户您好：由于您还未进行实名认证，暂时不可以进行发布，请您先进行实名验证后再进行发布。")
                            .setOkButton("前往实名认证", OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                                activity.startActivity(Intent(activity, nikeNameCertificationActivity::class.java).putExtras())
                                activity.isShowCertification = false
                                dialog.dismiss()
                                false
                            })
                        dialog.setOnBackPressedListener(object : OnBackPressedListener<MessageDialog> {
                            override fun onBackPressed(dialog: MessageDialog?): Boolean {
                                activity.isShowCertification = false
                                return true
                            }
                        })
                        dialog.show()
                    }
                }
            }
            else -> {}
        }
    }
}
