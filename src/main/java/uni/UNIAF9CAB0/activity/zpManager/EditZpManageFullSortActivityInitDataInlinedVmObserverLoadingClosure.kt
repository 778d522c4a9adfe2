/*
 * Observes a VmState stream for EditZpManageFullSortActivity. Loading shows the base activity's
 * loading dialog. Error toasts any non-empty message and hides the dialog. Success hides it after
 * building, on first data, a position-picking popup. That popup's callback stores the chosen
 * positions in activity.gwList and comma-joins their names into tv_sx. It then replaces every type
 * "2" entry of activity.mList with one entry per chosen position, pushes mList to flowAdapter and
 * calls setTitleSize.
 */
package uni.UNIAF9CAB0.activity.zpManager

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

/**
 * Uses baseActivity only for the loading dialog, and activity for the popup field and the list
 * state the callback rewrites.
 */
class EditZpManageFullSortActivityInitDataInlinedVmObserverLoadingClosure<T>(private val baseActivity: BaseActivity, private val activity: EditZpManageFullSortActivity) :
    Observer<T> {
    override fun onChanged(o: T) {
        when (o) {

            // 请求成功，VmState.Success，开始加载请求数据
            is VmState.Success<*> -> {
                // A Success with null data skips the popup but still reaches the dialog dismissal
                // below.
                if (o.data!=null){
                    // The popup is built only once; later Success values with different data
                    // neither rebuild nor refresh it.
                    if (activity.mFullWorkPopupView == null) {
                        // At runtime the cast checks only that data is a list; element types are
                        // erased, so wrong elements would fail later, when the popup reads them.
                        val rightData = o.data as MutableList<positionModel>

                        activity.mFullWorkPopupView = XPopup.Builder(activity)
                            .asCustom(FullWorkGwPopupView(activity,rightData ,{
                                    rightModel:List<typeModel>,model:positionModel->

                                activity.gwList = rightModel as MutableList<typeModel>
                                // 设置岗位
                                if (activity.gwList.size > 0) {
                                    // Appends a comma after every name but the last, e.g. names A,
                                    // B, C give "A,B,C".
                                    var sxStr = ""
                                    activity.gwList.forEachIndexed() { index, item ->
                                        sxStr += if (index == activity.gwList.size - 1) {
                                            item.name
                                        } else {
                                            item.name +","
                                        }
                                    }
                                    val tvSx = activity.findViewById<TextView>(R.id.tv_sx)
                                    tvSx.text = sxStr
                                }else{
                                    val tvSx = activity.findViewById<TextView>(R.id.tv_sx)
                                    tvSx.text = ""
                                }
                                // 更新岗位流程
                                val mGwList = arrayListOf<FlowSortModel>()
                                // Entries are collected first and removed afterwards, so mList is
                                // never modified while forEach is iterating it.
                                activity.mList.forEach {
                                    if(it.type == "2"){
                                        mGwList.add(it)
                                    }
                                }
                                // 移除旧的岗位
                                while (mGwList.size>0){
                                    // Each pass removes one matching occurrence from mList and
                                    // drops the collected copy, until none are left.
                                    activity.mList.remove(mGwList[0])
                                    mGwList.removeAt(0)
                                }
                                // 插入新的岗位
                                if(activity.gwList.size>0){
                                    // New entries are appended at the end, so positions do not
                                    // keep their old slot. E.g. [1:X, 2:A, 3:Y] with B chosen
                                    // becomes [1:X, 3:Y, 2:B].
                                    activity.gwList.forEach{it1->
                                        activity.mList.add(FlowSortModel("2",it1.positionId.toString(),it1.name))
                                    }
                                }
                                // 刷新列表
                                activity.flowAdapter.setList(activity.mList)
                                // Runs only after the adapter has the updated list, so it sees the
                                // new entries.
                                activity.setTitleSize()
                            })) as FullWorkGwPopupView
                    }

                }
                // 请求成功，结束加载，关闭弹窗
                baseActivity.dismissLoadingDialog()
            }
            // 请求错误，VmState.Error，处理错误状态
            is VmState.Error -> {
                // 提示错误消息
                if(o.error.errorMsg!=""){
                    showToast(o.error.errorMsg)
                }
                // 请求结束，关闭弹窗
                baseActivity.dismissLoadingDialog()
            }
            // 检查是否正在执行请求，VmState.Loading，开始加载，显示弹窗
            is VmState.Loading -> {
                //开始加载请求数据，显示弹窗
                baseActivity.showLoadingDialog()
            }
        }
    }
}
