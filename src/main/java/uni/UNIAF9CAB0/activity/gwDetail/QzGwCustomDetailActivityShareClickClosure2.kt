/*
 * Handles a tap on the share bottom menu. It registers a result listener, then shares the
 * activity's link to a WeChat chat for item 0 or to Moments for item 1; any other index only
 * registers the listener.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Context
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil

internal class QzGwCustomDetailActivityShareClickClosure2<D>(val activity: QzGwCustomDetailActivity) : OnMenuItemClickListener<BottomMenu> {
    override fun onClick(baseDialog: BottomMenu?, text: CharSequence?, index: Int): Boolean {
        // The listener is registered again on every tap, so the result goes back through this
        // activity's view model.
        WeChatShareUtil.setOnWXShareListener(ShareResultListener(this))

        when (index) {
            0 -> WeChatShareUtil.shareLinkToUser(activity.mContext as Context, activity.link)
            1 -> WeChatShareUtil.shareLinkToCircle(activity.mContext as Context, activity.link)
        }
        return false
    }
}
