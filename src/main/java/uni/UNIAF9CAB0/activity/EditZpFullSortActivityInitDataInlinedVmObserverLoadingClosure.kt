/*
 * Listens for view-model state on the full-sort edit screen. Loading shows the loading dialog, and
 * both Success and Error dismiss it. On success the data, cast to a positionModel list, builds a
 * FullWorkGwPopupView once. The popup's callback stores the chosen typeModel list in
 * activity.gwList and writes the names into tv_sx. It then replaces the type "2" entries in
 * activity.mList with one FlowSortModel for each choice and refreshes flowAdapter and the title
 * size.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.FlowSortModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.FullWorkGwPopupView

class EditZpFullSortActivityInitDataInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: EditZpFullSortActivity
) :
    Observer<T> {

    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // When data is null no popup is built, but the loading dialog is still dismissed
                // below.
                value.data?.let {
                    // Later successes keep the first popup, so it goes on showing the positions
                    // from the first response.
                    if (activity.mFullWorkPopupView == null) {
                        activity.mFullWorkPopupView = XPopup.Builder(activity)
                            .asCustom(
                                FullWorkGwPopupView(
                                    activity,
                                    it as MutableList<positionModel>,
                                    { rightModel: List<typeModel>, _: positionModel ->
                                        activity.gwList = rightModel as MutableList<typeModel>
                                        var str = ""
                                        if (activity.gwList.size > 0) {
                                            // Puts a comma between names but not after the last,
                                            // so the names A, B and C give "A,B,C".
                                            activity.gwList.forEachIndexed { index, model ->
                                                str += if (index == activity.gwList.size - 1) model.name else model.name + ","
                                            }
                                            activity.findViewById<TextView>(R.id.tv_sx).text = str
                                        } else {
                                            activity.findViewById<TextView>(R.id.tv_sx).text = ""
                                        }
                                        // 先移除旧的职位标签（type 为 "2"），再按新选择重新添加
                                        val removeList = ArrayList<FlowSortModel>()
                                        for (model in activity.mList) {
                                            if (model.type == "2") {
                                                removeList.add(model)
                                            }
                                        }
                                        // Each pass removes the first element of mList equal to
                                        // the head of removeList, until every collected entry is
                                        // gone.
                                        while (removeList.size > 0) {
                                            activity.mList.remove(removeList[0])
                                            removeList.removeAt(0)
                                        }
                                        // New type "2" entries go to the end, and other entries
                                        // keep their order. For example, [a(1), b(2), c(1)] with
                                        // choices X and Y becomes [a, c, X, Y].
                                        if (activity.gwList.size > 0) {
                                            activity.gwList.forEach { model ->
                                                activity.mList.add(
                                                    FlowSortModel("2", model.positionId.toString(), model.name)
                                                )
                                            }
                                        }
                                        activity.flowAdapter.setList(activity.mList)
                                        activity.setTitleSize()
                                    }
                                )
                            ) as FullWorkGwPopupView
                    }
                }
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (value.error.errorMsg != "")
                    showToast(value.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }


}
