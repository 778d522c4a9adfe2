/*
 * Turns each observed VmState into UI actions, driving the loading dialog through the BaseFragment
 * and the toast and reload through the HomeMyAssignmentFragment.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState

// Shows the loading dialog while a reject request runs, then reloads the first page on success
class HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure6<T>(val fragment: BaseFragment,val assignmentFragment: HomeMyAssignmentFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Any other value falls through with no action.
        when(t){
            is VmState.Loading ->{
                fragment.showLoadingDialog()
            }
            is VmState.Error ->{
                // An empty error message skips the toast, but the dialog is still dismissed.
                if(t.error.errorMsg!=""){
                    showToast(t.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
          is VmState.Success<*> ->{
              t.data
              assignmentFragment.showToast("拒绝成功")
              // Setting mPage to 1 before requestData makes the reload start from the first page.
              assignmentFragment.mPage = 1
              assignmentFragment.requestData()
              fragment.dismissLoadingDialog()
          }
        }
    }
}
