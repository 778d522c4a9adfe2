/*
 * Handles a tap in the share bottom menu by registering a WeChat share listener built around this
 * handler, then sharing the activity's link to a single user at index 0 or to the circle at index
 * 1.
 */
package uni.UNIAF9CAB0.activity.zpManager

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil

/**
 * 右上角分享菜单点击事件
 */
internal class GwZpManageDetailActivityRightClickClosure2<D>(
  val activity: GwZpManageDetailActivity
) : OnMenuItemClickListener<BottomMenu> {
  override fun onClick(menu: BottomMenu, sequence: CharSequence, index: Int): Boolean {
    WeChatShareUtil.setOnWXShareListener(GwZpManageDetailActivityRightClickClosure2x1(this))
    // Other indexes still register the listener but share nothing.
    when (index) {
      0 -> WeChatShareUtil.shareLinkToUser(activity.mContext, activity.link)
      1 -> WeChatShareUtil.shareLinkToCircle(activity.mContext, activity.link)
    }
    return false
  }
}
