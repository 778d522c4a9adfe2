/*
 * Handles a tap on a row of a chat message list: taps that come too soon after the last accepted
 * one are dropped, using the lastTime and minTime fields of the owning messageFragmentCopy.
 * Otherwise the row is read as ChatMessageData, and the opening of senMessageActivity is handed as
 * a callback to IsZpVipNameMember.isUserRealName. The row's jobSeekers and gwid values go along as
 * extras.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.activity.senMessageActivity
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.utils.IsZpVipNameMember

internal class MessageFragmentCopyInitListenerClosure(
    private val fragment: messageFragmentCopy
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignore clicks that follow the previous one too quickly
        val now = System.currentTimeMillis()
        // The check uses <=, so if minTime were 500 and lastTime 1000, a tap at 1500 is dropped
        // and one at 1501 goes through.
        if (now - fragment.lastTime <= fragment.minTime) return

        // The time is stored only for accepted taps, so a burst of quick taps is measured from the
        // last tap that got through.
        fragment.lastTime = now

        // The adapter must hold ChatMessageData rows; any other item type makes this cast throw.
        val item = adapter.getItem(position) as ChatMessageListModel.ChatMessageData
        // The fragment must be attached to an AppCompatActivity here, or the cast throws.
        IsZpVipNameMember.isUserRealName(fragment.activity as AppCompatActivity) {
            // The safe call skips the launch if the fragment has lost its activity by the time the
            // callback runs.
            fragment.activity?.startActivity(
                Intent(fragment.activity, senMessageActivity::class.java).putExtras(
                    "jobSeekersId" to item.jobSeekers,
                    "recruitId" to item.gwid
                )
            )
        }
    }
}
