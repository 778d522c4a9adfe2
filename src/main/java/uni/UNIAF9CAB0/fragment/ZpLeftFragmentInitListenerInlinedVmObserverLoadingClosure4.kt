package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.pushWork.PushOrderDetailActivity
import uni.UNIAF9CAB0.model.PushOrderDetailModel

//订单详情：进入订单确认/支付页
class ZpLeftFragmentInitListenerInlinedVmObserverLoadingClosure4<T : Any>(
    private val baseFragment: BaseFragment,
    private val fragment: zpLeftFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseFragment.showLoadingDialog()
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Success<*> -> {
                (t.data as PushOrderDetailModel?)?.let { data ->
                    fragment.activity?.let { activity ->
                        val commitModel = data.recruitReleaseReq
                        activity.startActivity(
                            Intent(activity, PushOrderDetailActivity::class.java).putExtras(
                                "isPush" to false,
                                "commitModel" to commitModel,
                                "orderId" to (commitModel.recruitId ?: ""),
                                "couponId" to (commitModel.couponId ?: "")
                            )
                        )
                    }
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
