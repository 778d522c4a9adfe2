/*
 * Observer for VmState updates of the add request. Loading shows the loading dialog, Success
 * toasts 添加成功 and finishes owner with "type" to 1, and Error toasts the error message. The loading
 * dialog is handled on activity, while finishing happens on owner.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

class BookkeepingActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity:BaseActivity,private val owner:bookkeepingActivity):Observer<T> {
    override fun onChanged(it: T) {
        when(it){
            is VmState.Loading->{
                activity.showLoadingDialog()
            }
            is VmState.Success<*>->{
                val result  = it.data
                showToast("添加成功")
                owner.finish("type" to 1)
                activity.dismissLoadingDialog()//取消等待框

            }
            is VmState.Error->{
                // An empty message skips the toast but still hides the dialog.
                if (it.error.errorMsg!=""){
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()//取消等待框
            }
        }
    }

}
