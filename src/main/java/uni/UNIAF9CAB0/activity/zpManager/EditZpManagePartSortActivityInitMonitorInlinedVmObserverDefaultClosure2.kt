/*
 * Observes a VmState stream for EditZpManagePartSortActivity and drives a two-sided label popup.
 * Each Success parses the payload into typeModel items. The first Success builds the popup with a
 * copy of letList and the parsed list, and later ones only swap the right-hand list. A left pick
 * stores leftName and calls getRight. Confirming replaces gwList, writes the joined names to
 * tv_sx, swaps every type "3" entry of mList for the chosen items, then refreshes flowAdapter and
 * calls setTitleSize.
 */
package uni.UNIAF9CAB0.activity.zpManager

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

class EditZpManagePartSortActivityInitMonitorInlinedVmObserverDefaultClosure2<T>(private val activity: EditZpManagePartSortActivity) :
    Observer<T> {
    /**
     * No branch here shows or dismisses a loading dialog, unlike the FullSort observer; Loading is
     * ignored outright.
     */
    override fun onChanged(o: T) {
        when (o) {
            // 加载中，不做处理
            is VmState.Loading -> {
            }
            // 请求成功，VmState.Success，开始加载请求数据
            is VmState.Success<*> -> {
                // Parses the string form of data with jsonToList, so that text must be a JSON list
                // of typeModel items.
                val addressList = o.data.toString().jsonToList(typeModel::class.java) // 解析
                // The null check makes the popup a one-time build; after that, new data reaches it
                // only through setRightList below.
                if (activity.popupView == null) {
                    // 没有初始化则初始化
                    activity.popupView =
                        XPopup.Builder(activity)
                            .asCustom(CustomLabelButtonPopupView(activity,
                                activity.letList.toMutableList(),
                                addressList,
                                {
                                    // A left pick stores the item's name and calls getRight with
                                    // its positionId. Any later Success then lands in the
                                    // setRightList branch, since the popup already exists.
                                    activity.leftName = it.name
                                    activity.getRight(it.positionId, activity.letList)
                                },
                                {
                                    // The confirm callback replaces gwList with the chosen items.
                                    // Their names are comma-joined into tv_sx, e.g. [A, B] gives
                                    // "A,B", or empty text when nothing is chosen.
                                    activity.gwList = it as MutableList<typeModel>
                                    // 设置岗位
                                    if (activity.gwList.size > 0) {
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
                                    // Matches are gathered first and removed afterwards, so mList
                                    // is not changed during forEach.
                                    activity.mList.forEach {it1->
                                        if(it1.type == "3"){
                                            mGwList.add(it1)
                                        }
                                    }
                                    // 移除旧的岗位
                                    while (mGwList.size>0){
                                        // Removes one occurrence per collected entry until the
                                        // collected list is empty.
                                        activity.mList.remove(mGwList[0])
                                        mGwList.removeAt(0)
                                    }
                                    // 插入新的岗位
                                    if(activity.gwList.size>0){
                                        // New type "3" entries go to the end, e.g. [1:X, 3:A, 4:Y]
                                        // with B chosen becomes [1:X, 4:Y, 3:B].
                                        activity.gwList.forEach{it1->
                                            activity.mList.add(FlowSortModel("3",it1.positionId.toString(),it1.name))
                                        }
                                    }
                                    // 刷新列表
                                    activity.flowAdapter.setList(activity.mList)
                                    // Runs after the adapter receives the rebuilt list.
                                    activity.setTitleSize()
                                })) as CustomLabelButtonPopupView
                } else {
                    // Only the right-hand side is refreshed; letList and the left side stay as
                    // first built.
                    activity.popupView?.setRightList(addressList)
                }
            }
            // 请求错误，VmState.Error，处理错误状态
            is VmState.Error -> {
                // 提示错误消息
                if(o.error.errorMsg!=""){
                    // Only a non-empty message is toasted; an empty errorMsg produces no feedback
                    // at all.
                    showToast(o.error.errorMsg)
                }
            }
        }
    }
}
