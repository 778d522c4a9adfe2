/*
 * Handles the share-info state stream for the management list screen. Loading shows the loading
 * dialog. Success prepares the WeChatShareUtil.Link held on listActivity. When team_type is "-1",
 * it also opens a pullDialog whose callback offers a bottom menu for sharing to a chat or to
 * Moments. Error shows a non-empty message as a toast. Success and error both dismiss the loading
 * dialog. The link, url and proportion are stored on listActivity and are read again by the
 * dialogs.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.view.pullDialog

class ManagementListActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val listActivity: managementListActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
               (t.data as ShareInfoModel?)?.let {


                   // The link is created only once, with a default URL built from app.mauserId.
                   // Later emissions reuse it and overwrite only its url and desc.
                   if (listActivity.link == null) {
                       listActivity.link = WeChatShareUtil.Link(
                           listActivity.mContext,
                           "示例零工",
                           "http://www.app-share.example/h5/share?id=" + app.mauserId,
                           R.mipmap.icon,
                           "分享内容"
                       )
                   }

                   // A null inviteUrl leaves listActivity.url unchanged. replace() rewrites every
                   // occurrence, so "a/invite/1" becomes "a/invite-zyxsg/1".
                   it.inviteUrl?.let { inviteUrl ->
                       listActivity.url = inviteUrl.replace("/invite", "/invite-zyxsg")
                   }
                   // This assignment runs on every success, so the link carries listActivity.url
                   // rather than the URL passed to the constructor.
                   listActivity.link?.url=listActivity.url
                   listActivity.link?.desc="招工、找工作、赚外快、就上示例零工"

                    // For any other team_type the link is still prepared, but no dialog is shown.
                    if(listActivity.team_type=="-1" ) {

                        listActivity.findViewById<TextView>(R.id.td_view).gone()
                        pullDialog(listActivity.mContext, listActivity.url, proportion = listActivity.proportion) {

                            BottomMenu.show(arrayOf("微信", "朋友圈"))
                                .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>() {
                                    override fun getIcon(
                                        dialog: BottomMenu,
                                        index: Int,
                                        menuText: String
                                    ): Int {
                                        // Chooses the icon by menu text, so the strings here must
                                        // match the labels passed to BottomMenu.show.
                                        when (menuText) {
                                            "微信" -> {
                                                return R.mipmap.wx_login
                                            }
                                            "朋友圈" -> {
                                                return R.mipmap.pyq
                                            }
                                            else -> {
                                            }
                                        }
                                        // Unknown menu text gets 0, which means no icon resource.
                                        return 0
                                    }
                                })
                                .setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu> {
                                    override fun onClick(
                                        dialog: BottomMenu?,
                                        text: CharSequence?,
                                        index: Int
                                    ): Boolean {

                                        // The share listener is set again on each click, before
                                        // sharing, so shareNumAdd counts only shares that succeed.
                                        WeChatShareUtil.setOnWXShareListener { isSuccess ->
                                            if (isSuccess) {
                                                listActivity.viewModel.shareNumAdd()
                                                showToast("分享成功")
                                            } else {
                                                showToast("分享失败")
                                            }
                                        }

                                        // The index follows the order of the menu array: 0 is the
                                        // first entry and 1 is the second.
                                        when (index) {
                                            0 -> {
                                                // 微信分享
                                                WeChatShareUtil.shareLinkToUser(listActivity.mContext, listActivity.link)

                                            }
                                            1 -> {
                                                // 微信朋友圈分享
                                                WeChatShareUtil.shareLinkToCircle(listActivity.mContext, listActivity.link)
                                            }
                                        }
                                        return false
                                    }
                                })
                        }.show()
                    }

                }

                baseActivity.dismissLoadingDialog()


            }
            is VmState.Error -> {
                val title = t.error.errorMsg
                // An empty message is skipped so that no blank toast appears.
                if (title != "") {
                    showToast(title)
                }
                baseActivity.dismissLoadingDialog()

            }
        }
    }
}
