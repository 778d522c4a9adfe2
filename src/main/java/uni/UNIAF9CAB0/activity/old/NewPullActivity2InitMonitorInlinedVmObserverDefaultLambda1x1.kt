package uni.UNIAF9CAB0.activity.old

internal class NewPullActivity2InitMonitorInlinedVmObserverDefaultLambda1x1(private val observer: NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure) : (Int) -> Unit {
    override operator fun invoke(t: Int) {
        observer.activity.mClass = t
        if (observer.activity.type == 3) {
            observer.activity.recruitKnot = "月结"
            observer.activity.recruitOffline = 1
        }

        observer.activity.dialog?.dismiss()

        observer.activity.viewModel.isWallet()
    }
}
