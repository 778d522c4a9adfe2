/*
 * Observes view-model state for the position data and drives the loading dialog around it. A
 * Loading state shows the dialog. A Success state builds the position popup once, from the
 * returned list, and stores it on the activity without showing it. An Error state shows a toast
 * and closes the dialog. The popup's callback stores the picked positions in gwList and writes
 * their names into tv_sx. States other than these three are ignored.
 */
package uni.UNIAF9CAB0.activity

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

/** 初始化数据回调 */
class EditQzFullSortActivityInitDataInlinedVmObserverLoadingClosure<T>(private val baseActivity: BaseActivity,private val sortActivity:EditQzFullSortActivity): Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                // The unchecked cast trusts that Success carries a list of positionModel. A null
                // payload skips popup creation, but the dialog is still dismissed below.
                val response = (t as VmState.Success<*>).data as MutableList<positionModel>?
                response?.let {
                    // The popup is created only while mFullWorkPopupView is null. A later Success
                    // keeps the first popup and its first list, and the new data is dropped.
                    if(sortActivity.mFullWorkPopupView == null){
                        sortActivity.mFullWorkPopupView =
                            XPopup.Builder(sortActivity).asCustom(
                                FullWorkGwPopupView(sortActivity,
                                    it, { rightModel, model ->
                                        sortActivity.gwList = rightModel as MutableList<typeModel>
                                        // Joins the selected names with commas and no trailing
                                        // comma. For example, names A, B and C give "A,B,C", and a
                                        // single name A gives "A".
                                        var str = ""
                                        if(sortActivity.gwList.size > 0){
                                            for ((index, item) in sortActivity.gwList.withIndex()) {
                                                if(index == sortActivity.gwList.size - 1){
                                                    str+=item.name
                                                }else{
                                                    str+=item.name+","
                                                }
                                            }
                                            sortActivity.findViewById<TextView>(R.id.tv_sx).text = str
                                        }else{
                                            // An empty selection clears the label, so a previous
                                            // choice does not stay on screen.
                                            sortActivity.findViewById<TextView>(R.id.tv_sx).text = ""
                                        }
                                    }
                                )
                            )as FullWorkGwPopupView
                    }
                }
                // Dismissal happens whether or not the payload was null or the popup already
                // existed.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = (t as VmState.Error)
                // An empty message shows no toast, but the dialog is closed in either case.
                if(error.error.errorMsg != ""){
                    showToast(error.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
