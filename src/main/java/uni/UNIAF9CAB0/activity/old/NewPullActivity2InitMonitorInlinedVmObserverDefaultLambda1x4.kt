/*
 * Stores the received Int as recruitOffline and resets mClass to 1, its starting value.
 */
package uni.UNIAF9CAB0.activity.old

internal class NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x4(private val observer: NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure<*>) : (Int) -> Unit {
    override operator fun invoke(it: Int) {
        observer.pullActivity.mClass = 1
        observer.pullActivity.recruitOffline = it
    }
}
