/*
 * Handles the label list response. The full list goes into mTipList, and a shortened copy goes
 * into newList, which is passed to the adapter through setList. When index is 0,
 * viewModel.skillDetail is called only after this step. That order means the detail request always
 * runs after mTipList has been filled from the current response.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.HyTypeModel

class EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure2<T>(private val activity: BaseActivity, private val editSkillActivity: editSkillActivityCopy
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                val result = state.data as List<HyTypeModel>?
                result?.let {
                    editSkillActivity.mTipList.clear()
                    editSkillActivity.mTipList.addAll(it)

                    editSkillActivity.newList.clear()
                    // Example: 5 labels give newList entries 0, 1 and 2, plus one extra
                    // HyTypeModel with the fixed text, for 4 rows. Exactly 3 labels are copied as
                    // they are, with no extra row.
                    if (editSkillActivity.mTipList.size > 3) {
                        editSkillActivity.newList.add(editSkillActivity.mTipList.get(0))
                        editSkillActivity.newList.add(editSkillActivity.mTipList.get(1))
                        editSkillActivity.newList.add(editSkillActivity.mTipList.get(2))
                        // Adding at index newList.size is the same as appending, so the extra
                        // entry is always last.
                        editSkillActivity.newList.add(editSkillActivity.newList.size, HyTypeModel("更多"))

                    } else {
                        editSkillActivity.newList.addAll(editSkillActivity.mTipList)
                    }

                    editSkillActivity.adapter.setList(editSkillActivity.newList)
                }
                // This check sits outside the null guard, so skillDetail is requested even when
                // the response data is null.
                if (editSkillActivity.index == 0) {
                    editSkillActivity.viewModel.skillDetail()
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
