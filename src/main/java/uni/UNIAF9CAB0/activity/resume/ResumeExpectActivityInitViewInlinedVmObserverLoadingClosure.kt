/*
 * Watches view-model state that carries the position list and builds a positionButtonPopupView2
 * from it once. Loading shows the loading dialog. Success with a non-null list creates mPopupView
 * and caches it on the activity if none exists yet. Error shows any non-empty message as a toast.
 * Both outcomes dismiss the dialog. The popup's callback turns the confirmed entries into
 * comma-joined pid and cid strings on leftId and rightId, and comma-joined names on editModel.
 */
package uni.UNIAF9CAB0.activity.resume

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.typechildClassModel
import uni.UNIAF9CAB0.view.positionButtonPopupView2

class ResumeExpectActivityInitViewInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: resumeExpectActivity
) :
    Observer<T> {
    override fun onChanged(t: T) {
        val vmState = t as VmState<*>
        if (vmState is VmState.Loading) {
            baseActivity.showLoadingDialog()
        } else if (vmState is VmState.Success) {
            // A null payload skips creating the popup but still falls through to dismiss the
            // dialog.
            val letList = vmState.data as List<positionModel>?
            if (letList != null) {
                // Later successes leave the cached popup as it is, so it keeps the first list it
                // received.
                if (activity.mPopupView == null) {
                    activity.mPopupView = XPopup.Builder(activity).asCustom(
                        positionButtonPopupView2(
                            activity, letList
                        ) {
                            //获取点击事件
                            activity.leftId = ""
                            // Unlike the child-list observer, this callback writes to editModel
                            // instead of editModel2 and updates no view.
                            activity.rightId = ""
                            var pString = ""
                            var cString = ""
                            var String = ""
                            it.forEachIndexed { index, typechildClassModel ->
                                if (typechildClassModel.cName != "") {
                                    LogUtils.v("xxx", typechildClassModel)
                                    // Entries with an empty cName are skipped. Each kept entry
                                    // appends its pid, followed by a comma unless it is the last
                                    // element of the list, and cid, pName and cName follow the
                                    // same pattern.
                                    activity.leftId =
                                        activity.leftId + if (index == it.size - 1) "${typechildClassModel.pid}" else "${typechildClassModel.pid},"
                                    activity.rightId =
                                        activity.rightId + if (index == it.size - 1) "${typechildClassModel.cid}" else "${typechildClassModel.cid},"
                                    String += "${typechildClassModel.pName}-${typechildClassModel.cName}" + if (index == it.size - 1) "" else "\n"
                                    pString += "${typechildClassModel.pName}" + if (index == it.size - 1) "" else ","
                                    cString += "${typechildClassModel.cName}" + if (index == it.size - 1) "" else ","
                                }
                            }
                            // When editModel is null these assignments are skipped.
                            activity.editModel?.expect_specialty = activity.leftId
                            activity.editModel?.expect_post = activity.rightId
                            activity.editModel?.expect_specialty_String = pString
                            activity.editModel?.expect_post_String = cString
                        }) as positionButtonPopupView2
                }
            }
            baseActivity.dismissLoadingDialog()
        } else if (vmState is VmState.Error) {
            if (vmState.error.errorMsg != "")
                showToast(vmState.error.errorMsg)
            baseActivity.dismissLoadingDialog()
        }
    }
}
