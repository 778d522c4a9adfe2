/*
 * Handles the result of the name-list request used by the two filter pickers. On success,
 * mSelectIndex decides whether the boss-name picker or the project picker opens. Each pick updates
 * the matching filter field, its index and its label, then reloads the money list from page one
 * with all current filters. Loading and error states toggle the loading dialog, and an error
 * toasts any non-empty message.
 */
package uni.UNIAF9CAB0.accountModel

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.FzrProjectListModel

class AccountJsListActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(private val activity: BaseActivity, private val listActivity: AccountJsListActivity):
    Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = it.data as FzrProjectListModel?
                if (data != null) {
                    // mSelectIndex 0 opens the boss-name picker, and any other value opens the
                    // project picker.
                    if (listActivity.mSelectIndex == 0) {
                        // This prepends the unfiltered option to the returned list itself, so
                        // dialog index 0 means no filter and real names start at index 1.
                        data.bossNames.add(0, "不限")
                        SelectFzrDialog(listActivity.mContext, data.bossNames, listActivity.bossNameIndex) { name, index ->
                            if (index == 0) {
                                listActivity.bossName = ""
                                listActivity.bossNameIndex = 0
                                listActivity.findViewById<TextView>(R.id.tv_fzr_name).text = "负责人"
                                listActivity.findViewById<TextView>(R.id.tv_fzr_name).setTextColor(Color.parseColor("#636666"))
                            } else {
                                // Any other index stores the picked name and its index; for
                                // example, index 2 is the second real name. The name is shown in
                                // the highlight color.
                                listActivity.bossName = name
                                listActivity.bossNameIndex = index
                                listActivity.findViewById<TextView>(R.id.tv_fzr_name).text = listActivity.bossName
                                listActivity.findViewById<TextView>(R.id.tv_fzr_name).setTextColor(Color.parseColor("#0F76FF"))
                            }
                            // Page 1 makes the list observer replace the rows instead of appending
                            // them.
                            listActivity.page = 1
                            listActivity.viewModel.accountMoneyListAll(listActivity.page,
                                listActivity.size, listActivity.bossName, listActivity.categoryName,
                                listActivity.isSettlement)
                        }.show()
                    } else {
                        // The same unfiltered option is prepended here, so categoryIndex 0 means
                        // no project filter.
                        data.categoryNames.add(0, "不限")
                        SelectProjectDialog(listActivity.mContext, data.categoryNames, listActivity.categoryIndex) { name, index ->
                            if (index == 0) {
                                // Index 0 clears categoryName and restores the project placeholder
                                // label and color.
                                listActivity.categoryName = ""
                                listActivity.categoryIndex = 0
                                listActivity.findViewById<TextView>(R.id.tv_project_name).text = "项目名称"
                                listActivity.findViewById<TextView>(R.id.tv_project_name).setTextColor(Color.parseColor("#636666"))
                            } else {
                                listActivity.categoryName = name
                                listActivity.categoryIndex = index
                                listActivity.findViewById<TextView>(R.id.tv_project_name).text = listActivity.categoryName
                                listActivity.findViewById<TextView>(R.id.tv_project_name).setTextColor(Color.parseColor("#0F76FF"))
                            }
                            listActivity.page = 1
                            listActivity.viewModel.accountMoneyListAll(listActivity.page,
                                listActivity.size, listActivity.bossName, listActivity.categoryName,
                                listActivity.isSettlement)
                        }.show()
                    }
                }
                // The dialog is dismissed even for a null payload, which simply opens no picker.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
