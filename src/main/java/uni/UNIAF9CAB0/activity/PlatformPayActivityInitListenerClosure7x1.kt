/*
 * Handles the payment dialog's password events and reaches the activity through the closure's
 * payActivity. When the password is complete, it calls platformSettle with type "3", the recruitId
 * and the current requestModel. Forgetting the password opens eidtPayPassActivity.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent

import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.utils.PayDialog

class PlatformPayActivityInitListenerClosure7x1(private val closure: PlatformPayActivityInitListenerClosure7) : PayDialog.PasswordListener {

    override fun onCancel() {

    }

    override fun fullPwd(content: String) {
        val activity = closure.payActivity
        activity.viewModel.platformSettle("3", activity.recruitId,content,activity.requestModel)
    }

    override fun forgetPwdClick() {
        val activity = closure.payActivity
        activity.startActivity(Intent(activity, eidtPayPassActivity::class.java).putExtras())
    }
}
