package uni.UNIAF9CAB0.activity.pushWork

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectPushTitleDialog
import uni.UNIAF9CAB0.model.PushTitleModel

class PushWorkActivityNewInitMonitorInlinedVmObserverLoadingClosure<T> (private val baseActivity: BaseActivity,private val pushWorkActivity: PushWorkActivityNew) : Observer<T> {
    override fun onChanged(t: T) {
        when(val value = t as VmState<*>?) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                val title: PushTitleModel? =value.data as PushTitleModel?
                if (title!= null){
                    SelectPushTitleDialog(
                        pushWorkActivity, pushWorkActivity.selectTitleIndex, title.titles
                    ) { it: String, index: Int ->
                        pushWorkActivity.findViewById<clearableEditText>(R.id.pull_title).setData(it)
                        pushWorkActivity.selectTitleIndex = index
                    }.show()
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != ""){
                    showToast(value.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }

            else -> {}
        }
    }
}
