/*
 * Observes the industry-list request of editSkillActivity and drives a loading dialog from its
 * VmState: Loading shows it, and Success and Error both dismiss it. On success the received
 * HyTypeModel list replaces owner.mHyList. When owner.index is 0 the first industry is selected
 * without asking; otherwise SelectHYDialog lets the user choose. Either path then asks the view
 * model for the matching second-level labels through labelListTwo.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectHYDialog
import uni.UNIAF9CAB0.model.HyTypeModel

class EditSkillActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val owner: editSkillActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // 根据 VmState 来分发不同状态的操作
        when (t) {
            is VmState.Loading -> {
                // Loading 状态
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // Success 状态
                (t.data as MutableList<HyTypeModel>?)?.let {
                    // Clearing before addAll keeps mHyList equal to the latest response instead of
                    // accumulating earlier loads.
                    owner.mHyList.clear()
                    owner.mHyList.addAll(it)
                    // index 0 means automatic selection. With the list [A, B], A's id and name are
                    // stored, shown in lm_txt and passed to labelListTwo; an empty list changes
                    // nothing.
                    if (owner.index == 0) {
                        if (owner.mHyList.size > 0) {
                            owner.mSelectHyId = owner.mHyList[0].id.toString()
                            owner.mSelectHyName = owner.mHyList[0].name
                            owner.findViewById<TextView>(R.id.lm_txt).text =
                                owner.mSelectHyName
                            owner.viewModel.labelListTwo(owner.mSelectHyId)
                        }
                    } else {
                        SelectHYDialog(
                            owner,
                            owner.mHyList,
                            owner.mSelectHyId,
                            owner.mSelectHyName,
                            0
                        ) { name, id ->
                            owner.mSelectHyId = id
                            owner.mSelectHyName = name
                            owner.findViewById<TextView>(R.id.lm_txt).text = name
                            owner.viewModel.labelListTwo(owner.mSelectHyId)
                        }.show()
                    }
                    // Selected tags are cleared on every non-null load, right after the dialog is
                    // shown and not after a pick, so tags from the previous industry are dropped.
                    owner.mSelectTipsList.clear()
                    owner.mTipAdapter.setList(owner.mSelectTipsList)
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // Error 状态
                if ((t as VmState.Error).error.errorMsg != "") showToast(t.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
