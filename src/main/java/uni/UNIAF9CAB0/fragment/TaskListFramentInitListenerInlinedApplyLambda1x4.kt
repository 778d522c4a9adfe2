/*
 * Ignores the picked position and text and always opens PushWxInviteWorkerActivity with the
 * fragment model's taskId; a null model throws at the !! assertion.
 */
package uni.UNIAF9CAB0.fragment

import com.lxj.xpopup.interfaces.OnSelectListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWxInviteWorkerActivity

class TaskListFramentInitListenerInlinedApplyLambda1x4(private val owner: TaskListFramentInitListenerInlinedApplyLambda1) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        owner.fragment.startActivity<PushWxInviteWorkerActivity>("taskId" to owner.fragment.model!!.taskId)
    }
}
