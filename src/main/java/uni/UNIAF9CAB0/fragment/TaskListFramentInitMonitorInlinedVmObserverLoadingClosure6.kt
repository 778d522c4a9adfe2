/*
 * Loads the orders of the current task and, on success, opens a dialog for refusing job users. The
 * orders fill the outer fragment's ovList, which the dialog reads. The dialog's callback sends the
 * entered reason and selected ids to refuseJobUser for the fragment's model taskId.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.taskOrderModel
import uni.UNIAF9CAB0.view.taskRefuseDialog

/**
 * Observes the task orders and shows the dialog for refusing job users.
 */
class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure6<T>(
        private val fragment: BaseFragment,
        val outer: taskListFrament
) :
        Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data as taskOrderModel?
                outer.ovList.clear()
                // The list is cleared and refilled so repeated emissions don't stack duplicates. A
                // null body or null orderVoList leaves it empty.
                outer.ovList.addAll(data?.orderVoList?:ArrayList())
                // With no context (the fragment is detached), no dialog opens, but the loading
                // dialog is still dismissed.
                outer.context?.let { it1 ->
                    val dialog = taskRefuseDialog(it1,outer.model!!.getTitleDesc(),outer.ovList, fun(hint:String,ids:String){
                        // If model or its taskId is null, nothing is sent. The model!! used just
                        // above still throws when model itself is null.
                        outer.model?.taskId?.let { outer.viewModel.refuseJobUser(hint, it,ids) }

                    })
                    dialog.show()
                }
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    //toast错误提示信息
                    showToast(state.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
        }
    }


}
