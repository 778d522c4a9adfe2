/*
 * Turns each VmState from the single-message LiveData into UI work on the details screen. Loading
 * shows the loading dialog. Success writes the message's title, time and body into three
 * TextViews. Error shows a toast, and both Success and Error close the dialog.
 */
package uni.UNIAF9CAB0.activity.set

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.TmessageVosModel

class systemDetailsActivityObserver<T>(activity:BaseActivity,owner:systemDetailsActivity)  : Observer<T> {
    private var activity=activity
    private var owner=owner

    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The nullable cast lets null through, in which case all three views get null
                // text. Data of any other type throws ClassCastException.
                val data = t.data as TmessageVosModel?
                owner.findViewById<TextView>(R.id.title_txt).text=data?.title
                // The time view shows operationTime exactly as received, with no formatting.
                owner.findViewById<TextView>(R.id.time).text=data?.operationTime
                owner.findViewById<TextView>(R.id.content).text=data?.textContent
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
