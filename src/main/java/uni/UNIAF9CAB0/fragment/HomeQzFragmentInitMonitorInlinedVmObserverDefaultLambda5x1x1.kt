/*
 * Supplies bottom-menu icons by item label: the two known labels map to their mipmap icons, and
 * any other label returns 0.
 */
package uni.UNIAF9CAB0.fragment

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import uni.UNIAF9CAB0.R

class HomeQzFragmentInitMonitorInlinedVmObserverDefaultLambda5x1x1 internal constructor() : OnIconChangeCallBack<BottomMenu>() {
    override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
        return when (menuText) {
            "微信" -> R.mipmap.wx_login
            "朋友圈" -> R.mipmap.pyq
            else -> 0
        }
    }
}
