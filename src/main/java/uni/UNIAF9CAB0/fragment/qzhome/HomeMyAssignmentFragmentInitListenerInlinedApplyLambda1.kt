/*
 * Handles taps on the child views inside each row of HomeMyAssignmentFragment's task list. A
 * logged-out user is sent to the login screen and nothing else runs. Otherwise the tapped row's
 * HomeQzMyTaskModel is looked up by position, and the tapped view's id picks the action. Accept,
 * cancel, refuse and finish each open a LinkAssignmentDialog with the order id, a type code and
 * the title; the fragment's viewModel is called from the callback handed to that dialog. Picture
 * preview and map navigation run at once, while chat and phone run inside a block passed to
 * IsQzOnlyVipMember.isUserQzVip.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import android.app.Activity
import android.content.Intent
import android.view.View
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel
import uni.UNIAF9CAB0.utils.IsQzOnlyVipMember
import uni.UNIAF9CAB0.view.qzhome.LinkAssignmentDialog

internal class HomeMyAssignmentFragmentInitListenerInlinedApplyLambda1(val fragment: HomeMyAssignmentFragment) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        if (!app.isLogin()) {
            fragment.activity?.let {
                it.startActivity(Intent(it, loginActivity::class.java).putExtras())
            }
            // Returning here means no row data is read while the user is logged out.
            return
        }
        // pos indexes straight into the fragment's list, so the list must line up with the
        // adapter's rows and hold HomeQzMyTaskModel items, or the cast throws.
        val bean = fragment.mMyAssignmentList[pos] as HomeQzMyTaskModel
        val title = bean.titleDesc
        when (view.id) {
            R.id.img_see_pic -> {
                //看照片
                bean.urls?.let {
                    // The preview starts at the first image; when urls is null nothing opens.
                    ImagePreview
                        .getInstance()
                        .setContext(fragment.mContext as Activity)
                        .setIndex(0)
                        .setImageList(it)
                        .start()
                }
            }
            // The tap itself sends no request: homeQzCancelTask is called only from the callback
            // given to the dialog.
            R.id.tv_cancel_mission -> {
                //我的任务取消任务
                LinkAssignmentDialog(fragment.mContext, bean.taskOrderId, "2", title, {
                    //取消任务
                    fragment.viewModel.homeQzCancelTask(bean.taskOrderId)
                }).show()
            }
            R.id.tv_refuse_mission -> {
                //我的任务拒绝任务
                LinkAssignmentDialog(fragment.mContext, bean.taskOrderId, "4", title, {
                    //拒绝任务
                    fragment.viewModel.homeQzRefuseTask(bean.taskOrderId)
                }).show()
            }
            // Unlike the other dialog actions, the callback here is a separate class, built from
            // this listener and the row bean.
            com.zbhlw.zyxsg.R.id.tv_accept -> {
                //我的任务接受任务
                LinkAssignmentDialog(
                    fragment.mContext,
                    bean.taskOrderId,
                    "3",
                    title,
                    HomeMyAssignmentFragmentInitListenerInlinedApplyLambda1x1(this, bean)
                ).show()
            }
            R.id.tv_finish -> {
                //我的任务完成任务
                LinkAssignmentDialog(fragment.mContext, bean.taskOrderId, "5", title, {
                    //完成任务
                    fragment.viewModel.homeQzFinishTask(bean.taskOrderId)
                }).show()
            }
            R.id.tv_contact_address -> {
                //点击地址跳转地图导航
                fragment.goMap(bean.latitude, bean.longitude, bean.taskAddress)
            }
            R.id.tv_contact -> {
                // The chat screen opens from the block passed to isUserQzVip. The fragment's
                // context is cast to MainActivity, so the cast throws if another activity hosts
                // the fragment.
                IsQzOnlyVipMember.isUserQzVip(fragment.context as MainActivity) {
                    fragment.activity?.let {
                        it.startActivity(
                            Intent(it, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to bean.bossUserId,
                                "recruitId" to bean.taskId,
                                "seekerId" to app.mauserId
                            )
                        )
                    }
                }
            }
            com.zbhlw.zyxsg.R.id.tv_phone -> {
                // Dialing goes through the same isUserQzVip gate and MainActivity cast as chat.
                IsQzOnlyVipMember.isUserQzVip(fragment.context as MainActivity) {
                    fragment.callUserPhone(bean.contactNumber)
                }
            }
        }
    }
}
