/*
 * Turns view-model load states into UI on the town-selection screen: loading shows the activity's
 * dialog, success fills the title and town list from an AllAreaModel, and error toasts a non-empty
 * message. Success and error both dismiss the dialog.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AllAreaModel

class SelectAreaTownActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val activity: BaseActivity,
    private val townActivity: SelectAreaTownActivity
) : Observer<T> {
    override fun onChanged(o: T) {
        when (val state = o as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                // A null model skips the refill, but the dialog is still closed.
                val data = state.data as AllAreaModel?
                data?.let {
                    val mTownTitle = townActivity.findViewById<TextView>(R.id.tv_town_desc)
                    mTownTitle.text = "${data.province}·${data.city}·${data.area}"
                    // Clearing before refilling keeps an earlier load's towns from remaining; with
                    // two areas the list becomes three rows, with the added 全部 entry first.
                    townActivity.mTownList.clear()
                    townActivity.mTownList.addAll(data.areaList)
                    //将全部加入集合
                    townActivity.mTownList.add(0, AllAreaModel.Area("全部", ""))
                    townActivity.mTownAdapter.setList(townActivity.mTownList)
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
