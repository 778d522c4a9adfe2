/*
 * Observes the woFragmentZp fragment's VmState stream and turns a successful ShareInfoModel load
 * into a share flow. On success it writes a rewritten invite URL and a fixed description into the
 * fragment's shared link object, then picks a dialog based on app.userType: woShareDialog with
 * history and share callbacks, or pullDialog with the URL. Both paths open the same two-item
 * BottomMenu, and the chosen item sends fragment.link to a WeChat chat or to Moments through
 * WeChatShareUtil, with a toast reporting the result. Error states toast a non-empty message, and
 * Loading does nothing.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ShareListActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.view.pullDialog
import uni.UNIAF9CAB0.view.woShareDialog

/**
 * Generic over T but reacts only to VmState subtypes; any other value falls through the when
 * without effect.
 */
class WoFragmentZpInitViewInlinedVmObserverDefaultClosure3<T>(private val fragment: woFragmentZp) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Success<*> -> {
                // The payload is cast to a nullable model, so a null payload skips the whole share
                // setup below.
                var shareInfo = t.data as ShareInfoModel?
                if (shareInfo != null) {
                    try {
                        fragment.link?.setUrl(shareInfo!!.inviteUrl)
                        /*分享链接*/
                        val shareUrl = shareInfo.inviteUrl?.replace("/invite", "/invite-zyxsg") ?: ""
                        fragment.link?.setUrl(shareUrl)
                        fragment.link?.setDesc("招工、找工作、赚外快、就上速达零工")
                        // The user type decides which dialog is shown.
                        if(app.userType == "2"){
                            fragment.context?.let {
                                // The counts and 0 are passed straight through to woShareDialog;
                                // the first callback opens ShareListActivity with the model under
                                // the "model" extra, and the second builds the share menu.
                                var shareDialog = woShareDialog(it,shareInfo!!.need_count,shareInfo.account,shareInfo.gap_count,0,{
                                    /*历史*/
                                    fragment.activity?.let { activity ->
                                        activity.startActivity(Intent(activity, ShareListActivity::class.java).putExtras("model" to shareInfo))
                                    }
                                },{
                                    var dialog = BottomMenu.show(arrayOf("微信","朋友圈"))
                                        .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>() {
                                            // Maps each menu label to its icon, so these labels
                                            // must match the array passed to show exactly; any
                                            // other label gets 0.
                                            override fun getIcon(dialog: BottomMenu, index: Int, menuText: String): Int {
                                                when(menuText){
                                                    "微信"->return R.mipmap.wx_login
                                                    "朋友圈"->return R.mipmap.pyq
                                                }
                                                return 0
                                            }
                                        })
                                    dialog.setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu> {
                                        override fun onClick(menu: BottomMenu?, text: CharSequence?, index: Int): Boolean {
                                            // Registered on every menu click, before the share
                                            // call, so a handler is in place when the share
                                            // outcome is reported; in this branch a success only
                                            // shows a toast.
                                            WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
                                                override fun onShare(isSuccess: Boolean) {
                                                    if (isSuccess) {
                                                        showToast("分享成功")
                                                    } else {
                                                        showToast("分享失败")
                                                    }
                                                }
                                            })
                                            // Index follows the order of the labels array: 0 is
                                            // the chat item and 1 is the Moments item, and both
                                            // share the link object filled in above.
                                            when (index) {
                                                0 ->
                                                    WeChatShareUtil.shareLinkToUser(fragment.mContext, fragment.link)
                                                1 ->
                                                    WeChatShareUtil.shareLinkToCircle(fragment.mContext, fragment.link)
                                            }
                                            return false
                                        }
                                    })
                                })
                                shareDialog.show()
                            }
                        }else{
                            // This branch passes the rewritten shareUrl to pullDialog and gives it
                            // a callback that builds the same two-item share menu as the other
                            // branch.
                            pullDialog(fragment.mContext,shareUrl,true,null,0,{
                                var dialog = BottomMenu.show(arrayOf("微信","朋友圈"))
                                    .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>() {
                                        override fun getIcon(dialog: BottomMenu, index: Int, menuText: String): Int {
                                            when(menuText){
                                                "微信"->return R.mipmap.wx_login
                                                "朋友圈"->return R.mipmap.pyq
                                            }
                                            return 0
                                        }
                                    })
                                dialog.setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu> {
                                    override fun onClick(menu: BottomMenu?, text: CharSequence?, index: Int): Boolean {
                                        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
                                            override fun onShare(isSuccess: Boolean) {
                                                if (isSuccess) {
                                                    // Only in this branch does a successful share also
                                                    // update the share count through the view model,
                                                    // before the toast.
                                                    fragment.viewModel.shareNumAdd()
                                                    fragment.showToast("分享成功")
                                                } else {
                                                    fragment.showToast("分享失败")
                                                }
                                            }
                                        })
                                        when (index) {
                                            0 ->
                                                WeChatShareUtil.shareLinkToUser(fragment.mContext, fragment.link)
                                            1 ->
                                                WeChatShareUtil.shareLinkToCircle(fragment.mContext, fragment.link)
                                        }
                                        return false
                                    }
                                })
                            }).show()

                        }
                    } catch (e: Exception) {
                        // An exception thrown while filling the link or building the dialogs is
                        // printed, and no dialog is shown.
                        e.printStackTrace()
                    }
                }
            }
            is VmState.Error -> {
                // A toast appears only when the error carries a message.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
            }
            is VmState.Loading -> {
            }
        }
    }
}
