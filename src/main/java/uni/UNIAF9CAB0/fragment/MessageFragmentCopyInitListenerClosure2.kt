/*
 * Handles a tap on a row of the second chat list in messageFragmentCopy. It uses the same debounce
 * as the other listener and reads and writes the same lastTime field, so taps on both lists
 * throttle each other when they share a fragment. The row is read as ChatMessageQzData.
 * IsCardQzVipNameMember.isUserRealName gets the fragment's context, the literal "3" and the row's
 * gwid, and runs the launch of senMessageActivity as its callback.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.putExtras

import uni.UNIAF9CAB0.activity.senMessageActivity
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember

internal class MessageFragmentCopyInitListenerClosure2(
    private val fragment: messageFragmentCopy
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignore clicks that follow the previous one too quickly
        val now = System.currentTimeMillis()
        // A tap exactly minTime after the last accepted one is still dropped.
        if (now - fragment.lastTime <= fragment.minTime) return

        fragment.lastTime = now

        val item = adapter.getItem(position) as ChatMessageQzListModel.ChatMessageQzData
        // Here the fragment's context, not its activity, must be an AppCompatActivity, or the cast
        // throws.
        IsCardQzVipNameMember.isUserRealName(
            fragment.context as AppCompatActivity,
            "3",
            item.gwid
        ) {
            // The "jobSeekersId" extra carries item.recruiters, not a jobSeekers field as in the
            // other listener.
            fragment.activity?.startActivity(
                Intent(fragment.activity, senMessageActivity::class.java).putExtras(
                    "jobSeekersId" to item.recruiters,
                    "recruitId" to item.gwid
                )
            )
        }
    }
}
