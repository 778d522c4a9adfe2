/*
 * Observer that turns a view-model request state into UI: Loading shows the host activity's
 * loading dialog, Success opens a jdProgressDialog2 on the list activity with the returned list,
 * and Error shows a toast for any non-empty message. Success and Error both hide the loading
 * dialog.
 */
package uni.UNIAF9CAB0.activity.apply

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.view.bm.jdProgressDialog2

class MyApplyListActivityInitMonitorInlinedVmObserverLoadingClosure5<T>(activity: BaseActivity,listActivity: myApplyListActivity) : Observer<T> {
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

                // The payload must be a List or null. A null payload opens no dialog, and a list
                // is copied with toMutableList before it is passed in.
                val data = (value as VmState.Success<Any?>).data as List<Nothing>?

                if (data != null) {
                    jdProgressDialog2(listActivity,data.toMutableList()).show()
                }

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
