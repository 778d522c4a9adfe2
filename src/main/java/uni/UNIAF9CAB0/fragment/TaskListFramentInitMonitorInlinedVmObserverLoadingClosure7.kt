/*
 * Loads the task's orders into the outer fragment's ovList2 and opens an agree dialog over them.
 * When the model's priceType is "3", BossAgreeMyDialog lets the amount be set first. Its callback
 * builds a ModifyPayAmountModel and calls modifyMyPayAmount. Any other price type opens
 * taskOkDialog, whose callback calls agreeJobUser with the selected ids.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ModifyPayAmountModel
import uni.UNIAF9CAB0.model.taskOrderModel
import uni.UNIAF9CAB0.view.qzhome.BossAgreeMyDialog
import uni.UNIAF9CAB0.view.taskOkDialog

/**
 * Observes the task orders and shows the dialog for agreeing to job users.
 */
class TaskListFramentInitMonitorInlinedVmObserverLoadingClosure7<T>(
        private val fragment: BaseFragment,
        val outer: taskListFrament
) :
        Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data as taskOrderModel?
                outer.ovList2.clear()
                // Cleared before refilling so each emission replaces the list. A null body gives
                // an empty list.
                outer.ovList2.addAll(data?.orderVoList?:ArrayList())
                outer.context?.let { it1 ->
                    // price type "3" lets the amount be changed before agreeing
                    if(outer.model!!.priceType=="3"){
                        // Its callback receives the entered price and the selected ids, both as
                        // strings passed on unchanged.
                        BossAgreeMyDialog(
                            it1,
                            outer.model!!.getTitleDesc(),
                            outer.ovList2,
                            fun(price:String,ids:String){
                                // pageType "1" marks this agree path. The online-pay amount change
                                // in Lambda8x2 sends "2" through a different view-model method.
                                val mo=ModifyPayAmountModel()
                                mo.amount=price
                                // taskId is copied as is, so a null taskId is sent as null rather
                                // than skipped.
                                mo.taskId=outer.model!!.taskId
                                mo.taskOrderIds=ids
                                mo.pageType="1"
                                outer.viewModel.modifyMyPayAmount(mo)

                            }
                        ).show()
                    }
                    else{
                        // Taken for every priceType other than "3", null included.
                        taskOkDialog(
                                it1,
                                outer.model!!.getTitleDesc(),
                                outer.ovList2,
                                fun(ids: String) {
                                    // Unlike the priced branch, a null taskId sends nothing.
                                    outer.model?.taskId?.let {
                                        outer.viewModel.agreeJobUser(
                                                it,
                                                ids)
                                    }
                                }
                        ).show()
                    }
                }
                // Reached whether or not a dialog opened.
                fragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    //toast错误提示信息
                    showToast(state.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }
        }
    }


}
