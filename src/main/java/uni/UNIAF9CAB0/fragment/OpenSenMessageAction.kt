/*
 * Wraps the opening of senMessageActivity as a no-argument function, so a list click can hand it
 * to a UI-thread runner and pass the row's job-seeker and gwid ids.
 */
package uni.UNIAF9CAB0.fragment

import androidx.fragment.app.Fragment

import com.zensatra.base.ext.startActivity

import kotlin.jvm.functions.Function0

import uni.UNIAF9CAB0.activity.senMessageActivity
import uni.UNIAF9CAB0.model.ChatMessageListModel

class OpenSenMessageAction(
    private val owner: Fragment,
    private val item: ChatMessageListModel.ChatMessageData,
) : Function0<Unit> {
    override fun invoke() {
        owner.startActivity<senMessageActivity>(
            "jobSeekersId" to item.jobSeekers, "recruitId" to item.gwid
        )//发送sen消息
    }
}
