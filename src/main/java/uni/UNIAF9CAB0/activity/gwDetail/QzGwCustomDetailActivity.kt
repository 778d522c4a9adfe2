/*
 * Shows the detail screen for one job posting; the title comes from the type extra, and user
 * actions call into one shared userViewModel. The recruitId from the launch extras keys the
 * requests: onResume reloads the posting, and the collect, report and share actions pass it along.
 * Results come back through LiveData observers registered in initMonitor and initListener. Because
 * viewModel is lateinit, those methods and initData depend on initViewModel having run first.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import cody.bus.ElegantBus
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.view.StartEnrollDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 *  详情页
 */
class QzGwCustomDetailActivity : myBaseActivity() {
    /**
     * This is assigned in initViewModel, and reading it before then throws.
     */
    internal lateinit var viewModel: userViewModel
    val mPositionList: MutableList<String> = mutableListOf()
    /**
     * This is the posting id from the recruitId extra. If the extra is absent it stays empty, and
     * that empty id is still sent to homeRecruitDetail and collectJob and appended to the share
     * URL.
     */
    internal var recruitId: String = ""
    internal var jobSeekersId = ""
    var userPhone = ""
    /**
     * If the extra is absent, the value defaults to "1".
     */
    private var type = "1"
    var eLat: Double = 0.0
    var eLng: Double = 0.0
    internal var shareDesc = ""
    internal var link: WeChatShareUtil.Link? = null
    var endWorkAddress = ""
    var userRegisterPhone = ""
    var user_autonym = 0
    internal var vip = 0
    var startEnrollDialog: StartEnrollDialog? = null
    var enrollSuccessDialog: EnrollSuccessDialog? = null//报名成功弹窗


    override fun getBundleExtras(extras: Bundle?) {
        recruitId = extras?.getString("recruitId") ?: ""
        type = extras?.getString("type") ?: "1"
    }

    override fun getLayoutID(): Int {
        return R.layout.qz_gw_custom_detail_activity
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        setHeadGone(View.GONE)
        // Places layout_header below the status bar and switches the status-bar text and
        // navigation icons to dark; keyboardEnable lets the layout adjust when the keyboard opens.
        ImmersionBar.with(this).titleBar(findViewById<RelativeLayout>(R.id.layout_header))
            ?.statusBarDarkFont(true)?.keyboardEnable(true)?.navigationBarDarkIcon(true)?.init()

        // Types 3 and 4 show the same title; any value outside 1 to 4 leaves the layout's title
        // text unchanged.
        when (type) {
            "1" -> findViewById<TitleBar>(R.id.my_title_bar).setTitle("收藏详情")
            "2" -> findViewById<TitleBar>(R.id.my_title_bar).setTitle("沟通详情")
            "3" -> {
                findViewById<TitleBar>(R.id.my_title_bar).setTitle("任务详情")
            }
            "4" -> {
                findViewById<TitleBar>(R.id.my_title_bar).setTitle("任务详情")
            }
        }
        findViewById<TitleBar>(R.id.my_title_bar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {
            }

        })
    }

    override fun initData() {
        viewModel.getMyUser()
    }

    override fun initMonitor() {
        // Only a successful result changes state: it stores user_autonym, or 0 when the data is
        // null. Loading is ignored, and an error shows a toast unless its message is empty.
        val userObserver = Observer<Any> {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success<*> -> {
                    val data = it.data as woUserModel?
                    user_autonym = data?.user_autonym ?: 0
                }
                is VmState.Error -> {

                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
        viewModel.myUserData.observe(this, userObserver)

        viewModel.homeRecruitDetailData.observe(this, QzGwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.collectJobData.observe(this, QzGwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.insetCastresumeData.observe(this, QzGwCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
    }


    override fun initListener() {
        findViewById<ImageView>(R.id.img_share).click {
            shareClick()
        }
        findViewById<TextView>(R.id.tv_address_detail).click(QzGwCustomDetailActivityInitListenerClosure2(this))
        findViewById<XUIRelativeLayout>(R.id.phone_view).click(QzGwCustomDetailActivityInitListenerClosure3(this))
        //聊天
        findViewById<XUIRelativeLayout>(R.id.rr_chat).click {
            // A logged-in user only sees a notice here; no chat screen is opened.
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                showToast("聊天功能暂未开放")
            }
        }

        // Collecting requires login, and its result arrives on collectJobData, which initMonitor
        // observes.
        findViewById<ImageView>(R.id.img_sc).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                viewModel.collectJob(recruitId)
            }
        }
        findViewById<MoveImageView>(R.id.tcv_select).click {
            startActivity<ReportActivity>("type" to "3", "recruit_id" to recruitId)


        }
        //接单完成
        findViewById<XUIRelativeLayout>(R.id.rr_accept_ok).click(QzGwCustomDetailActivityInitListenerClosure7(this))
        //取消接单或取消报名
        findViewById<XUIRelativeLayout>(R.id.rr_accept_on).click {
            if (app.isLogin()) {
                // The action depends on the label currently shown in tv_cancer, so the label must
                // match these strings exactly; any other text does nothing. For example, the label
                // 取消接单 calls updateOrderStatusQz with status "7".
                when (findViewById<TextView>(R.id.tv_cancer).text.toString()) {
                    "取消接单" -> {
                        orderId?.let { viewModel.updateOrderStatusQz(it, recruitId, "7", "取消订单") }
                    }
                    "取消报名" -> {
                        orderId?.let { viewModel.cancelDeleteOrder(it, 1) }
                    }
                }
            } else {
                startActivity<loginActivity>()
            }
        }
        viewModel.cancelDeleteOrderData.observe(this, QzGwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure(this, this))
        viewModel.updateOrderStatusQzData.observe(this, QzGwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure2(this, this))
        viewModel.nowOrderData.observe(
            this,
            QzGwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure3(this, this)
        )

        viewModel.putInsetapplytemporaryjobData.observe(this, QzGwCustomDetailActivityInitListenerInlinedVmObserverErrorClosure(this, this))
        viewModel.aliAxgData.observe(this, QzGwCustomDetailActivityInitListenerInlinedVmObserverLoadingClosure4(this))

    }


    override fun onResume() {
        super.onResume()
        // Because the reload runs in onResume rather than initData, the posting is fetched again
        // each time the screen returns to the foreground, such as after ReportActivity closes.
        viewModel.homeRecruitDetail(recruitId)
    }

    private fun shareClick() {
        // The link is built once and then reused, so shareDesc is read only on the first share.
        // Later changes to shareDesc never reach the link.
        if (link == null) {
            link = WeChatShareUtil.Link(mContext, "智运小时工", api.shareGwUrl + recruitId, R.mipmap.icon, shareDesc)
        }
        BottomMenu.show(arrayOf("微信", "朋友圈"))
            .setOnIconChangeCallBack(QzGwCustomDetailActivityShareClickClosure())
            .setOnMenuItemClickListener(QzGwCustomDetailActivityShareClickClosure2<BottomMenu>(this))

    }

    /**
     * This starts as an empty string, not null, so the cancel actions send an empty id until it is
     * replaced; only a null value skips them.
     */
    var orderId: String? = ""
    var isOnLineOrder = true

    var isAgreeEnroll = true

    // 修改首页数据
    fun updateHomeSingleData() {
        // Posts recruitId on the updateQzSingleData channel so that subscribers can refresh just
        // this posting.
        ElegantBus.getDefault("updateQzSingleData").post(recruitId)
    }

    /**
     * The two views are shown or hidden together, so neither one is visible without the other.
     */
    fun showCompanyInfo(isShow: Boolean) {
        if (isShow) {
            findViewById<TextView>(R.id.tv_js).visible()
            findViewById<RelativeLayout>(R.id.go_address).visible()
        } else {
            findViewById<TextView>(R.id.tv_js).gone()
            findViewById<RelativeLayout>(R.id.go_address).gone()
        }
    }

    val hints = arrayOf("高德地图", "百度地图")
    internal var orders = "0"
    internal var orderType = ""
}
