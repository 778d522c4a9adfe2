/*
 * Turns each VmState from the message-list LiveData into UI work on the owning activity. Loading
 * shows the loading dialog. Success replaces the owner's list and redraws its adapter. Error shows
 * a toast. Both Success and Error close the dialog, and any other state is ignored.
 */
package uni.UNIAF9CAB0.activity.set

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.tMessageModel

class systemActivityObserver<T>(activity:BaseActivity,owner:systemActivity)  : Observer<T> {
    private var activity=activity
    private var owner=owner

    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // A nullable cast, so null data passes through, but data of another type throws
                // ClassCastException.
                val data = t.data as tMessageModel?
                owner.mList.clear()
                // When the payload or its list is null, mList stays empty after the clear, so the
                // screen shows no rows.
                if (data?.tmessageVos?.list != null) {owner.mList.addAll(data?.tmessageVos?.list!!) }
                owner.adapter.notifyDataSetChanged()
                activity.dismissLoadingDialog()

            }
            is VmState.Error -> {
                if (t.error.errorMsg!="") {   showToast(t.error.errorMsg) }
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
