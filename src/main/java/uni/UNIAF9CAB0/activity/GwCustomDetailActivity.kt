/*
 * Shows one recruitment post, picked by the recruitId extra, and lets the user collect it, deliver
 * a resume, cancel an order or share it. A user view model does all network work, and the screen
 * reacts only through observers on its result streams. Requests start from onResume, from clicks
 * and from the share menu. Every click that sends a request first checks login and opens the login
 * screen instead when the user is signed out. viewModel is lateinit, so it must be assigned before
 * any observer is registered or any request is made, or Kotlin throws an uninitialized-property
 * error.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class GwCustomDetailActivity : myBaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.gw_custom_detail_activity
    }

    /**
     * Values "1" to "4" choose the title in initView. A missing extra falls back to "1".
     */
    private var type = "1"
    override fun getBundleExtras(extras: Bundle?) {
        // A missing id becomes an empty string, which is still sent in requests and appended to
        // the share link.
        recruitId = extras?.getString("recruitId") ?: ""
        type = extras?.getString("type") ?: "1"
    }

    lateinit var viewModel: userViewModel;
    val mPositionList = ArrayList<String>()
    var recruitId = "";
    var jobSeekersId = "";
    var userPhone = ""
    var orderId: String? = ""
    var vip = 0
    override fun initView() {
        // Types "3" and "4" share one title. Any other value leaves the title unset.
        when (type) {
            "1" -> {
                setWhiteTitle("收藏详情")
            }
            "2" -> {
                setWhiteTitle("沟通详情")
            }
            "3" -> {
                setWhiteTitle("招聘详情")
            }
            "4" -> {
                setWhiteTitle("招聘详情")
            }
        }
        // Tapping this image runs rightClick, which opens the share menu.
        setRightImg(R.mipmap.share_friend)
    }

    var eLng = 0.0
    var eLat: Double = 0.0
    override fun initData() {
        findViewById<ImageView>(R.id.img_work_desc).loadImg("https://images.example/qz-recruit-detail-img.png")

    }

    override fun initMonitor() {
        // Detail, collect and resume-delivery results each go to their own observer object, bound
        // to this activity's lifecycle.
        viewModel
                .homeRecruitDetailData
                .observe(this, GwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.collectJobData.observe(this, GwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.insetCastresumeData.observe(this, GwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_address_detail).click(GwCustomDetailActivityInitListenerClosure(this))
        findViewById<XUIRelativeLayout>(R.id.phone_view).click(GwCustomDetailActivityInitListenerClosure2(this))
        // One-way reveal: the hidden section is shown and this trigger is removed, so it cannot be
        // collapsed again.
        findViewById<XUIRelativeLayout>(R.id.tv_view).click {
            findViewById<RelativeLayout>(R.id.on_view).visible()
            findViewById<XUIRelativeLayout>(R.id.tv_view).gone()
        }
        findViewById<XUIRelativeLayout>(R.id.rr_chat).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            }
        }
        findViewById<ImageView>(R.id.img_sc).click {
            if (app.isLogin()) {
                viewModel.collectJob(recruitId)
            } else {
                startActivity<loginActivity>()
            }
        }
        findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).click {
            if (app.isLogin()) {
                // The action is chosen by the button's current label, not by a stored state.
                // Changing the label text therefore changes behaviour. Only the "投递简历" label sends
                // a request here.
                when (findViewById<TextView>(R.id.tv_accept).text.toString()) {
                    "立即接单" -> {
                    }
                    "投递简历" -> {
                        viewModel.insetCastresume(recruitId)
                    }
                    else -> {
                    }
                }
            } else {
                startActivity<loginActivity>()
            }
        }
        findViewById<XUIRelativeLayout>(R.id.rr_accept_on).click {
            if (app.isLogin()) {
                // A null orderId skips the request. The status and the reason text go to the view
                // model as plain strings.
                orderId?.let { it1 -> viewModel.updateOrderStatusQz(it1, recruitId, "7", "取消订单") }
            } else {
                startActivity<loginActivity>()
            }
        }
        viewModel.updateOrderStatusQzData.observe(this, GwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure(this, this))
        viewModel.nowOrderData.observe(this, GwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure2(this, this))
        // Loading is ignored. On success, true means the order was taken: a toast shows, the
        // detail is reloaded and other screens are notified. False opens the membership dialog.
        // Data that is not Boolean is ignored.
        viewModel.putInsetapplytemporaryjobData.observe(this) { resultState ->
            when (resultState) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    val data = resultState.data
                    dismissLoadingDialog()
                    if (data is Boolean) {
                        if (data) {
                            showToast("接单成功")
                            viewModel.homeRecruitDetail(recruitId)
                            updateHomeSingleData()
                        } else {
                            hyDialog(mContext, onBack = {
                                startActivity<openUserPriceActivity>()
                            }).show()
                        }
                    }
                }
                is VmState.Error -> {
                    val err: String? = resultState.error.errorMsg
                    dismissLoadingDialog()
                    // Errors are matched by their exact message text. Real-name and membership
                    // errors each open their own dialog. Any other error is toasted, and a null
                    // message shows as "null" through toString.
                    when (err) {
                        "请先实名认证，或等待审核通过！" -> {
                            goRealNameDialog(this, onSuccess = {
                                startActivity<nikeNameCertificationActivity>()
                            }).showDialog()
                        }
                        "您不是会员不能接单,请先开通会员" -> {
                            hyDialog(mContext, onBack = {
                                startActivity<openUserPriceActivity>()
                            }).show()
                        }
                        else -> {
                            showToast(err.toString())
                        }
                    }
                }
                else -> {
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on other screens, such as after logging
        // in or paying for membership.
        viewModel.homeRecruitDetail(recruitId)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    var shareDesc = ""
    var link: WeChatShareUtil.Link? = null
    override fun rightClick() {
        // The link is built once and cached, so shareDesc and recruitId are read only at the first
        // share. Later changes to them are not reflected.
        if (link == null) {
            link = WeChatShareUtil.Link(
                    mContext,
                    "智运小时工",
                    api.shareGwUrl + recruitId, R.mipmap.ic_launcher_round, shareDesc
            )
        }
        // The two entries are the chat and moments targets. The click closure receives this
        // activity, so it can read the cached link.
        BottomMenu.show(arrayOf("微信", "朋友圈"))
                .setOnIconChangeCallBack(GwCustomDetailActivityRightClickClosure())
                .setOnMenuItemClickListener(GwCustomDetailActivityRightClickClosure2(this))
    }

    val hints = arrayOf("高德地图", "百度地图")
    fun updateHomeSingleData() {
        // Posts the id on a named bus channel so subscribers elsewhere can refresh just this one
        // item.
        ElegantBus.getDefault("updateQzSingleData").post(recruitId)
    }
}
