/*
 * Observer for the unbind request on the same binding screen. Loading opens the host's loading
 * dialog, and Success or Error closes it. On success it shows a toast and resets the single
 * account row chosen by the activity's payType, clearing its flag, hiding its name and restoring
 * the unselected icon.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R

/**
 * Handles the unbind result and resets the view of the unbound account.
 */
class BingUserActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(
    private val baseActivity: BaseActivity,
    private val bingActivity: bingUserActivity
): Observer<T> {
    override fun onChanged(t: T) {

        when (val state = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                state.data
                showToast("解绑成功")
                // A payType of 1 resets the wx row, and any other value, for example 2, resets the
                // zfb/ali row. Only one row changes per result.
                if (bingActivity.payType == 1){
                    bingActivity.isBandWx = false
                    bingActivity.findViewById<TextView>(R.id.wx_name).invisible()
                    bingActivity.findViewById<ImageView>(R.id.select_wx_open).setImageResource(R.mipmap.wx_unselect)
                }else{
                    bingActivity.isBandAli = false
                    bingActivity.findViewById<TextView>(R.id.ali_name).invisible()
                    bingActivity.findViewById<ImageView>(R.id.select_zfb_open).setImageResource(R.mipmap.wx_unselect)
                }

                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // On error the row flags and views are left untouched, and an empty errorMsg
                // suppresses the toast.
                if(state.error.errorMsg != ""){
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
