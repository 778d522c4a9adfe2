/*
 * Observes the position-data state for PushWorkActivity. Loading shows the loading dialog; Success
 * builds the full-position popup once from the returned list; Error shows a toast for any
 * non-empty message. Both Success and Error dismiss the dialog. The popup's selection callback
 * writes the chosen names into the pull_position2 label and stores, on the owner, the first chosen
 * item's id and name together with the value and label of the second callback argument.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.FullWorkGwPopupView

/**
 * PushWorkActivity.initData 中职位数据加载状态的 Observer
 */
class PushWorkActivityInitDataInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val owner: PushWorkActivity,
) : Observer<T> {
    override fun onChanged(value: T) {
        // The observed value must be a VmState; any other type throws ClassCastException here.
        val it = value as VmState<*>
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success -> {
                @Suppress("UNCHECKED_CAST")
                val data = it.data as MutableList<positionModel>?
                if (data != null && owner.mFullWorkPopupView == null) {
                    owner.mFullWorkPopupView = XPopup.Builder(owner)
                        .asCustom(
                            FullWorkGwPopupView(owner, data, { t, t1 ->
                                // 选择内容及回调
                                val mlist = t as MutableList<typeModel>
                                // Example: selected names A, B and C become "A,B,C"; a single name
                                // gets no comma.
                                var headLable = ""
                                if (mlist.size > 0) {
                                    mlist.forEachIndexed { index, model ->
                                        headLable += if (index == mlist.lastIndex) {
                                            model.name
                                        } else {
                                            model.name + ","
                                        }
                                    }
                                    owner.findViewById<TextView>(R.id.pull_position2).text =
                                        headLable
                                    // Ids and names are taken from the first selected item only;
                                    // an empty selection clears the label but keeps the previously
                                    // stored ids and names.
                                    owner.fullPositionInfoId = t1.value
                                    owner.fullPositionInfoName = t1.label
                                    owner.fullPositionId = mlist[0].positionId.toString()
                                    owner.fullPositionName = mlist[0].name
                                } else {
                                    owner.findViewById<TextView>(R.id.pull_position2).text = ""
                                }
                            }, true)
                        ) as FullWorkGwPopupView
                }
                // Dismissed even when the popup was not built, e.g. on null data or a repeated
                // success.
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty message shows no toast, but the dialog is still dismissed.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }

            else -> {}
        }
    }
}
