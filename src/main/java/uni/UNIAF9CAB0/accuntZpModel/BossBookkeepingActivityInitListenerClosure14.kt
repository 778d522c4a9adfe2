/*
 * Click handler for adding income. It first requires a project for whichever section is showing,
 * then launches SwitchBossIncomeTypeActivity with type 0 plus that project's id and displayed
 * name. isJizhangUi picks either the bookkeeping fields (mJzProjectId, xm_txt) or the advance ones
 * (mYzProjectId, xm_txt_yz). In the result, index 0 replaces mJzWorkerList and refreshes its
 * adapter, while other values update xm_txt and mJzProjectId.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.util.Log
import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossProjectModel

//记账===添加收入
class BossBookkeepingActivityInitListenerClosure14 (private val activity: BossBookkeepingActivity):
    (View) -> Unit {
    override fun invoke(it: View) {
        // Both vals are assigned exactly once in either branch, or the method returns early.
        val projectId: String
        val projectName: String
        if (activity.isJizhangUi){
            // An empty id means no project has been chosen yet, so the toast and return stop the
            // launch.
            if (activity.mJzProjectId == "") {
                showToast("请先选择项目名称")
                return
            }
            projectId = activity.mJzProjectId
            val addDay =
                activity.findViewById<TextView>(R.id.xm_txt)
            // The name is read back from the label that the picker sets together with the id.
            projectName = addDay.text.toString()
        }else{
            if (activity.mYzProjectId == "") {
                showToast("请先选择项目名称")
                return
            }
            projectId = activity.mYzProjectId
            val addDay =
                activity.findViewById<TextView>(R.id.xm_txt_yz)
            projectName = addDay.text.toString()
        }
        ActivityMessenger.startActivityForResult<SwitchBossIncomeTypeActivity>(
            activity,
            "type" to 0, "projectId" to projectId, "projectName" to projectName
        ) { result ->
            if (result != null) {
                if(result.getIntExtra("index", 0)==0){
                    val select_xm =
                        result.getParcelableArrayListExtra<BossWorkerManageDetailModel>("model")
                    Log.e("syy","syy====select_xm="+select_xm?.size)
                    activity.mJzWorkerList.clear()
                    if (select_xm != null) {
                        activity.mJzWorkerList.addAll(select_xm)
                    }
                    activity.mJzWorkerAdapter.setList(activity.mJzWorkerList)
                }else{
                    val select_xm = result.getParcelableExtra<BossProjectModel>("model")
                    if (select_xm != null) {
                        val addDay = activity.findViewById<TextView>(R.id.xm_txt)
                        addDay.text = select_xm.name
                        activity.mJzProjectId=select_xm.projectId
                    }
                }
            }
        }
    }
}
