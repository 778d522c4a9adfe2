/*
 * Push-SDK callback whose success and failure handlers both do nothing.
 */
package uni.UNIAF9CAB0.activity

import com.alibaba.sdk.android.push.CommonCallback

class SetActivityOutLoginClosure : CommonCallback {
    override fun onSuccess(p0: String?) {
    }

    override fun onFailed(p0: String?, p1: String?) {

    }
}
