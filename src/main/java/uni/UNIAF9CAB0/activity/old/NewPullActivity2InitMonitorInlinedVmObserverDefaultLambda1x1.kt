/*
 * Records the chosen Int as the activity's mClass, closes its dialog, and then requests the wallet
 * check.
 */
package uni.UNIAF9CAB0.activity.old

internal class NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x1(private val observer: NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure<*>) : (Int) -> Unit {
    override operator fun invoke(t: Int) {
        observer.pullActivity.mClass = t
        // Type 3 forces monthly settlement with offline payment, the same defaults initView
        // applies.
        if (observer.pullActivity.type == 3) {
            observer.pullActivity.recruitKnot = "月结"
            observer.pullActivity.recruitOffline = 1
        }

        observer.pullActivity.dialog?.dismiss()

        observer.pullActivity.viewModel.isWallet()
    }
}
