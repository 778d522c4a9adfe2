/*
 * Copies the settlement mode it receives into recruitKnot, replacing whatever initView or the bus
 * set.
 */
package uni.UNIAF9CAB0.activity.old

//现结&月结
internal class NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x3(private val observer: NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure<*>) : (String) -> Unit {
    override operator fun invoke(t: String) {
        observer.pullActivity.recruitKnot = t
    }
}
