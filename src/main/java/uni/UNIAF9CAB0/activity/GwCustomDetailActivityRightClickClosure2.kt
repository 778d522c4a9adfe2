package uni.UNIAF9CAB0.activity

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.showToast

//分享到微信/朋友圈
internal class GwCustomDetailActivityRightClickClosure2(private val activity: GwCustomDetailActivity) :
    OnMenuItemClickListener<BottomMenu> {
    override fun onClick(baseDialog: BottomMenu?, text: CharSequence?, index: Int): Boolean {
        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
            override fun onShare(isSuccess: Boolean) {
                if (isSuccess) {
                    activity.viewModel.shareNumAdd()
                    showToast("分享成功")
                } else {
                    showToast("分享失败")
                }
            }
        })
        when (index) {
            0 -> WeChatShareUtil.shareLinkToUser(activity.mContext, activity.link)
            1 -> WeChatShareUtil.shareLinkToCircle(activity.mContext, activity.link)
        }
        return false
    }
}
