package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import uni.UNIAF9CAB0.R

//分享菜单图标
class GwCustomDetailActivityRightClickClosure : OnIconChangeCallBack<BottomMenu>() {
    override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
        return when (menuText) {
            "朋友圈" -> R.mipmap.pyq
            "微信" -> R.mipmap.wx_login
            else -> 0
        }
    }
}
