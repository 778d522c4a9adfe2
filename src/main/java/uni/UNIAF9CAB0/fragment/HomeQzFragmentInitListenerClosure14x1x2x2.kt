/*
 * A no-op callback object: invoking it takes no arguments and does nothing.
 */
package uni.UNIAF9CAB0.fragment

internal object HomeQzFragmentInitListenerClosure14x1x2x2 : () -> Unit {
    override fun invoke() {}
}
