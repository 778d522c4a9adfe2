package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.labelButtonPopupView

//二级岗位列表：选择岗位弹窗
class PushWorkActivityNewInitMonitorInlinedVmObserverDefaultClosure3<T>(private val activity: PushWorkActivityNew) : Observer<T> {
    override fun onChanged(t: T) {
        when (val value = t as VmState<*>?) {
            is VmState.Success -> {
                val r = value.data.toString().jsonToList(typeModel::class.java)
                if (activity.popupView == null) {
                    activity.popupView = XPopup.Builder(activity.mContext).asCustom(
                        labelButtonPopupView(activity.mContext, activity.letList, r, {
                            activity.partPositionInfoId = it.positionId.toString()
                            activity.partPositionInfoName = it.name
                            activity.getRight(it.positionId, activity.letList)
                        }, {
                            activity.partPositionId = it.positionId.toString()
                            activity.partPositionName = it.name
                            activity.findViewById<TextView>(R.id.pull_position1).text = it.name
                        })
                    ) as labelButtonPopupView
                } else {
                    activity.popupView?.setRightList(r)
                }
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
            }
            else -> {}
        }
    }
}
