/*
 * Handles a popup selection. Positions 0 and 1 both load the chat contact list for item.taskId
 * with the model's title description, differing only in the flag (true for 0, false for 1). Any
 * other position opens PushWxInviteWorkerActivity with the model's taskId.
 */
package uni.UNIAF9CAB0.fragment

import com.lxj.xpopup.interfaces.OnSelectListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWxInviteWorkerActivity
import uni.UNIAF9CAB0.model.orderTaskModel

class TaskListFramentInitListenerInlinedApplyLambda1x3(private val owner: TaskListFramentInitListenerInlinedApplyLambda1, private val item : orderTaskModel) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        // Position 2, and any position after it, takes the else branch; a null model throws on
        // every branch.
        when(position){
            0 -> {
                owner.fragment.getChatContactList(item.taskId,owner.fragment.model!!.getTitleDesc(),true)
            }
            1 ->  {
                owner.fragment.getChatContactList(item.taskId,owner.fragment.model!!.getTitleDesc(),false)
            }else -> {
                owner.fragment.startActivity<PushWxInviteWorkerActivity>("taskId" to owner.fragment.model!!.taskId)
            }
        }
    }
}
