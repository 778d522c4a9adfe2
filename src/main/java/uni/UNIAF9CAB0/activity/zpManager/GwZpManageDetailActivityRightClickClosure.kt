/*
 * Supplies BottomMenu item icons chosen by menu text: the moments and WeChat entries get their
 * mipmaps, and any other entry returns 0.
 */
package uni.UNIAF9CAB0.activity.zpManager

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack

import uni.UNIAF9CAB0.R

class GwZpManageDetailActivityRightClickClosure : OnIconChangeCallBack<BottomMenu>(){
    override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
        when (menuText) {
            "朋友圈" -> return R.mipmap.pyq
            "微信" -> return R.mipmap.wx_login
            else -> return 0
        }
    }
}
