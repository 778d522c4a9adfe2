/*
 * Wraps navigation to openUserPriceXmlActivity in a no-argument function object, started from the
 * click handler's activity.
 */
package uni.UNIAF9CAB0.activity

import com.zensatra.base.ext.startActivity

class HomeUserDataActivityInitListenerClosure3x4(private val callPhoneClick: HomeUserDataActivityInitListenerClosure3) : (() -> Unit) {
    override fun invoke() {
        openUserPrice()
    }

    private fun openUserPrice() {
        callPhoneClick.activity.startActivity<openUserPriceXmlActivity>()
    }


}
