package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.AreaSelectModel

//区域可承包：加入承包区域列表
class VmObserverLoading3<T>(
    private val baseActivity: BaseActivity,
    private val activity: pullEnterNewActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                activity.mList.add(
                    AreaSelectModel(
                        activity.provinceName, activity.cityName, activity.areaName, activity.townName, activity.townCode,
                        "${activity.provinceName}${activity.cityName}${activity.areaName}${activity.townName}"
                    )
                )
                activity.areaAdapter.setList(activity.mList)
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
