package uni.UNIAF9CAB0.activity.resume

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.jlRegionModel

//按坐标查询到的省市区街道
class ResumeUserActivityInitListenerInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: resumeUserActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                (value.data as jlRegionModel?)?.apply {
                    activity.model.province = uprovince ?: ""
                    activity.model.expect_city = ucity ?: ""
                    activity.model.area = udistrict ?: ""
                    activity.model.street = town ?: ""
                    activity.findViewById<TextView>(R.id.user_myCity_text).text =
                        if (uprovince == null) "" else "$uprovince $ucity $udistrict $utown"
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
