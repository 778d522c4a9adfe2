/*
 * Handles taps in a bottom share menu. It first registers a WeChat share listener that wraps this
 * handler, then shares the activity's link according to the tapped index.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil

internal class PushJobDetailActivityRightClickClosure2(val activity: PushJobDetailActivity)  : OnMenuItemClickListener<BottomMenu> {
    override fun onClick(dialog: BottomMenu?, text: CharSequence?, index: Int): Boolean {
        WeChatShareUtil.setOnWXShareListener(
            PushJobDetailActivityRightClickClosure2x1(
                this
            )
        )
        // Index 0 sends the link to one WeChat user and index 1 posts it to the circle. Any other
        // index shares nothing.
        when (index) {
            0 -> WeChatShareUtil.shareLinkToUser(activity.mContext, activity.link)
            1 -> WeChatShareUtil.shareLinkToCircle(activity.mContext, activity.link)
        }
        return false
    }

}
