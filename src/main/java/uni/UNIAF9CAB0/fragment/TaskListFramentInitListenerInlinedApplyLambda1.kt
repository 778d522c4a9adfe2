/*
 * Handles taps on child views inside a task list row. It reads the row's orderTaskModel, stores it
 * on the fragment as the current model, and then branches on the tapped view's id. The overflow
 * button opens a popup menu attached to the tapped view. The menu entries depend on whether the
 * task is a driver's (assignType 3) or a boss's, and on its display status. The other buttons ask
 * the fragment's view model for the rejected, received or signed-up order lists, open the contact
 * list, confirm a cancellation, preview the row's images or open the invite screen.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.startActivity
import com.zbhlw.zyxsg.R
import uni.UNIAF9CAB0.activity.pushWork.PushWxInviteWorkerActivity
import uni.UNIAF9CAB0.model.orderTaskModel
import uni.UNIAF9CAB0.view.taskCancelDialog
import android.app.Activity

class TaskListFramentInitListenerInlinedApplyLambda1(val fragment: taskListFrament) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every item in this adapter is an orderTaskModel; an item of any other
        // type would throw ClassCastException here.
        val model = adapter.getItem(position) as orderTaskModel
        // This is stored first because several branches below read fragment.model!!, and this
        // assignment makes it non-null for them.
        fragment.model = model
        when (view.id) {
            R.id.go_more -> {
                // assignType 3 picks the driver menus, keyed by orderShowStatus; any other value
                // uses the boss menu, keyed by appointOrderShowStatus. A status with no matching
                // case shows no popup: a driver task with orderShowStatus "3", or a boss task with
                // appointOrderShowStatus "2", does nothing.
                if (model.assignType == 3) {
                    //司机的任务列表
                    when (model.orderShowStatus) {
                        "2" ->
                            XPopup.Builder(fragment.context)
                                .atView(view)
                                .asAttachList(
                                    arrayOf("联系", "分享邀请"),
                                    null,
                                    TaskListFramentInitListenerInlinedApplyLambda1x1(this, model)
                                ).show()
                        "4" ->
                            XPopup.Builder(fragment.context)
                                .atView(view)
                                .asAttachList(
                                    arrayOf("分享邀请"),
                                    null,
                                    TaskListFramentInitListenerInlinedApplyLambda1x2(this)
                                ).show()
                        "5" ->
                            XPopup.Builder(fragment.context)
                                .atView(view)
                                .asAttachList(
                                    arrayOf("沟通", "联系", "分享邀请"),
                                    null,
                                    TaskListFramentInitListenerInlinedApplyLambda1x3(this, model)
                                ).show()
                    }
                } else {
                    //老板的任务列表
                    when (model.appointOrderShowStatus) {
                        "3" ->
                            XPopup.Builder(fragment.context)
                                .atView(view)
                                .asAttachList(
                                    arrayOf("分享邀请"),
                                    null,
                                    TaskListFramentInitListenerInlinedApplyLambda1x4(this)
                                ).show()
                    }

                }
            }
            uni.UNIAF9CAB0.R.id.jj_view ->   //老板的拒绝列表
            {
                // The rejected and signed-up lists both pass "1", while the received list uses
                // getOrderList3 with "3"; each call is keyed by the row's taskId.
                fragment.viewModel.getOrderList(model.taskId, "1")
            }
            uni.UNIAF9CAB0.R.id.js_view ->  //老板的接收列表
            {
                fragment.viewModel.getOrderList3(model.taskId, "3")

            }
            uni.UNIAF9CAB0.R.id.ty_view ->  //老板的已报名列表
            {
                fragment.viewModel.getOrderList2(model.taskId, "1")
            }
            uni.UNIAF9CAB0.R.id.gt_view ->  //老板的沟通联系人列表
            {
                // The last argument is the only difference between the gt_view button (true) and
                // the lx_view button (false); both pass the task id and the model's title
                // description.
                fragment.getChatContactList(model.taskId, fragment.model!!.getTitleDesc(), true)
            }
            uni.UNIAF9CAB0.R.id.lx_view ->  //老板的沟通联系人列表
            {
                fragment.getChatContactList(model.taskId, fragment.model!!.getTitleDesc(), false)
            }
            uni.UNIAF9CAB0.R.id.qx_view ->  //老板的取消任务
            {
                // The dialog needs a Context, so nothing is shown when the fragment's context is
                // null. The cancel request is sent only from the lambda handed to
                // taskCancelDialog, not on the tap itself.
                this.fragment.context?.let {
                    taskCancelDialog(it, this.fragment.model!!.getTitleDesc()) {
                        fragment.viewModel.tTaskCancel(model.taskId)
                    }.show()
                }
            }
            uni.UNIAF9CAB0.R.id.img_see_pic ->
            {
                val urls = fragment.model!!.urls
                // When urls is null, the tap does nothing; otherwise the preview opens on the
                // first image, at index 0.
                if (urls != null) {
                    ImagePreview.getInstance()
                        .setContext(fragment.mContext as Activity)
                        .setIndex(0)
                        .setImageList(urls)
                        .start()
                }

            }
            R.id.share_view -> {

                // The opened activity receives the current task id as the extra named taskId.
                fragment.startActivity<PushWxInviteWorkerActivity>(Pair("taskId", fragment.model?.taskId))
            }
        }

    }
}
