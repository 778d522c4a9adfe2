/*
 * Reacts to share-info state by building the fragment's WeChat share link and showing a share
 * dialog. A success with a ShareInfoModel fills fragment.link and fragment.proportion, builds
 * fragment.shareDialog only when it is null, and then shows it. The dialog's callback opens a
 * two-item menu that sends fragment.link to a single friend or to the circle. Dismissal sets
 * fragment.shareDialog back to null, so the next success rebuilds it. Non-empty error messages are
 * toasted, and loading is ignored.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.view.pullDialog

/**
 * 分享信息监听
 */
class HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure5<T>(private val fragment: homeQzFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Every emitted value must be a VmState. Anything else throws ClassCastException here,
        // outside the try block below.
        when (val it = value as VmState<*>) {
            is VmState.Loading -> {
            }
            is VmState.Success -> {
                (it.data as ShareInfoModel?)?.let { data ->
                    try {
                        // The URL given to this constructor is replaced by setUrl a few lines
                        // below, so the shared address comes from inviteUrl and not from the user
                        // id.
                        fragment.link =
                            WeChatShareUtil.Link(
                                fragment.mContext,
                                "智运小时工",
                                "http://www.share-site.example/h5/share?id=${app.mauserId}",
                                R.mipmap.icon,
                                "分享内容"
                            )
                        fragment.proportion = data.proportion ?: "20%"
                        // Every "/invite" is rewritten, so ".../invite?code=7" becomes
                        // ".../invite-zyxsg?code=7". A null inviteUrl stays null and is turned
                        // into "" where it is used.
                        var url = data.inviteUrl?.replace("/invite", "/invite-zyxsg")
                        fragment.link?.setUrl(url ?: "")
                        fragment.link?.setDesc("招工、找工作、赚外快、就上智运小时工")
                        // An existing dialog is reused as it is, keeping the URL and proportion it
                        // was built with even though link was just updated.
                        if (fragment.shareDialog == null) {
                            fragment.shareDialog =
                                pullDialog(
                                    fragment.mContext,
                                    url ?: "",
                                    true,
                                    fragment.proportion
                                ) {
                                    val menu = HomeQzFragmentInitMonitorInlinedVmObserverDefaultLambda5x1x1()
                                    BottomMenu.show(
                                        arrayOf(
                                            "微信",
                                            "朋友圈"
                                        )
                                    ).setOnIconChangeCallBack(menu)
                                        .setOnMenuItemClickListener { dialog, text, which ->
                                            WeChatShareUtil.setOnWXShareListener {
                                                // The listener is set before the share call so that
                                                // this share's result reaches it. Only a success
                                                // increments the share count through the view model.
                                                if (it) {//分享成功
                                                    fragment.viewModel.shareNumAdd()
                                                    fragment.showToast("分享成功")
                                                } else {//分享失败
                                                    fragment.showToast("分享失败")
                                                }
                                            }
                                            when (which) {
                                                0 -> {
                                                    WeChatShareUtil.shareLinkToUser(
                                                        fragment.mContext,
                                                        fragment.link
                                                    )//分享给好友
                                                }
                                                1 -> {
                                                    WeChatShareUtil.shareLinkToCircle(
                                                        fragment.mContext,
                                                        fragment.link
                                                    )//分享到朋友圈
                                                }
                                            }
                                            // Returning false lets the DialogX menu close itself
                                            // after the click.
                                            false
                                        }
                                }
                        }
                        fragment.shareDialog?.setOnDismissListener { di ->
                            fragment.shareDialog = null
                        }

                        fragment.shareDialog?.show()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is VmState.Error -> {
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
            }
        }
    }
}
