/*
 * Picks a bottom-menu icon by the entry's text, so icons follow labels rather than positions.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import uni.UNIAF9CAB0.R

class PublishDetailsActivityRightClickClosure : OnIconChangeCallBack<BottomMenu>() {
    override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
        when (menuText){
            "微信" ->{
                return R.mipmap.wx_login;
            }
            "朋友圈" ->{
                return R.mipmap.pyq;
            }
        }
        // Any other label gets 0 instead of a resource id.
        return 0
    }
}
