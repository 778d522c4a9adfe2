/*
 * Click handler for the advance section. It launches SwitchBossIncomeTypeActivity with type 1,
 * like the bookkeeping picker, but its result fills mYzWorkerList, mYzWorkerAdapter, xm_txt_yz and
 * mYzProjectId. Index 0, the default, carries a worker list under "model". Other values carry one
 * BossProjectModel, and null results are ignored.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.util.Log
import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossProjectModel

//预支===选择工人或项目
class BossBookkeepingActivityInitListenerClosure13 (private val activity: BossBookkeepingActivity):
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
                    Log.e("syy","syy==预支==select_xm="+select_xm?.size)
                    // Replacing rather than appending keeps only the latest selection; a null list
                    // leaves the adapter empty.
                    activity.mYzWorkerList.clear()
                    if (select_xm != null) {
                        activity.mYzWorkerList.addAll(select_xm)
                    }
                    activity.mYzWorkerAdapter.setList(activity.mYzWorkerList)
                }else{
                    val select_xm = result.getParcelableExtra<BossProjectModel>("model")
                    if (select_xm != null) {
                        val addDay = activity.findViewById<TextView>(R.id.xm_txt_yz)
                        addDay.text = select_xm.name
                        // This id is written only when a project is returned, so a prior choice
                        // survives a null model.
                        activity.mYzProjectId=select_xm.projectId
                    }
                }
            }
        }
    }
}
