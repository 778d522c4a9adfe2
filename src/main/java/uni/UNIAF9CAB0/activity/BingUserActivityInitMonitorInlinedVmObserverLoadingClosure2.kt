/*
 * Observer for the user-info request behind the binding screen. Loading opens the host's loading
 * dialog, and Success or Error closes it. On success it parses the payload into xzUserModel, then
 * sets the wx and zfb/ali rows (icon, name visibility and text) and the isBandWx and isBandAli
 * flags on bingActivity, which the unbind observer later clears.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.goonToBean
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.xzUserModel

/**
 * Shows which WeChat / Alipay accounts are bound, based on the loaded user info.
 */
class BingUserActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity,
    private val  bingActivity: bingUserActivity
): Observer<T>{
    override fun onChanged(t: T) {
        // The cast is unchecked, so any emitted value that is not a VmState throws
        // ClassCastException here instead of falling through the when.
        when (val state = t as VmState<*>) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = goonToBean(state.data.toString(), xzUserModel::class.java)
                // Any wxRemake other than the exact string "-1" counts as bound. For example, "0"
                // shows the selected icon and the wxName text, while "-1" uses invisible, which
                // hides the name but keeps its layout space.
                if (data?.wxRemake != "-1"){
                    bingActivity.isBandWx = true
                    bingActivity.findViewById<ImageView>(R.id.select_wx_open).setImageResource(R.mipmap.wx_selected)
                    bingActivity.findViewById<TextView>(R.id.wx_name).visible()
                    bingActivity.findViewById<TextView>(R.id.wx_name).text = data?.wxName.toString()
                }else{
                    bingActivity.isBandWx = false
                    bingActivity.findViewById<ImageView>(R.id.select_wx_open).setImageResource(R.mipmap.wx_unselect)
                    bingActivity.findViewById<TextView>(R.id.wx_name).invisible()
                }
                // The zfb row follows the same "-1" rule on zfbRemake, independently of the wx
                // result.
                if (data?.zfbRemake != "-1"){
                    bingActivity.isBandAli = true
                    bingActivity.findViewById<ImageView>(R.id.select_zfb_open).setImageResource(R.mipmap.wx_selected)
                    bingActivity.findViewById<TextView>(R.id.ali_name).visible()
                    // aliName is assigned as is, so a null name leaves the TextView empty rather
                    // than showing the text "null".
                    bingActivity.findViewById<TextView>(R.id.ali_name).text = if (data != null) {
                        data.aliName
                    } else {
                        null
                    }
                }else{
                    bingActivity.isBandAli = false
                    bingActivity.findViewById<ImageView>(R.id.select_zfb_open).setImageResource(R.mipmap.wx_unselect)
                    bingActivity.findViewById<TextView>(R.id.ali_name).invisible()
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty errorMsg skips only the toast, and the dialog is still dismissed.
                if(state.error.errorMsg != ""){
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
