/*
 * A callback that simply finishes the ShareHelpTwoActivity it was given whenever invoked.
 */
package uni.UNIAF9CAB0.activity.shareHelp

internal class ShareHelpTwoActivityInitMonitorInlinedVmObserverDefaultLambda1x1(activity: ShareHelpTwoActivity) : () -> Unit {

    private val activity = activity

    override fun invoke() {
        activity.finish()
    }
}
