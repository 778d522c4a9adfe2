/*
 * Observer that mirrors a view-model request state into the UI: Loading shows the host activity's
 * loading dialog, Success closes the list activity's enroll dialog if it is open and reloads the
 * list from page 1, and Error shows a toast for any non-empty message. Success and Error both end
 * by hiding the loading dialog.
 */
package uni.UNIAF9CAB0.activity.apply

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class MyApplyListActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(activity: BaseActivity,listActivity: myApplyListActivity) : Observer<T> {
    /**
     * 引用对应Activity 进行Dialog操作
     */
    private var activity: BaseActivity = activity
    private var listActivity: myApplyListActivity =listActivity

    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {

                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {

                val data = (value as VmState.Success<Any?>).data

                // The null-aware check skips the dismiss when startEnrollDialog is null or already
                // hidden.
                if(listActivity.startEnrollDialog?.isShowing == true){
                    listActivity.startEnrollDialog?.dismissDialog()
                }
                listActivity.pageNum = 1;
               listActivity.initData();
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = value as VmState.Error
                if (error.error.errorMsg!=""){
                    showToast(error.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }

        }

    }
}
