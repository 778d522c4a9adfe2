/*
 * Shows a rules text and a cover image that are passed in the launching extras, then requests
 * activity record data from the view model using the app's latitude and longitude. When the data
 * arrives, its apply id, links and share copy are stored, and the share button is shown only if
 * buttonNameState is "2". Tapping share opens a menu dialog with three actions: share a WeChat
 * mini program, share a link to the WeChat circle, or copy the H5 link. A WeChat share listener
 * then toasts the result.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.content.ClipboardManager
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.share_rule_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 分享助力规则
 */
class ShareRuleActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    var content: String = ""                                                // 活动规则
    private var img: String = ""                                               // 封面图
    private var h5Link = ""
    private var appletsLink = ""
    internal var applyId = ""
    private var shareCopy = ""
    private var link: WeChatShareUtil.Link? = null
    /**
     * If the extras or their keys are missing, content and img stay empty strings, so the text
     * view and the image loader receive empty values.
     */
    override fun getBundleExtras(extras: Bundle?) {
        content = extras?.getString("content") ?: ""
        img = extras?.getString("img") ?: ""
    }

    override fun initMonitor() {
        // Loading shows the dialog, and both Success and Error dismiss it, so every request has to
        // end in one of those two states for the dialog to close.
        viewModel.recordActivitiesData.observe(this,object : Observer<VmState<ShareHelpModel>> {
            override fun onChanged(state: VmState<ShareHelpModel>) {
                when (state) {
                    is VmState.Loading -> {
                        showLoadingDialog()
                    }
                    is VmState.Success -> {
                        // A Success with null data leaves the previous ids and links in place and
                        // does not change the share button's visibility.
                        state.data?.let {
                            applyId=it.applyId
                            h5Link=it.h5Link
                            appletsLink=it.appletsLink
                            shareCopy=it.shareCopy
                            if (it.buttonNameState == "2") {
                                tv_share.visible()
                            } else {
                                tv_share.gone()
                            }
                        }
                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        // An empty error message only dismisses the dialog and shows no toast.
                        if (state.error.errorMsg != ""){
                            state.error.errorMsg.showToast()
                        }
                        dismissLoadingDialog()
                    }
                }
            }
        })
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        tv_rule_content.text = content
        img_bg.loadImg(img)
        // The coordinates are passed as their string forms.
        viewModel.recordActivities(app.latitude.toString(),app.longitude.toString())
    }

    override fun initListener() {
        back.click {
            finish()
        }
        tv_share.click {
            shareMenuDialog()
        }
    }

    private fun shareMenuDialog() {
        // The three lambdas are, in order, the mini program share, the circle link share and the
        // copy action; applyId and 1 are passed to the dialog as given.
        ShareHelpMenuDialog(this,viewModel,applyId,1,{
            WeChatShareUtil.shareWxMini(this, shareCopy,appletsLink, wxHelpUtils.thumbMini)
        },{
            // The Link is built once and then reused, so later changes to h5Link or shareCopy from
            // a new Success do not reach it.
            if (link ==null){
                link = WeChatShareUtil.Link(mContext, shareCopy, h5Link, R.mipmap.icon, shareCopy);
            }
            WeChatShareUtil.shareLinkToCircle(mContext, link);
        },{
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = h5Link
            "复制成功".showToast()
        }).show()
        // The listener is set after the dialog is shown and is replaced each time the menu opens;
        // it toasts either success or failure.
        WeChatShareUtil.setOnWXShareListener(object :OnWXShareListener{
            override fun onShare(b: Boolean) {
                if (b == true) {
                    "分享成功".showToast()
                } else {
                    "分享失败".showToast()
                }
            }
        })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    override fun getLayoutID(): Int {
        return R.layout.share_rule_activity
    }

}
