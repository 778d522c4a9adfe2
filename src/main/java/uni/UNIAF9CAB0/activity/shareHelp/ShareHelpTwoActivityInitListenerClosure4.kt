/*
 * Handles the exchange click. It picks a type string from the activity's resume and auth flags and
 * shows an ExchangeNameTwoDialog with myAmount and exchangeAmount. The code the dialog returns
 * then chooses between nikeNameCertificationActivity, viewModel.information and
 * activityExchangeTwo with exchangeId.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.view.View
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.view.shareHelpTwo.ExchangeNameTwoDialog

internal class ShareHelpTwoActivityInitListenerClosure4(private val activity: ShareHelpTwoActivity) :
        Function1<View, Unit> {

    override fun invoke(it: View) {
        //兑换点击事件
        val type = if (activity.exchangeIsPerfectResume == "1" && activity.isPerfect == "2") "2" else {
            if (activity.exchangeIsAuth == "1" && activity.isAuth == "2") "1" else "3"
        }

        ExchangeNameTwoDialog(activity, type, activity.myAmount, activity.exchangeAmount, {
            // Any code other than "1", "2" or "3" does nothing.
            when (it) {
                "1" -> activity.startActivity<nikeNameCertificationActivity>()
                "2" -> activity.viewModel.information()
                "3" -> activity.viewModel.activityExchangeTwo(activity.exchangeId)
            }
        }).show()
    }
}
