/*
 * When invoked, opens a LinkAssignmentDialog for the row's taskId, passing the fixed argument "1"
 * and titleDesc. The dialog's callback asks the fragment's viewModel to claim that task through
 * homeQzLinkTask.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import uni.UNIAF9CAB0.model.HomeQzAllTaskModel
import uni.UNIAF9CAB0.view.qzhome.LinkAssignmentDialog

internal class HomeAllAssignmentFragmentInitListenerInlinedApplyLambda1x1(
    private  val listener: HomeAllAssignmentFragmentInitListenerInlinedApplyLambda1,
    private  val model: HomeQzAllTaskModel,
    private  val titleDesc: String
) : () -> Unit {
    override fun invoke() {
        LinkAssignmentDialog(
            listener.fragment.mContext,
            model.taskId,
            "1",
            titleDesc,
            {
                listener.fragment.viewModel.homeQzLinkTask(
                    model.taskId
                )
            }
        ).show()
    }
}
