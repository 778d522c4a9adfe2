/*
 * Observes the request that loads filter options and opens the matching picker once the options
 * arrive. The activity's mSelectIndex decides which: 0 opens the boss-name picker from headNames,
 * and any other value opens the project picker from projectNames. The option "不限" is inserted at
 * position 0 of the chosen list, so index 0 in either picker means no filter. A choice stores the
 * name and its index on the activity, recolours the header text, and reloads the settlement list
 * from page 1 with all filters.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectProjectDialog
import uni.UNIAF9CAB0.model.BossFzrProjectListModel

class AccountBossJsListActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(baseActivity: BaseActivity, activity: AccountBossJsListActivity) :Observer<T> {

    private var baseActivity: BaseActivity
    private var activity: AccountBossJsListActivity

    init {
        this.baseActivity = baseActivity
        this.activity = activity
    }

    override fun onChanged(t: T) {
        when (val resultState = t as VmState<BossFzrProjectListModel?>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                val listResult = resultState as VmState.Success
                if (listResult.data != null) {
                    // mSelectIndex must be set before the options request is made, because it is
                    // read only when the response arrives.
                    if (activity.mSelectIndex == 0) {
                        // This mutates the list held by the response object itself, shifting every
                        // real name up by one index.
                        listResult.data!!.headNames.add(0, "不限")
                        // The stored bossNameIndex is passed so the picker opens on the previous
                        // choice.
                        SelectBossFzrDialog(activity.mContext, listResult.data!!.headNames,activity.bossNameIndex) {
                            key_value, index ->
                            if (index == 0) {
                                activity.bossName = ""
                                activity.bossNameIndex = 0
                                activity.findViewById<TextView>(R.id.tv_fzr_name)!!.text = "工人名称"
                                activity.findViewById<TextView>(R.id.tv_fzr_name)!!.setTextColor(Color.parseColor("#636666"))
                            } else {
                                // The chosen name itself, not its index, is the filter sent to
                                // bossAccountMoneyListAll.
                                activity.bossName = key_value
                                activity.bossNameIndex = index
                                activity.findViewById<TextView>(R.id.tv_fzr_name)!!.text = activity.bossName
                                activity.findViewById<TextView>(R.id.tv_fzr_name)!!.setTextColor(Color.parseColor("#FF7200"))
                            }
                            // Paging restarts so the filtered list replaces, rather than extends,
                            // the rows shown.
                            activity.page = 1
                            activity.viewModel.bossAccountMoneyListAll(activity.page, activity.size, activity.bossName, activity.categoryName, activity.isSettlement)

                        }.show()
                    } else {
                        listResult.data!!.projectNames.add(0, "不限")
                        SelectProjectDialog(activity.mContext, listResult.data!!.projectNames,activity.categoryIndex) { key_value, index ->
                            if (index == 0) {
                                activity.categoryName = ""
                                activity.categoryIndex = 0
                                activity.findViewById<TextView>(R.id.tv_project_name)!!.text = "项目名称"
                                activity.findViewById<TextView>(R.id.tv_project_name)!!.setTextColor(Color.parseColor("#636666"))
                            } else {
                                // As with the boss filter, the project name text is the filter
                                // value and the index only restores the picker position.
                                activity.categoryName = key_value
                                activity.categoryIndex = index
                                activity.findViewById<TextView>(R.id.tv_project_name)!!.text = activity.categoryName
                                activity.findViewById<TextView>(R.id.tv_project_name)!!.setTextColor(Color.parseColor("#FF7200"))
                            }
                            activity.page = 1
                            activity.viewModel.bossAccountMoneyListAll(activity.page, activity.size, activity.bossName, activity.categoryName, activity.isSettlement)
                        }.show()
                    }
                }
                // The loading dialog is dismissed as soon as the picker is shown, without waiting
                // for a choice, and also when data is null and no picker appears.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (resultState.error.errorMsg!="") {
                    showToast(resultState.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }

}
