/*
 * Watches view-model state for the child list of a two-column label picker on
 * resumeExpectActivity. Loading is ignored. A Success payload is parsed from JSON into typeModel
 * entries: the first success builds the popup from letList and those children, and later successes
 * only replace the popup's right-hand list. Errors with a non-empty message become a toast. Of the
 * popup's two callbacks, the first hands an entry's positionId and letList to activity.getRight,
 * and the second writes the confirmed ids and labels onto editModel2 and the user_position view.
 */
package uni.UNIAF9CAB0.activity.resume

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.onLabelButtonPopupView

class ResumeExpectActivityGetRightInlinedVmObserverDefaultClosure<T>(
    private val activity: resumeExpectActivity,
    private val letList: MutableList<typeModel>
) :
    Observer<T> {
    override fun onChanged(t: T) {
        val vmState = t as VmState<*>
        if (vmState is VmState.Loading) {
        } else if (vmState is VmState.Success) {
            // The payload is turned into a string and parsed as a JSON array of typeModel, which
            // becomes the right-hand list.
            val childList: MutableList<typeModel> = jsonToList(vmState.data.toString(), typeModel::class.java)
            // The popup is built once and cached on the activity, so letList is fixed by whichever
            // result arrives first.
            if (activity.popupView == null) {
                activity.popupView = XPopup.Builder(activity.mContext).asCustom(
                    onLabelButtonPopupView(
                        activity.mContext,
                        letList,
                        childList,
                        { c -> activity.getRight(c.positionId, letList) },
                        {
                            // The ids are reset before rebuilding, so a new confirmation replaces
                            // the previous selection instead of appending to it.
                            activity.leftId = ""
                            activity.rightId = ""
                            var pString = ""
                            var cString = ""
                            var String = ""
                            // Join ids and names of the selected entries, skipping those without a child name
                            it.forEachIndexed { index, typechildClassModel ->
                                if (typechildClassModel.cName != "") {
                                    // Example: entries (pid 3, cid 7, "A", "x") and (pid 3, cid 9,
                                    // "A", "y") give leftId "3,3", rightId "7,9", String
                                    // "A-x\nA-y", pString "A,A" and cString "x,y".
                                    activity.leftId =
                                        activity.leftId + if (index == it.size - 1) "${typechildClassModel.pid}" else "${typechildClassModel.pid},"
                                    activity.rightId =
                                        activity.rightId + if (index == it.size - 1) "${typechildClassModel.cid}" else "${typechildClassModel.cid},"
                                    String += "${typechildClassModel.pName}-${typechildClassModel.cName}" + if (index == it.size - 1) "" else "\n"
                                    pString += "${typechildClassModel.pName}" + if (index == it.size - 1) "" else ","
                                    cString += "${typechildClassModel.cName}" + if (index == it.size - 1) "" else ","
                                }
                            }
                            // When editModel2 is null these assignments are skipped, and the
                            // selection remains only in leftId, rightId and the text view.
                            activity.editModel2?.expect_specialty = activity.leftId
                            activity.editModel2?.expect_post = activity.rightId
                            activity.editModel2?.expect_specialty_String = pString
                            activity.editModel2?.expect_post_String = cString
                            activity.findViewById<TextView>(R.id.user_position).text = String
                            // An empty result clears the text and brings back the multi-line
                            // example hint of category-job pairs.
                            if (String != "") {
                                activity.findViewById<TextView>(R.id.user_position).hint = ""
                            } else {
                                activity.findViewById<TextView>(R.id.user_position).hint =
                                    "如：建筑装修类-装修小工\n" +
                                            "      建筑装修类-泥瓦工\n" +
                                            "      建筑装修类-油漆工"
                            }
                        },
                        3
                    )
                ) as onLabelButtonPopupView
            } else {
                // An existing popup only swaps in the new children and keeps its left list and
                // callbacks.
                activity.popupView?.setRightList(childList)
            }
        } else if (vmState is VmState.Error) {
            if (vmState.error.errorMsg != "")
                showToast(vmState.error.errorMsg)
        }
    }
}
