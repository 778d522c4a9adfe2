/*
 * Reacts to the share-info request state: on success it prepares a WeChat link on the fragment and
 * opens a share dialog, and on error it shows the message. The link is kept in owner.link, so the
 * menu clicks that run later share that same object. The dialog's action opens a two-entry bottom
 * menu whose choice decides between sharing to a single chat and sharing to the circle.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ShareListActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.view.woShareDialog

class HomeFragmentInitViewInlinedVmObserverDefaultClosure3<T>(
    @JvmField val owner: homeFragment,
) : Observer<T> {

    override fun onChanged(value: T) {
        // Precondition: every emitted value is a VmState; any other type throws a
        // ClassCastException at this cast.
        when (val state = value as VmState<*>) {
            is VmState.Loading -> {}
            is VmState.Success -> {
                // A null payload skips the whole success path, so no link is built and no dialog
                // opens.
                val model = state.data as ShareInfoModel?
                if (model != null) {
                    try {
                        // The link is first built with a fixed title, a URL ending in the user id
                        // and a fixed description; the next two calls then replace the URL and
                        // description with the server's values.
                        owner.link = WeChatShareUtil.Link(
                            owner.mContext,
                            "智运小时工",
                            "http://www.share-host.example/h5/share?id=" + app.mauserId,
                            R.mipmap.icon,
                            "分享内容"
                        )
                        owner.link?.setUrl(model.inviteUrl)
                        // A missing description becomes an empty string.
                        owner.link?.setDesc(model.desc ?: "")
                        // If the fragment is detached, context is null and no dialog is shown,
                        // although the link has already been set.
                        owner.context?.let { context ->
                            woShareDialog(
                                context,
                                model.need_count,
                                model.account,
                                model.gap_count,
                                onBack = {
                                    owner.startActivity<ShareListActivity>(
                                        "model" to model,
                                    )
                                }
                            ) {
                                // Labels double as keys: getIcon matches on the text, so renaming
                                // an entry without changing the when below gives it icon 0.
                                BottomMenu.show(arrayOf("微信", "朋友圈"))
                                    .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>() {
                                        override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
                                            return when (menuText) {
                                                "微信" -> R.mipmap.wx_login
                                                "朋友圈" -> R.mipmap.pyq
                                                else -> 0
                                            }
                                        }
                                    })
                                    .setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu> {
                                        override fun onClick(dialog: BottomMenu?, text: CharSequence?, index: Int): Boolean {
                                            // The result listener is set on each click, before the
                                            // share starts, so the toast reports on the share just
                                            // started.
                                            WeChatShareUtil.setOnWXShareListener { success ->
                                                if (success) {
                                                    showToast("分享成功")
                                                } else {
                                                    showToast("分享失败")
                                                }
                                            }
                                            // The index follows the order of the labels array: 0
                                            // is the first entry and 1 the second, and any other
                                            // index shares nothing.
                                            when (index) {
                                                0 -> {
                                                    WeChatShareUtil.shareLinkToUser(owner.mContext, owner.link)
                                                }
                                                1 -> {
                                                    WeChatShareUtil.shareLinkToCircle(owner.mContext, owner.link)
                                                }
                                            }
                                            return false
                                        }
                                    })
                            }.show()
                        }
                    } catch (e: Exception) {
                        // Any exception while building the link or the dialog is only printed, and
                        // the user sees nothing.
                        e.printStackTrace()
                    }
                }
            }
            is VmState.Error -> {
                // An empty message shows no toast.
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
        }
    }

}
