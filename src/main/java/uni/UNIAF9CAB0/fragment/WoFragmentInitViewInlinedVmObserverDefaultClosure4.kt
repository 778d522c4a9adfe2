/*
 * Watches a view-model state stream carrying share info and runs the invite-sharing flow from it.
 * On success it copies the invite URL and description into the fragment's link object, opens a
 * pull dialog for that URL, and from the dialog's callback shows a two-item bottom menu. Choosing
 * an item shares the link to a WeChat chat or to Moments, and a listener registered just before
 * the share raises the share count and toasts the result. Error states with a message are shown as
 * a toast.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.view.pullDialog

/**
 * T is unchecked at compile time, so onChanged matches it by runtime type and any value that is
 * not one of the three VmState cases does nothing.
 */
class WoFragmentInitViewInlinedVmObserverDefaultClosure4<T>(private val fragment: woFragment) : Observer<T> {

    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
            }
            is VmState.Success<*> -> {
                (t.data as ShareInfoModel?)?.let {
                    // Any exception while filling the link or building the dialog is only printed,
                    // so a bad payload never crashes the observer.
                    try {
                        // The link is updated only if the fragment already holds one; the share
                        // calls below still pass fragment.link even when it is null.
                        fragment.link?.apply {
                            url = it.inviteUrl
                            desc = it.desc?:""
                        }
                        // A null invite URL reaches the dialog as an empty string rather than
                        // null.
                        pullDialog(
                            fragment.mContext,
                            it.inviteUrl ?: "", true,fragment.proportion
                        ) {
                            BottomMenu.show(arrayOf("微信","朋友圈")).setOnIconChangeCallBack(object :
                                OnIconChangeCallBack<BottomMenu>() {
                                override fun getIcon(
                                    dialog: BottomMenu,
                                    index: Int,
                                    menuText: String
                                ): Int {
                                    // Icons are picked by menu text, so renaming an item in the
                                    // array above also needs the matching branch here; unknown
                                    // text gets 0.
                                    return when (menuText) {
                                        "朋友圈" -> R.mipmap.pyq
                                        "微信" -> R.mipmap.wx_login
                                        else -> 0
                                    }
                                }
                            }).setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu>{
                                override fun onClick(
                                    dialog: BottomMenu?,
                                    text: CharSequence?,
                                    index: Int
                                ): Boolean {
                                    // The listener is registered on every click, before the share
                                    // starts, so its result is reported for this share.
                                    WeChatShareUtil.setOnWXShareListener(object :
                                        OnWXShareListener {
                                        override fun onShare(success: Boolean) {
                                            if (success) {
                                                // The share count is raised only when WeChat reports
                                                // success; a failure just shows a toast.
                                                fragment.viewModel.shareNumAdd()
                                                fragment.showToast("分享成功")
                                            } else {
                                                fragment.showToast("分享失败")
                                            }
                                        }
                                    })
                                    // The index follows the array order above: 0 is the chat item,
                                    // 1 the Moments item, and any other index shares nothing.
                                    when(index){
                                        0 ->{
                                            WeChatShareUtil.shareLinkToUser(fragment.mContext, fragment.link)
                                        }
                                        1 ->{
                                            WeChatShareUtil.shareLinkToCircle(
                                                fragment.mContext,
                                                fragment.link
                                            )
                                        }
                                    }
                                    return false
                                }

                            })

                        }.showDialog()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
            }
        }
    }
}
