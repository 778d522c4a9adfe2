/*
 * Stores the OAID from the Umeng callback in app, using an empty string when the value is null.
 */
package uni.UNIAF9CAB0.activity

import com.umeng.commonsdk.listener.OnGetOaidListener
import uni.UNIAF9CAB0.app.app

internal object MainActivityInitViewClosure : OnGetOaidListener {
    override fun onGetOaid(value: String?) {
        app.oaid = value ?: ""
    }
}
