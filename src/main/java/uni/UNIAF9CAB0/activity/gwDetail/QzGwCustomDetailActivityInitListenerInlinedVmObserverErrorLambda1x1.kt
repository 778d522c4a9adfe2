/*
 * Defines a no-argument callback that opens MainActivity with type "1", using the activity held by
 * the closure it is given.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.MainActivity

internal class QzGwCustomDetailActivityInitListenerInlinedVmObserverErrorLambda1x1(private val closure: QzGwCustomDetailActivityInitListenerInlinedVmObserverErrorClosure<*>) :
    () -> Unit {
    override fun invoke() {
        closure.activity.startActivity<MainActivity>("type" to "1")
    }
}
