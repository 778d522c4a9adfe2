/*
 * Observes view-model states for the sort-editing screen and drives a label popup from them. A
 * success state's data string is parsed into a list of typeModel. The first success builds the
 * popup and stores it on the activity, and every later success only refreshes the popup's
 * right-hand list. Selecting on the right writes the choice back into the activity's gwList, its
 * tv_sx text and its mList of type "3" entries, then updates the flow adapter. Error states show
 * their message as a toast, and loading states are ignored.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView

import androidx.lifecycle.Observer

import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.FlowSortModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.CustomLabelButtonPopupView

class EditZpPartSortActivityInitMonitorInlinedVmObserverDefaultClosure2<T> constructor(private val activity:EditZpPartSortActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Any value that is not a VmState makes this cast throw ClassCastException.
        when(val uiState = t as VmState<*>){
            is VmState.Success->{
                val list = uiState.data.toString().jsonToList(typeModel::class.java)
                //条件弹出框
                if(activity.popupView == null){
                    activity.popupView = XPopup.Builder(activity)
                        .asCustom(
                            CustomLabelButtonPopupView(
                                activity,
                                activity.letList.toMutableList(),
                                list,
                                { //左侧点击
                                    // The left click keeps the chosen name and asks for right-side
                                    // data by that entry's positionId.
                                    activity.leftName = it.name
                                    activity.getRight(it.positionId, activity.letList)
                                },
                                {//右侧点击
                                    activity.gwList = it as MutableList<typeModel>
                                    var searchGwName = ""
                                    // With an empty selection the filter text is cleared rather
                                    // than left showing the previous names.
                                    if(activity.gwList.size > 0){
                                        for ((index,model) in activity.gwList.withIndex()) {
                                            // A comma goes after every name but the last, so names
                                            // A, B and C give "A,B,C".
                                            searchGwName += if(index == (activity.gwList.size - 1)) model.name else model.name+","
                                        }
                                        activity.findViewById<TextView>(R.id.tv_sx).setText(searchGwName)
                                    }else{
                                        activity.findViewById<TextView>(R.id.tv_sx).setText("")
                                    }
                                    // Matches are gathered first and removed afterwards, because
                                    // removing from mList while the for loop walks it would throw
                                    // ConcurrentModificationException.
                                    val removeList = ArrayList<FlowSortModel>()
                                    for (model in activity.mList) {
                                        if (model.type == "3") {
                                            removeList.add(model)
                                        }
                                    }
                                    while (removeList.size > 0) {
                                        activity.mList.remove(removeList.get(0))
                                        removeList.removeAt(0)
                                    }

                                    // Each selected model becomes a type "3" entry, so the old
                                    // type "3" entries are replaced rather than added to.
                                    if (activity.gwList.size > 0) {
                                        for (model in activity.gwList) {
                                            activity.mList.add(FlowSortModel("3", model.positionId.toString(), model.name))
                                        }
                                    }
                                    activity.flowAdapter.setList(activity.mList)
                                    activity.setTitleSize()
                                }
                            )) as CustomLabelButtonPopupView
                }else{
                    // On later successes only the right list is swapped, and the callbacks and
                    // left list are kept.
                    activity.popupView?.setRightList(list)
                }
            }
            is VmState.Loading->{

            }
            is VmState.Error->{
                // An empty message gives no toast.
                if(uiState.error.errorMsg != ""){
                    showToast(uiState.error.errorMsg)
                }
            }
        }
    }
}
