/*
 * Shows a bottom menu with two share targets and shares the owning activity's link over WeChat
 * once an entry is picked. Each entry's icon is chosen by matching its label text. On each click,
 * a share-result listener is registered first, and then either the chat share or the circle share
 * is started with the activity's context and link. A successful share raises the share count on
 * the activity's view model and shows a toast; a failed share only shows a toast.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

import uni.UNIAF9CAB0.R

internal class TeamUserActivityInitListenerClosure8x1(owner: TeamUserActivityInitListenerClosure8): Runnable {
    override fun run(){
        BottomMenu.show(
            arrayOf(
                "微信",
                "朋友圈"
            )
        ).setOnIconChangeCallBack(object :OnIconChangeCallBack<BottomMenu>(){
            // The icon is picked by label text rather than index, so the two labels here must
            // match the menu array exactly; any other text gets 0.
            override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
                return when (menuText) {
                    "微信" -> R.mipmap.wx_login
                    "朋友圈" -> R.mipmap.pyq
                    else -> 0
                }

            }
        })
            .setOnMenuItemClickListener(object :OnMenuItemClickListener<BottomMenu>{
                override fun onClick(menu: BottomMenu, text: CharSequence, index: Int): Boolean {
                    // A new listener is registered on every click, before the share call, so that
                    // the result of this share is reported back to this menu's handler.
                    WeChatShareUtil.setOnWXShareListener(object :OnWXShareListener{
                        override fun onShare(success: Boolean) {
                            if (success) {
                                // Only a successful share updates the count on the view model, so
                                // the count reflects completed shares only.
                                owner.activity.viewModel.shareNumAdd()
                                showToast("分享成功")
                            }else{
                                showToast("分享失败")
                            }
                        }
                    })
                    // The index follows the array order: 0 is the first entry (chat) and 1 is the
                    // second (circle); any other index starts no share.
                    when (index) {
                        0 -> {
                            //分享微信
                            WeChatShareUtil.shareLinkToUser(
                                owner.activity.mContext,
                                owner.activity.link
                            )
                        }
                        1 -> {
                            //分享朋友圈
                            WeChatShareUtil.shareLinkToCircle(
                                owner.activity.mContext,
                                owner.activity.link
                            )
                        }
                    }
                    return false
                }
            })
    }

    /**
     * Keeps the enclosing closure so that run and its callbacks can reach the activity's view
     * model, context and link.
     */
    val owner=owner
}
