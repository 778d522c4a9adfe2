package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R

//收藏结果
class GwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity,
    private val activity: GwCustomDetailActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = it.data as String?
                if (data != null) {
                    if (data == "1") {
                        activity.findViewById<ImageView>(R.id.img_sc).setImageResource(R.mipmap.qz_gw_collected)
                    } else {
                        activity.findViewById<ImageView>(R.id.img_sc).setImageResource(R.mipmap.qz_gw_uncollect)
                    }
                }
                activity.updateHomeSingleData()
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
