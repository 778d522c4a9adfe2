/*
 * Closes the pull activity by calling finish on it; it takes no arguments.
 */
package uni.UNIAF9CAB0.activity.old

internal class NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x5(private val observer: NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure<*>) : () -> Unit {
    override operator fun invoke() {
        observer.pullActivity.finish()
    }
}
