/*
 * Handles a click that opens the income-type picker for the current project. It takes the project
 * id and name from the jz fields or the yz fields, chosen by isJizhangUi. While that id is still
 * empty, it stops with a toast. The picker is started with type 0 plus the id and name. Its result
 * callback writes back only into the activity's yz state: either the worker list and its adapter,
 * or the yz project name and id.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.util.Log
import android.view.View
import android.widget.TextView

import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.showToast

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossProjectModel

internal class BossBookkeepingActivityInitListenerClosure15(val activity: BossBookkeepingActivity) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        var pid: String? = ""
        var pname = ""
        if (activity.isJizhangUi) {
            // An empty id means no project has been picked yet, so the picker is never launched.
            if (activity.mJzProjectId == "") {
                showToast("请先选择项目名称")
                return
            }
            pid = activity.mJzProjectId
            pname = activity.findViewById<TextView>(R.id.xm_txt).text.toString()
        } else {
            if (activity.mYzProjectId == "") {
                showToast("请先选择项目名称")
                return
            }
            pid = activity.mYzProjectId
            pname = activity.findViewById<TextView>(R.id.xm_txt_yz).text.toString()
        }
        ActivityMessenger.startActivityForResult(activity,
            SwitchBossIncomeTypeActivity::class.java,
            "type" to 0, "projectId" to pid, "projectName" to pname
        ) {
            // With a null result intent nothing in the activity changes.
            it?.let { intent ->
                if (intent.getIntExtra("index", 0) == 0) {
                    // An index of 0, or no index extra at all, means the result carries a worker
                    // list under the model key.
                    val select_xm =
                        intent.getParcelableArrayListExtra<BossWorkerManageDetailModel>("model")
                    Log.e("syy", "syy====select_xm=" + select_xm?.size)
                    // Clearing before adding replaces the whole list, so a null list from the
                    // result leaves it empty. The adapter then gets that same list object.
                    activity.mYzWorkerList.clear()
                    select_xm?.let {
                        activity.mYzWorkerList.addAll(it)
                    }
                    activity.mYzWorkerAdapter.setList(
                        activity.mYzWorkerList
                    )
                } else {
                    // Any other index carries a single project, which replaces the shown yz
                    // project name and id. A null model changes nothing.
                    val model =
                        intent.getParcelableExtra<BossProjectModel>("model")
                    model?.let {
                        activity.findViewById<TextView>(R.id.xm_txt_yz).text =
                            it.name
                        activity.mYzProjectId = it.projectId
                    }
                }
            }
        }
    }
}
