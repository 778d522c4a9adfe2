/*
 * Handles each state emitted for the first HyTypeModel list, which it copies into
 * editSkillActivityCopy.mHyList. Loading shows the host activity's loading dialog, and both
 * Success and Error close it again. On Success the index field picks the path: index 0 selects the
 * first entry on its own, and any other value opens SelectHYDialog. Either path writes mSelectHyId
 * and mSelectHyName, shows the name in lm_txt and then calls viewModel.labelListTwo with the
 * chosen id. So a label request is only sent once an entry has been selected.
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

class EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity,private val editSkillActivity: editSkillActivityCopy
) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws ClassCastException if this observer is attached to LiveData whose values
        // are not VmState.
        when (val state = t as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                // The unchecked cast gives null data, which skips the list update, but the dialog
                // is still dismissed below.
                val result = state.data as List<HyTypeModel>?
                result?.let {
                    // Clearing first makes each Success replace mHyList, so repeated emissions do
                    // not stack up duplicates.
                    editSkillActivity.mHyList.clear()
                    editSkillActivity.mHyList.addAll(it)

                    if (editSkillActivity.index == 0) {
                        // An empty list selects nothing, leaves lm_txt as it was and sends no
                        // labelListTwo request.
                        if (editSkillActivity.mHyList.size >0){
                            editSkillActivity.mSelectHyId = editSkillActivity.mHyList[0].id.toString()
                            editSkillActivity.mSelectHyName = editSkillActivity.mHyList[0].name
                            editSkillActivity.findViewById<TextView>(R.id.lm_txt).text = editSkillActivity.mSelectHyName
                            editSkillActivity.viewModel.labelListTwo(editSkillActivity.mSelectHyId)
                        }
                    } else {
                        // The constructor takes the id before the name, but the callback receives
                        // name first and id second.
                        SelectHYDialog(editSkillActivity, editSkillActivity.mHyList, editSkillActivity.mSelectHyId, editSkillActivity.mSelectHyName
                        ) { name, id ->
                            editSkillActivity.mSelectHyId = id
                            editSkillActivity.mSelectHyName = name
                            editSkillActivity.findViewById<TextView>(R.id.lm_txt).text = name
                            editSkillActivity.viewModel.labelListTwo(editSkillActivity.mSelectHyId)
                        }.show()
                    }
                }
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if(state.error.errorMsg!=""){
                    showToast(state.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
