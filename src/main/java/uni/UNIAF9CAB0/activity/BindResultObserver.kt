/*
 * Observes the account-binding request for the withdrawal screen. It shows the loading dialog
 * while the request is pending. On success it toasts and reloads data through the view model, and
 * on error it toasts any message; both success and error close the dialog.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app

internal class BindResultObserver<T>(
    private val activity: BaseActivity,
    private val outer: withdrawalActivity
) : Observer<T> {

    override fun onChanged(baseActivity: T) {
        when (baseActivity) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                showToast("绑定成功")
                // userType "1" calls wxorzfb, and any other value, null included, calls
                // wxRecruitment.
                if(app.userType == "1"){
                    outer.viewModel.wxorzfb()
                }else{
                    outer.viewModel.wxRecruitment()
                }
                activity.dismissLoadingDialog()

            }
            is VmState.Error -> {
                // An empty error message is not toasted, but the dialog is still dismissed.
                if (baseActivity!!.error.errorMsg != ""){
                    showToast(baseActivity!!.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }

}
