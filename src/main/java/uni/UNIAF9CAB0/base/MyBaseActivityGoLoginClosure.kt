/*
 * Push SDK CommonCallback whose success and failure methods take no action on what they receive.
 */
package uni.UNIAF9CAB0.base

import com.alibaba.sdk.android.push.CommonCallback

class MyBaseActivityGoLoginClosure internal constructor() : CommonCallback {
    override fun onSuccess(s: String?) {

    }

    override fun onFailed(s: String?, s1: String?) {

    }
}
