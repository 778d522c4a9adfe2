/*
 * Screen for inviting workers through WeChat, either by mini-program share or by a bitmap share.
 * The project name comes from the intent extras. The user id, user name and share label are filled
 * in later by WxInviteWorkerObserver when getMyUser returns. initViewModel must run before
 * initMonitor and initData, because viewModel is lateinit. The click listeners read the shared
 * fields at click time, so a share made before the user data arrives sends empty values.
 */
package uni.UNIAF9CAB0.accuntZpModel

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

/**
 * 微信邀请工人
 */
class WxInviteWorkerActivity : myBaseActivity() {
    /**
     * Empty when the "projectName" extra is missing or the bundle is null.
     */
    internal var projectName=""
    /**
     * Written only by WxInviteWorkerObserver. It is used there to draw the QR codes.
     */
    var mInviteUrl=""
    var mUserId=""
    var mUserName=""
    /**
     * Nickname followed by phone, used as the title of the mini-program share.
     */
    var shareNamePhone=""
    private lateinit var viewModel: userViewModel
    override fun getLayoutID(): Int {
        return R.layout.wx_invite_worker_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        projectName=extras?.getString("projectName")?:""
    }
    override fun initMonitor() {
        viewModel.myUserData.observe(this, WxInviteWorkerObserver(this,this))
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        wxHelpUtils.getShareBitmapThree(this)
        viewModel.getMyUser()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_wx_invite).click {
            // The query values are inserted as they stand at click time, without URL encoding.
            WeChatShareUtil.shareWxMiniInvite(
                this,
                "$shareNamePhone"+ "邀请你加入",
                "/pagesC/system/inviteWorkers?"+ "username=$mUserName&" +
                        "userid=$mUserId&" +
                        "projectname=$projectName", 
                wxHelpUtils.getThumbMiniThree()
            )
        }
        findViewById<LinearLayout>(R.id.ll_invite_code).click {
            // The Link is created on the first click and reused afterwards. Its url, desc and
            // image are overwritten on every click.
            if (link==null)
            link=WeChatShareUtil.Link(mContext,"示例兼职","",R.mipmap.icon,"");


            link?.url=api.coupleShareUrl
            link?.desc="招人，找工作，生活服务，帮忙到家，就上示例兼职"
            // The image is captured from the rr_share_bg layout each time, so it shows that view's
            // state at the moment of the click.
            link!!.image=ShareBitmapUtils.getViewBitmap(findViewById<RelativeLayout>(R.id.rr_share_bg))
            WeChatShareUtil.shareWxBitmap(mContext,link)
        }
    }

    private var link : WeChatShareUtil.Link?=null

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
