package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState

//承包申请提交成功：去缴纳定金
class VmObserverLoading1<T>(
    private val baseActivity: BaseActivity,
    private val activity: pullEnterNewActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                baseActivity.dismissLoadingDialog()
                showToast("提交成功")
                activity.startActivity<pullPayPriceActivity>()
                activity.finish()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
