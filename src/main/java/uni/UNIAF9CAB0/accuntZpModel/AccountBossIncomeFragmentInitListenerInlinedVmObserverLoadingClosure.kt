/*
 * Reacts to the filter-options request by opening a picker: worker names when mSelectIndex is 0,
 * otherwise project names. The chosen value becomes the owner's bossName or categoryName filter.
 * Each pick updates the matching header label and re-queries bossAccountMoneyList with the current
 * date and both filters. The loading dialog opened on Loading is closed on both Success and Error.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectProjectDialog
import uni.UNIAF9CAB0.model.BossFzrProjectListModel

class AccountBossIncomeFragmentInitListenerInlinedVmObserverLoadingClosure<T>(
    private val fragment: BaseFragment,
    private val owner: AccountBossIncomeFragment
) : Observer<T> {

    override fun onChanged(o: T) {
        when (val state = o as VmState<*>) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = state.data as BossFzrProjectListModel?
                data?.let {
                    // Index 0 selects the worker picker; any other value selects the project
                    // picker.
                    if (owner.mSelectIndex == 0){
                        // A placeholder is inserted at position 0 so that index 0 means no filter,
                        // and real names shift up by one. For example, ["A","B"] becomes
                        // [placeholder,"A","B"], and picking "B" stores index 2, which is passed
                        // back as the preselected index the next time the list is rebuilt the same
                        // way.
                        it.headNames.add(0,"不限")
                        val dialog = SelectBossFzrDialog(
                            owner.mContext,
                            it.headNames,
                            owner.bossNameIndex
                        ) { text, index ->
                            if (index == 0){
                                // An empty bossName drops the worker filter from the next query,
                                // and the label returns to its default text and grey color.
                                owner.bossName = ""
                                owner.bossNameIndex = 0
                                owner.requireView().findViewById<TextView>(R.id.tv_fzr_name)
                                    .text = "工人名称"
                                owner.requireView().findViewById<TextView>(R.id.tv_fzr_name)
                                    .setTextColor(Color.parseColor("#636666"))
                            }else{
                                owner.bossName = text
                                owner.bossNameIndex = index
                                owner.requireView().findViewById<TextView>(R.id.tv_fzr_name)
                                    .text = owner.bossName
                                owner.requireView().findViewById<TextView>(R.id.tv_fzr_name)
                                    .setTextColor(Color.parseColor("#FA6400"))
                            }
                            // Reloads with the date and both filters, so changing the worker keeps
                            // any project filter in effect.
                            owner.viewModel.bossAccountMoneyList(owner.mCurrentYear.toString(),owner.mCurrentMonth.toString(),owner.mCurrentDay,owner.bossName,owner.categoryName,owner.isSettlement)
                        }
                        dialog.show()
                    }else{
                        it.projectNames.add(0,"不限")
                        val dialog = SelectProjectDialog(
                            owner.mContext,
                            it.projectNames,
                            owner.categoryIndex
                        ) { text, index ->
                            if (index == 0){
                                // Same rule as the worker picker: index 0 clears the project
                                // filter and restores the default label and grey color.
                                owner.categoryName = ""
                                owner.categoryIndex = 0
                                owner.requireView().findViewById<TextView>(R.id.tv_project_name)
                                    .text = "项目名称"
                                owner.requireView().findViewById<TextView>(R.id.tv_project_name)
                                    .setTextColor(Color.parseColor("#636666"))
                            }else{
                                owner.categoryName = text
                                owner.categoryIndex = index
                                owner.requireView().findViewById<TextView>(R.id.tv_project_name)
                                    .text = owner.categoryName
                                owner.requireView().findViewById<TextView>(R.id.tv_project_name)
                                    .setTextColor(Color.parseColor("#FA6400"))
                            }
                            // Reloads with the date and both filters, so changing the project
                            // keeps any worker filter in effect.
                            owner.viewModel.bossAccountMoneyList(owner.mCurrentYear.toString(),owner.mCurrentMonth.toString(),owner.mCurrentDay,owner.bossName,owner.categoryName,owner.isSettlement)
                        }
                        dialog.show()
                    }
                }
                // Runs after the picker is shown, and also when the payload is null and no picker
                // opens.
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message gets no toast, and the loading dialog is closed either way.
                if (state.error.errorMsg!=""){
                    state.error.errorMsg.showToast()
                }
                fragment.dismissLoadingDialog()
            }
        }
    }

}
