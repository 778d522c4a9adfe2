/*
 * Observes the region lookup. Loading shows the activity's loading dialog. Success copies the
 * returned jlRegionModel into owner.requestModel and the address label. Error toasts any non-empty
 * message, and both Success and Error close the dialog.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.jlRegionModel

class EditUserQzActivityInitListenerInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity,private val owner: editUserQzActivity) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                (value.data as jlRegionModel?)?.apply {
                    owner.requestModel.province = uprovince ?: ""
                    owner.requestModel.city = ucity?:""
                    owner.requestModel.district = udistrict?:""
                    owner.requestModel.street = town?:""
                    // With no province the label is cleared; otherwise the four parts are joined
                    // with single spaces.
                    if (this?.uprovince == null){
                        owner.findViewById<TextView>(R.id.user_address).text= ""

                    }else{
                        owner.findViewById<TextView>(R.id.user_address).text= "${this?.uprovince} ${this?.ucity} ${this?.udistrict} ${this?.utown}"
                    }
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, but the loading dialog still closes.
                if (value.error.errorMsg != ""){
                    showToast(value.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
