/*
 * Shares detailsActivity.link to WeChat from a share-menu tap, and reports the result to a
 * ShareResultListener.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil

class PublishDetailsActivityRightClickClosure2<D>(val detailsActivity: publishDetailsActivity) : OnMenuItemClickListener<BottomMenu?> {
    override fun onClick(dialog: BottomMenu?, text: CharSequence, index: Int): Boolean {
        // Set before sharing, on every tap, so the result callback can reach this activity.
        WeChatShareUtil.setOnWXShareListener(ShareResultListener(this))
        // Index 0 shares to a chat and 1 to the moments feed; any other index shares nothing.
        when(index){
            0->{
                WeChatShareUtil.shareLinkToUser(detailsActivity.mContext,detailsActivity.link)
            }
            1->{
                WeChatShareUtil.shareLinkToCircle(detailsActivity.mContext,detailsActivity.link)
            }
        }
        return false
    }
}
