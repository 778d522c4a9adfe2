/*
 * Observes VmState values for the task list and reacts to each state. Loading shows the loading
 * dialog. Success replaces the fragment's mlist with the returned list and refreshes the adapter.
 * Error shows a toast when the message is not empty. After Success or Error it calls stopLoad with
 * the list, the adapter, and the state and refresh layouts looked up from the fragment's view, so
 * that view must exist when a result arrives.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R

class TaskListFramentInitDataValueInlinedVmObserverLoadingClosure<T>(private val fragment: BaseFragment, private val listFragment: taskListFrament,private val other: taskListFrament) :
    Observer<T> {
    override fun onChanged(it: T) {
        // Each emitted value is cast to VmState; a value of any other type throws
        // ClassCastException.
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
                // The early return here and the else branch both skip stopLoad.
                return
            }

            is VmState.Success -> {

                @Suppress("UNCHECKED_CAST")
                val body = state.data as List<Nothing>?
                //填充成功的数据,防止重复填充
                listFragment.mlist.clear()
                if (body != null) {
                    listFragment.mlist.addAll(body)
                }

                listFragment.adapter.notifyDataSetChanged()

                fragment.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if(state.error.errorMsg != ""){
                    showToast(state.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }

            else -> return
        }

        listFragment.stopLoad(listFragment.mlist,listFragment.adapter,listFragment.requireView().findViewById<StateLayout>(R.id.stateLayout),listFragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content))
    }
}
