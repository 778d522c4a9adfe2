/*
 * Observes the view-model state for the collect toggle on the detail screen. Loading shows the
 * loading dialog. Success swaps the img_sc icon and calls updateHomeSingleData, and Error shows
 * the message when it is non-empty; both end states dismiss the loading dialog.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R

class QzGwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(private val baseActivity: BaseActivity, private val detailActivity: QzGwCustomDetailActivity) : Observer<T> {

    override fun onChanged(it: T) {
        when (it) {
            // 加载中
            is VmState.Loading -> baseActivity.showLoadingDialog()

            //成功
            is VmState.Success<*> -> {
                val data = it.data as String?
                if (data != null) {
                    // Only the exact string "1" selects the collected icon; any other non-null
                    // value, such as "0", selects the uncollected one.
                    if (data == "1") {
                        detailActivity.findViewById<ImageView>(R.id.img_sc).setImageResource(R.mipmap.qz_gw_collected)
                    } else {
                        detailActivity.findViewById<ImageView>(R.id.img_sc).setImageResource(R.mipmap.qz_gw_uncollect)
                    }
                }
                // A null payload leaves the icon as it was but still refreshes and dismisses
                // loading.
                detailActivity.updateHomeSingleData()
                baseActivity.dismissLoadingDialog()
            }
            //失败
            is VmState.Error ->{
                // An empty message suppresses the toast, but the loading dialog is still
                // dismissed.
                if(it.error.errorMsg != ""){
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
