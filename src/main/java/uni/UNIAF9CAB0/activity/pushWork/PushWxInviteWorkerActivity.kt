/*
 * Screen that invites workers to a task over WeChat. taskId arrives in the extras, and initData
 * asks userViewModel for the task's invite data. PushWxInviteWorkerLoadingObserver1 fills
 * projectName, mInviteUrl, mUserName and shareNamePhone from the response. The two share buttons
 * then read those fields, as a mini program card or as a bitmap of the invite card.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.ShareBitmapUtils
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushWxInviteWorkerActivity : myBaseActivity() {
    /**
     * Created on the first bitmap share and reused on later taps.
     */
    private var link: WeChatShareUtil.Link? = null
    /**
     * viewModel is lateinit, so initViewModel has to run before initMonitor and initData touch it.
     */
    private lateinit var viewModel: userViewModel
    var projectName = ""
    var mInviteUrl = ""
    var mUserName = ""
    var shareNamePhone = ""
    /**
     * Internal so the observer can read it when building the invite URL; empty when the extra is
     * absent.
     */
    internal var taskId = ""

    override fun getBundleExtras(extras: Bundle?) {
        taskId = extras?.getString("taskId") ?: ""
    }

    override fun initMonitor() {
        viewModel.pushInviteWorkerData.observe(this, PushWxInviteWorkerLoadingObserver1(this, this))
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        wxHelpUtils.getShareBitmapThree(this)
        viewModel.pushInviteWorker(taskId)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).click {
            finish()
        }
        // share the invitation as a WeChat mini program card
        findViewById<LinearLayout>(R.id.ll_wx_invite).click {
            // Until the invite data loads, shareNamePhone, mUserName and projectName are still
            // empty, so the card carries blank values.
            val title = shareNamePhone + "邀请你加入任务"
            WeChatShareUtil.shareWxMiniInvite(
                this, title,
                "/pagesC/system/inviteWorkers002?username=" + mUserName + "&taskId=" + taskId + "&projectname=" + projectName,
                wxHelpUtils.thumbMiniThree
            )
        }
        // share a snapshot of the invitation card as a bitmap
        findViewById<LinearLayout>(R.id.ll_invite_code).click {
            if (link == null) {
                link = WeChatShareUtil.Link(mContext, "智运小时工", "", R.mipmap.icon, "")
            }
            link?.setUrl(api.coupleShareUrl)
            link?.setDesc("招人，找工作，生活服务，帮忙到家，就上智运小时工")
            // The image is redrawn from rr_share_bg on every tap, so it shows the QR code and
            // texts current at that moment.
            link!!.setImage(ShareBitmapUtils.getViewBitmap(findViewById<RelativeLayout>(R.id.rr_share_bg)))
            WeChatShareUtil.shareWxBitmap(mContext, link)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.push_wx_invite_worker_activity
}
