/*
 * Observer that reads APP_ID and APP_SECRET from a successful response and writes them into
 * WeChatHelper's static fields, so later WeChat calls use them. Loading is ignored, and errors
 * with a non-empty message are toasted.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.kongzue.baseokhttp.util.JsonMap
import com.kongzue.wechatsdkhelper.WeChatHelper
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

internal class VmDefaultObserver<T> : Observer<T> {

    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> {
            }
            is VmState.Success<*> -> {
                // Both keys come from data's toString parsed as JSON, so data must print as a JSON
                // object that holds APP_ID and APP_SECRET.
                val app_id = JsonMap.parse(state!!.data.toString()).getString("APP_ID")
                val app_secret = JsonMap.parse(state!!.data.toString()).getString("APP_SECRET")
                WeChatHelper.APP_ID = app_id
                WeChatHelper.APP_SECRET =app_secret
            }
            is VmState.Error -> {
                if (state!!.error.errorMsg != ""){
                    showToast(state!!.error.errorMsg)
                }
            }
        }
    }

}
