package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.umeng.commonsdk.UMConfigure
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import kotlinx.android.synthetic.main.activity_main.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.HomeAssignmentFragment
import uni.UNIAF9CAB0.fragment.homeZpNewFragment
import uni.UNIAF9CAB0.fragment.messageFragment
import uni.UNIAF9CAB0.fragment.taskListFrament
import uni.UNIAF9CAB0.fragment.woFragmentZp2
import uni.UNIAF9CAB0.fragment.woNewQZFragment
import uni.UNIAF9CAB0.utils.FragmentChangeManager
import uni.UNIAF9CAB0.view.BindUserDialog
import uni.UNIAF9CAB0.view.SelectUserDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 主页：底部标签（首页、消息、我的），按身份显示求职者或招聘者页面
 */
class MainActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel

    var userPhone = ""
    var token = ""
    var usrJs = ""//选择的角色
    var useOneClickLogin = ""//1 一键登录
    var isUserNeckWidth = ""//1 有可领的新人券
    var couponMessage = 0//新人券浮层：1 显示，-1 已关闭
    var selectUserDialog: SelectUserDialog? = null

    //新人券浮层拖动
    var lastRawX = 0f
    var lastRawY = 0f
    var moveTopDistance = 0f

    //当前标签：0 首页，1 任务（招聘者），2 消息，3 我的
    var currentSelectPosition = 0
    private var tabType = ""//当前标签页所属身份
    private var type = ""//外部跳转：1 报名成功去查看，2 卡币去使用

    internal var umVerifyHelper: UMVerifyHelper? = null
    private val mTokenListener: UMTokenResultListener = MainActivityMTokenListenerClosure(this)

    private val fragmentChangeManager = FragmentChangeManager()
    private val homeFragment: homeZpNewFragment by lazy(MainActivityHomeFragmentClosure2)
    private val homeQzFragment: HomeAssignmentFragment by lazy(MainActivityHomeQzFragmentClosure2)
    private val homeQz3Fragment: messageFragment by lazy(MainActivityHomeQz3FragmentClosure2)
    private val messageFragment: messageFragment by lazy(MainActivityMessageFragmentClosure2)
    private val woQzFragment by lazy { woNewQZFragment() }
    private val woZpFragment by lazy { woFragmentZp2() }
    private val taskFragment by lazy { taskListFrament() }

    override fun getLayoutID(): Int = R.layout.activity_main

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getBundleExtras(extras: Bundle?) {
        type = extras?.getString("type") ?: ""
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        type = intent?.getStringExtra("type") ?: ""
        goType()
    }

    override fun initMonitor() {
        //一键登录取号
        viewModel.getPhoneData.observe(this, MainActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        //选择角色
        viewModel.switchJsData.observe(this, MainActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        //绑定角色
        viewModel.bindUserData.observe(this, MainActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
        //新人券
        viewModel.getCouponListData.observe(this, MainActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this))

        //登录失效
        ElegantBus.getDefault("login").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any) {
                goLogin(value.toString())
            }
        })
        //切换角色后回到首页
        ElegantBus.getDefault("switcHome").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any) {
                selectTab(0)
            }
        })
        //登录后身份可能变了
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any) {
                if (value == "登录成功" && tabType != app.userType) selectTab(currentSelectPosition)
            }
        })
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        UMConfigure.getOaid(this, MainActivityInitViewClosure)
        //分享链接
        viewModel.shareCommonUrlData.observe(this, MainActivityInitViewInlinedVmObserverDefaultClosure())
        viewModel.shareCommonUrl()

        if (PhoneUtils.isSimCardReady()) {
            //初始化一键登录
            umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener)
            umVerifyHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
            umVerifyHelper?.checkEnvAvailable(2)
            umVerifyHelper?.setAuthListener(mTokenListener)
        }
        fragmentChangeManager.setFragmentManager(supportFragmentManager, main_frame)
    }

    override fun initData() {
        selectTab(0)
        goType()
        if (SPUtils.getInstance().getBoolean("isUpdate", true)) {
            checkUpdate()
        }
        checkNotification()
        //招聘者新人券，每次启动只弹一次
        if (app.isLogin() && app.userType == "2" && app.zpFirst) {
            viewModel.getCouponList(1, 10)
        }
    }

    override fun initListener() {
        tv_tab_home.click { selectTab(0) }
        tv_tab_task.click { selectTab(1) }
        tv_tab_message.click { selectTab(2) }
        tv_tab_wo.click { selectTab(3) }
    }

    /**
     * 切换标签，按当前身份选页面
     */
    fun selectTab(position: Int) {
        currentSelectPosition = position
        tabType = app.userType
        val isQz = app.userType == "1"
        when (position) {
            0 -> fragmentChangeManager.selectFragment(if (isQz) homeQzFragment else homeFragment)
            1 -> if (!isQz) fragmentChangeManager.selectFragment(taskFragment)
            2 -> fragmentChangeManager.selectFragment(if (isQz) homeQz3Fragment else messageFragment)
            3 -> fragmentChangeManager.selectFragment(if (isQz) woQzFragment else woZpFragment)
        }
        //任务看板只属于招聘者
        tv_tab_task.visibility = if (isQz) View.GONE else View.VISIBLE
        setTabColor(tv_tab_home, position == 0)
        setTabColor(tv_tab_task, position == 1)
        setTabColor(tv_tab_message, position == 2)
        setTabColor(tv_tab_wo, position == 3)
    }

    private fun setTabColor(tab: TextView, select: Boolean) {
        tab.setTextColor(Color.parseColor(if (select) "#FA6400" else "#636666"))
    }

    /**
     * 回到求职者首页
     */
    fun selectQzHome() {
        selectTab(0)
    }

    private fun goType() {
        if (type == "1" || type == "2") {
            selectTab(0)
        }
        type = ""
    }

    /**
     * 检查更新
     */
    private fun checkUpdate() {
        viewModel.upAppData.observe(this, MainActivityCheckUpdateInlinedVmObserverDefaultClosure(this))
        viewModel.upApp()
    }

    /**
     * 通知权限提示
     */
    private fun checkNotification() {
        if (!XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE")) {
            MessageDialog.build().setTitle("通知权限")
                .setMessage("开启通知后才能收到消息提醒")
                .setOkButton("去开启", OnDialogButtonClickListener<MessageDialog> { _, _ ->
                    XXPermissions.with(this).permission("android.permission.NOTIFICATION_SERVICE")
                        .request(MainActivityCheckNotificationClosure1x1())
                    false
                })
                .setCancelButton("取消", MainActivityCheckNotificationClosure2)
                .show()
        }
    }

    /**
     * 未登录时提示一键登录
     */
    fun oneLoginCheck() {
        if (app.isLogin()) return
        if (!SPUtils.getInstance().getBoolean("is_first_phone_permission", false)) {
            MessageDialog.build().setTitle("一键登录")
                .setMessage("一键登录需要读取手机状态权限")
                .setOkButton("允许", MainActivityOneLoginCheckClosure<MessageDialog>(this))
                .setCancelButton("取消", MainActivityOneLoginCheckClosure2)
                .show()
        } else {
            oneLogin()
        }
    }

    fun oneLogin() {
        if (PhoneUtils.getSimOperatorByMnc() != "") {
            runOnUiThread(MainActivityOneLoginClosure(this))
        }
    }

    fun BindUserDialog() {
        BindUserDialog(this) {
            app.setToken(token)
            usrJs = it
            viewModel.bindUser(usrJs)
        }.show()
    }

    fun SelectUserDialog() {
        selectUserDialog = SelectUserDialog(this) {
            app.setToken(token)
            usrJs = it
            viewModel.switchJs(usrJs)
        }
        selectUserDialog?.show()
    }

    /**
     * 新人券浮层显示或隐藏
     */
    fun setFirstMessageInfo(isShow: Boolean) {
        if (isShow) rr_all.visible() else rr_all.gone()
    }

    /**
     * 新人券浮层：上滑移出关闭
     */
    fun showCoupon() {
        rr_right.setOnTouchListener(MainActivityShowCouponClosure3(this))
    }
}
