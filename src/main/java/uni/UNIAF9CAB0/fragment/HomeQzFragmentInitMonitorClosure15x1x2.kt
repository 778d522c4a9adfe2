/*
 * A do-nothing callback with no state; invoking it returns immediately.
 */
package uni.UNIAF9CAB0.fragment

internal object HomeQzFragmentInitMonitorClosure15x1x2 : () -> Unit {
    override fun invoke() {
    }

}
