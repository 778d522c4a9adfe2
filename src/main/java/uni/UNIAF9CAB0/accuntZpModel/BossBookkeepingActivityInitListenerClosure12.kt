/*
 * Click handler that opens SwitchBossIncomeTypeActivity with type 1 and applies its result to the
 * bookkeeping side of BossBookkeepingActivity. An index extra of 0, which is also the default when
 * the extra is absent, means a worker list came back under "model". Any other value means a single
 * BossProjectModel came back. A null result leaves everything unchanged.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.util.Log
import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossProjectModel

//记账===选择工人或项目
class BossBookkeepingActivityInitListenerClosure12 (private val activity: BossBookkeepingActivity):
    (View) -> Unit {
    override fun invoke(it: View) {
        ActivityMessenger.startActivityForResult<SwitchBossIncomeTypeActivity>(
            activity,
            "type" to 1
        ) { result ->
            if (result != null) {
                if(result.getIntExtra("index", 0)==0){
                    val select_xm =
                        result.getParcelableArrayListExtra<BossWorkerManageDetailModel>("model")
                    Log.e("syy","syy====select_xm="+select_xm?.size)
                    // The list is replaced, not merged, and the adapter is refreshed even when no
                    // list was returned, so it then shows empty.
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
                        // The project id is set only when a project is returned, so an earlier
                        // choice survives a null model.
                        activity.mJzProjectId=select_xm.projectId
                    }
                }
            }
        }
    }
}
