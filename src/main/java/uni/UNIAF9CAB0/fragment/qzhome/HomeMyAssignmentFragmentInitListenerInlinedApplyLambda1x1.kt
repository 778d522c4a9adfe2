/*
 * A callback that ignores its String argument and triggers accepting one task through the
 * fragment's view model.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import uni.UNIAF9CAB0.model.HomeQzMyTaskModel

internal class HomeMyAssignmentFragmentInitListenerInlinedApplyLambda1x1 internal constructor(
    private val outer: HomeMyAssignmentFragmentInitListenerInlinedApplyLambda1,
    private val model: HomeQzMyTaskModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The task is identified by the taskOrderId of the captured model.
        outer.fragment.viewModel.homeQzAcceptTask(model.taskOrderId)
    }
}
