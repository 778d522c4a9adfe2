/*
 * Handles taps on the child views of a task list row. Every tap first requires a logged-in user.
 * The row's HomeQzAllTaskModel is then read from the fragment's list by position, and the action
 * is chosen by the tapped view's id. The contact, cancel, chat and phone actions go through a
 * real-name or VIP check helper and hand their work to it as an onOk callback. Viewing the address
 * or pictures runs directly.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import android.app.Activity
import android.view.View
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.HomeQzAllTaskModel
import uni.UNIAF9CAB0.utils.IsQzNameMember
import uni.UNIAF9CAB0.utils.IsQzOnlyVipMember
import uni.UNIAF9CAB0.view.qzhome.LinkAssignmentDialog

/**
 * 全部任务页列表子项点击监听
 */
internal class HomeAllAssignmentFragmentInitListenerInlinedApplyLambda1(internal val fragment: HomeAllAssignmentFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A guest is sent to the login screen and the method returns before the list is read, so
        // no row action runs.
        if (!app.isLogin()) {
            fragment.startActivity<loginActivity>()
            return
        }

        // The position indexes mAllAssignmentList directly, so the adapter must show that same
        // list. The cast throws if an element is not a HomeQzAllTaskModel.
        val item = fragment.mAllAssignmentList[position] as HomeQzAllTaskModel
        // The title text is passed as the dialog description by the link and cancel actions.
        val name = item.getTitleDesc()

        when (view.id) {
            R.id.tv_link_mission -> {   // 联系任务
                // The hosting context must be a MainActivity or this cast throws. The onOk object
                // captures this listener, the item and its title.
                IsQzNameMember.isUserRealName(context = fragment.context as MainActivity, onOk = HomeAllAssignmentFragmentInitListenerInlinedApplyLambda1x1(this, item, name))
            }

            R.id.tv_contact_address -> { // 查看地址
                fragment.goMap(item.latitude, item.longitude, item.taskAddress)
            }

            R.id.tv_cancel_mission -> { //取消任务
                // After the VIP check, a LinkAssignmentDialog opens for this task order. Only its
                // onSee callback asks the view model to cancel by taskOrderId.
                IsQzOnlyVipMember.isUserQzVip(context = fragment.context as MainActivity, onOk = {
                    LinkAssignmentDialog(context = fragment.mContext, id = item.taskOrderId, type = "2", desc = name, onSee = {
                        fragment.viewModel.homeQzCancelTask(item.taskOrderId)
                    }).show()
                })
            }

            R.id.img_see_pic -> {   // 查看图片
                val urls = item.urls
                // A null url list does nothing; otherwise the preview opens on the first image.
                urls?.let {
                    ImagePreview.getInstance().setContext(fragment.mContext as Activity).setIndex(0).setImageList(it).start()
                }
            }

            R.id.tv_contact -> {    // 联系发布者
                // The chat screen receives the publisher's userId, this task's taskId and the
                // current user's id.
                IsQzOnlyVipMember.isUserQzVip(fragment.context as MainActivity, onOk = {
                    fragment.startActivity<ChatDetailActivity>(
                        "jobSeekersId" to item.userId,
                        "recruitId" to item.taskId,// 招聘ID
                        "seekerId" to app.mauserId
                    )
                })
            }

            com.zbhlw.zyxsg.R.id.tv_phone -> {  // 联系电话
                // The row's contact number is handed to the fragment's callUserPhone once the VIP
                // check passes.
                IsQzOnlyVipMember.isUserQzVip(fragment.context as MainActivity, onOk = {
                    fragment.callUserPhone(item.contactNumber)
                })
            }

            else -> {}
        }
    }
}
