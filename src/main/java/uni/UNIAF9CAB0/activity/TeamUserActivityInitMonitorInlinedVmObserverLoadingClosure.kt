/*
 * Observes the share-info request and fills the activity's WeChat share link with an invite URL.
 * The link is created once, with a default URL built from the current user id. On each success,
 * its url and desc are then overwritten. Loading shows the dialog, and both success and error
 * dismiss it through inlinedActivity. Error messages are toasted only when they are non-empty.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareInfoModel

class TeamUserActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val inlinedActivity: BaseActivity,
    private val activity: teamUserActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val bean = t as VmState<*>) {
            is VmState.Loading -> {

                inlinedActivity.showLoadingDialog()
            }
            is VmState.Success -> {
                // A null payload skips the link update but still dismisses the dialog.
                val data = bean.data as ShareInfoModel?
                data?.let {
                    // The link is built only on the first success, and later emissions reuse the
                    // same object.
                    if (activity.link == null) {
                        activity.link = WeChatShareUtil.Link(
                            activity.mContext,
                            "智运小时工",
                            "http://www.share.example/h5/share?id=" + app.mauserId,
                            R.mipmap.icon,
                            "分享内容"
                        )
                    }

                    // A null inviteUrl keeps the previous activity.url. Otherwise every "/invite"
                    // becomes "/invite-zyxsg", so ".../invite?c=1" becomes ".../invite-zyxsg?c=1".
                    data.inviteUrl?.let { inviteUrl ->
                        activity.url = inviteUrl.replace("/invite", "/invite-zyxsg")
                    }
                    // This overwrites the default URL with whatever activity.url holds.
                    activity.link?.url = activity.url
                    activity.link?.desc = "招工、找工作、赚外快、就上智运小时工"
                }
                inlinedActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val errMsg = bean.error.errorMsg
                if (errMsg != "") {
                    showToast(errMsg)
                }
                inlinedActivity.dismissLoadingDialog()
            }
        }
    }
}
