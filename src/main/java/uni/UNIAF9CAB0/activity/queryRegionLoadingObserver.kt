package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.jlRegionModel

// 按经纬度查到的省市区写进修改资料的请求
class queryRegionLoadingObserver<T>(private val activity: BaseActivity, private val owner: editUserActivity) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                (value.data as jlRegionModel?)?.apply {
                    owner.requestModel.province = uprovince ?: ""
                    owner.requestModel.city = ucity ?: ""
                    owner.requestModel.district = udistrict ?: ""
                    owner.requestModel.street = town ?: ""
                    owner.findViewById<TextView>(R.id.user_address).text =
                        if (uprovince == null) "" else "$uprovince $ucity $udistrict $utown"
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
