/*
 * Runs a share-and-help reward screen: it shows the campaign amount and countdown, scrolls a list
 * of reward records, and lets the user claim, share through WeChat or a copied link, exchange,
 * withdraw, and bind WeChat or Alipay. initViewModel creates the userViewModel, and initMonitor
 * and initListener then subscribe to its LiveData streams, each of which reports a VmState of
 * Loading, Success or Error. onResume asks again for the user and the campaign data, using the
 * app's latitude and longitude. Results are kept in the activity's fields (helpModel,
 * buttonNameState, mTime, mList, binding flags), which the click handlers and dialogs read later.
 * onDestroy stops the countdown job and the scrolling timer before the base class tears down.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.alipay.sdk.app.AuthTask
import com.github.privifen.kit.coroutines.Run
import com.kongzue.wechatsdkhelper.WeChatLoginUtil
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener
import com.tsy.sdk.pay.ZFBLoginUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.goonToBean
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.share_help_activity2.*
import kotlinx.coroutines.Job

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.teamUserActivity
import uni.UNIAF9CAB0.adapter.ShareGetListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ShareGetListModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.xzUserModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.utils.TimeAnalyseUtils
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.InfoNoticeMF
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordList
import uni.UNIAF9CAB0.view.shareHelpTwo.ShareHelpMenuTwoDialog
import uni.UNIAF9CAB0.view.withdrawal.withdrawalPayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class ShareHelpTwoActivity : myBaseActivity() {

    /**
     * Built lazily around mList itself, so the adapter and the list stay the same data as long as
     * mList is changed in place and then passed to setList.
     */
    private val adapter by lazy { ShareGetListAdapter(mList) }
    internal lateinit var viewModel: userViewModel
    private var link: WeChatShareUtil.Link? = null
    internal lateinit var mayDialog: PayDialog
    internal var activityId = ""
    internal var applyId = ""
    internal var helpModel: ShareHelpTwoModel? = null
    internal var buttonNameState = ""
    /**
     * Both flags come from the wxorzfb response and are pushed into payDialog whenever that dialog
     * exists.
     */
    internal var isBandWx = false
    internal var isBandAli = false

    internal var h5Link = ""
    internal var appletsLink = ""
    internal var shareCopy = ""
    internal var isMemberExchange = ""
    internal var isMember = ""
    internal var isPerfect = ""
    internal var exchangeIsAuth = ""
    internal var exchangeIsMember = ""
    internal var exchangeIsPerfectResume = ""
    internal var isAuth = ""
    internal var myAmount = ""
    internal var exchangeAmount = ""
    internal var exchangeId = ""
    internal var redEnvelopesAmount = ""
    internal var payDialog: withdrawalPayDialog? = null
    val mList = mutableListOf<ShareGetListModel.RecordList.RecordItem>()
    internal var mContent = ""
    internal var shageList = mutableListOf<noviceExchangeRecordList>()
    /**
     * Set to 1 by the two rule buttons and to 2 by the withdrawal-list button before the same
     * activityRule request is sent, so the request itself does not tell which button asked.
     */
    internal var mtype = 1
    internal var isWallet = 0

    override fun initMonitor() {
        viewModel.recordActivitiesTwoData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverDefaultClosure(this))

        viewModel.rewardRecordTwoData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                    // Returning here skips the stopLoad call at the end, so the refresh and state
                    // views are updated only after Success or Error.
                    return@observe
                }
                is VmState.Success -> {
                    val data = it.data
                    if (data != null) {
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter holds this same list instance.
                        mList.clear()
                        mList.addAll(data.rrewardRecords.list)
                        adapter.setList(mList)

                    }
                    // Runs even when data is null, so the scrolling timer always follows the
                    // list's current size.
                    startRoll()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> return@observe
            }

            // 刷新控件状态
            stopLoad(mList, adapter, stateLayout, srl_content)
        }

        viewModel.activityApplyTwoData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))

        viewModel.informationData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))

        viewModel.activityExchangeTwoData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))

        viewModel.wxorzfbData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }

                is VmState.Success -> {
                    val mmData = goonToBean(it.data.toString(), xzUserModel::class.java)
                    // If parsing yields null, null != "-1" is true, so both flags become true; a
                    // remark of "-1" is the only value that marks a method as unbound.
                    isBandWx = mmData?.wxRemake != "-1"
                    isBandAli = mmData?.zfbRemake != "-1"
                    payDialog?.upData(isBandWx, isBandAli)
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }

            }
        }

        viewModel.onLineBindThirdData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this))
        viewModel.activityRuleData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure5(this, this))
        viewModel.exchangeRecordModelData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure6(this, this))
        viewModel.getNoviceExchangeRecordModelData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure7(this, this))
        viewModel.getActivityRecordData.observe(this, ShareHelpTwoActivityInitMonitorInlinedVmObserverLoadingClosure8(this, this))

        viewModel.myUserData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }

                is VmState.Success -> {
                    // A missing user object falls back to 0.
                    isWallet = it.data?.isWallet ?: 0
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showHelpUI(isAnimal: Boolean) {
        helpModel?.let {
            val buttonState = it.buttonState
            val num = it.activityAmount
            tv_desc.text = it.activityTitle
            tv_rule.gone()
            rr_rule_share.gone()
            // Any buttonState other than "1", "2" or "3" leaves both rule views hidden and keeps
            // the previous button labels.
            when (buttonState) {
                "1" -> {  // 1: 立即领取
                    tv_content1.text = "立即"
                    tv_content2.text = "领取"
                    tv_rule.visible()
                }
                "2" -> {  //继续分享
                    tv_content1.text = "继续"
                    tv_content2.text = "分享"
                    rr_rule_share.visible()
                }
                "3" -> {
                    tv_content1.text = "继续"
                    tv_content2.text = "分享"
                    rr_rule_share.visible()
                }
            }

            if (isAnimal) {
                // The amount is split at the dot so the two parts roll separately, e.g. "12.50"
                // puts "12" in view_num_money and ".50" in view_num_money_2; a value with no dot
                // hides the second view.
                if (num.contains(".")) {
                    val split = num.split(".")
                    view_num_money.text = split[0]
                    view_num_money.setSpeeds(2)
                    view_num_money.start()
                    view_num_money_2.visible()
                    view_num_money_2.text = "." + split[1]
                    // Only the first three of the six speed entries are set to 8; the rest stay 0
                    // from the array's creation.
                    speeds[0] = 8
                    speeds[1] = 8
                    speeds[2] = 8
                    view_num_money_2.setSpeeds(speeds)
                    view_num_money_2.start()
                } else {
                    view_num_money_2.gone()
                    view_num_money.text = num
                    view_num_money.setSpeeds(2)
                    view_num_money.start()
                }
            }
            else {
                // Without animation the same split is shown, but each view has setAnimal(false)
                // instead of a start.
                if (num.contains(".")) {
                    val split = num.split(".")
                    view_num_money.text = split[0]
                    view_num_money.setAnimal(false)
                    view_num_money_2.visible()
                    view_num_money_2.text = "." + split[1]
                    view_num_money_2.setAnimal(false)
                } else {
                    view_num_money_2.gone()
                    view_num_money.text = num
                    view_num_money.setAnimal(false)
                }
            }

            tv_title.text = it.activityName
            val attractText = it.attractText
            // The marquee is set up only when there is at least one attract text, so an empty or
            // null list leaves it as it was.
            if (attractText != null && attractText.size > 0) {
                val inflater = InfoNoticeMF(this@ShareHelpTwoActivity)
                tv_success_exchange.setMarqueeFactory(inflater)
                tv_success_exchange.startFlipping()
                inflater.setData(attractText)
            }

            if (it.buttonState == "1") {
                // Cancelling leaves mjob non-null, so the startTime call below does not start a
                // new interval in this state.
                mjob?.cancel()
            } else {
                // The countdown value is recomputed from the model's time for every state except
                // "1".
                mTime = TimeAnalyseUtils.getEndTime(it.time)
            }

            startTime()
        }
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        mayDialog = PayDialog(this, true)
        rr_all.invisible()
    }

    override fun initData() {
        rv_list.adapter = adapter
        adapter.setList(mList)
        rv_list.setHasFixedSize(true)
        // Binding state is fetched once here, not on every resume.
        viewModel.wxorzfb()
        wxHelpUtils.getShareBitmapTwo(this)
    }

    public override fun onResume() {
        super.onResume()
        // Refreshes isWallet and the campaign data each time the screen returns to the foreground.
        viewModel.getMyUser()
        viewModel.recordActivitiesTwo(
            app.latitude.toString(),
            app.longitude.toString()
        )
    }

    override fun onDestroy() {
        // Fields are nulled after cancelling so that no stale handle is reused.
        mjob?.cancel()
        mjob = null
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun initListener() {
        tv_withdrawal.click(ShareHelpTwoActivityInitListenerClosure(this))

        viewModel.activitiesWithdrawApplyData.observe(
            this,
            ShareHelpTwoActivityInitListenerInlinedVmObserverLoadingClosure(this, this)
        )

        tv_ac_team.click {
            startActivity(Intent(this, teamUserActivity::class.java).putExtras())
        }

        tv_exchange.click(ShareHelpTwoActivityInitListenerClosure4(this))

        rr_link.click {
            // buttonNameState, not helpModel.buttonState, chooses the action: "1" sends the apply
            // request with the current coordinates, "2" and "3" open the share menu, and any other
            // value does nothing.
            when (buttonNameState) {
                "1" -> {
                    viewModel.activityApplyTwo(
                        app.latitude.toString(),
                        app.longitude.toString()
                    )
                }
                "2" -> {
                    shareMenuTwoDialog()
                }
                "3" -> {
                    shareMenuTwoDialog()
                }
            }
        }

        back.click { finish() }

        tv_rule.click {
            mtype = 1
            viewModel.activityRule()
        }

        tv_rule2.click {
            mtype = 1
            viewModel.activityRule()
        }

        tv_share_list.click {
            viewModel.getShareRecord(applyId)
        }

        tv_withdrawal_list.click {
            mtype = 2
            viewModel.activityRule()
        }

        adapter.addChildClickViewIds(R.id.item_view)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mList[position]
            when (view.id) {
                R.id.item_view -> {
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun shareMenuTwoDialog() {
        // Rebuilt on each opening so that the link carries the current app.mauserId; the same
        // value feeds both the moments share and the clipboard copy.
        h5Link = "https://invite.example/share/?inviteUserId=" + app.mauserId
        ShareHelpMenuTwoDialog(mContext, viewModel,applyId,mTime,"2",
            onWx = {
                WeChatShareUtil.shareWxMini(
                    mContext,
                    shareCopy,
                    appletsLink,
                    wxHelpUtils.thumbMiniTwo
                )
            },
            onPyq = {
                link = WeChatShareUtil.Link(
                    mContext,
                    shareCopy,
                    h5Link,
                    R.mipmap.icon,
                    shareCopy
                )
                WeChatShareUtil.shareLinkToCircle(mContext, link)
            },
            onLj = {
                val cmb: ClipboardManager =
                    mContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = h5Link
                showToast("复制成功")
            }).show()

        // The share listener is registered only after the dialog is shown, and again on every
        // opening.
        WeChatShareUtil.setOnWXShareListener(ShareHelpTwoActivityShareMenuTwoDialogClosure4)
    }

    private var mjob: Job? = null

    private fun startTime() {
        // The null check keeps a single one-second interval running, however often showHelpUI
        // calls this.
        if (mjob == null) {
            mjob = Run.onIOInterval(ShareHelpTwoActivityStartTimeClosure(this), 1000)
        }
    }

    private var timer: Timer? = null
    /**
     * Starts at 10 until showHelpUI replaces it with the value from TimeAnalyseUtils.getEndTime;
     * it is also passed to the share dialog.
     */
    internal var mTime = 10
    var mHour = ""
    var mMinutes = ""
    var mSecond = ""

    /**
     * Splits a number of seconds into zero-padded hours, minutes and seconds and writes them to
     * the three text views, e.g. 3725 gives second=125, myHour=1, myMinute=2, second=5, shown as
     * "01", "02", "05"; 3600 gives "01", "00", "00"; 59 gives "00", "00", "59".
     */
    internal fun timeConversion(time: Int) {
        var second = time % 3600 //秒钟
        val myMinute: Int //分钟
        var myHour = 0 //小时

        if (time >= 3600) {
            myHour = time / 3600 //小时
            if (second != 0) {
                if (second >= 60) {
                    myMinute = second / 60 //分钟
                    //秒钟
                    second %= 60
                } else {
                    myMinute = 0
                }
            } else {
                second = 0
                myMinute = 0
            }

        } else {
            myMinute = time / 60 //分钟
            //秒钟
            second = time % 60
        }

        if (myHour > 0) {
            // Hours of 10 or more are shown unpadded, so 100 hours appears as "100".
            if (myHour < 10) mHour = "0$myHour" else mHour = myHour.toString()
        } else {
            mHour = "00"
        }

        if (myMinute < 10) mMinutes = "0$myMinute" else mMinutes = myMinute.toString()

        if (second < 10) mSecond = "0$second" else mSecond = second.toString()

        tv_hour.text = mHour
        tv_minutes.text = mMinutes
        tv_second.text = mSecond
    }

    /**
     * 控件是否可以置灰
     */
    internal fun changeColor(type: String, canClick: Boolean) {
        // Type "1" controls the exchange button; any other type controls the withdrawal button,
        // switching both its enabled state and its light or dim background together.
        if (type == "1") {
            if (canClick) {
                tv_exchange.isEnabled = true
                tv_exchange.setBackgroundResource(R.mipmap.echange_bt_light)
            } else {
                tv_exchange.isEnabled = false
                tv_exchange.setBackgroundResource(R.mipmap.exhange_bt_dim)
            }
        } else {
            if (canClick) {
                tv_withdrawal.isEnabled = true
                tv_withdrawal.setBackgroundResource(R.mipmap.echange_bt_light)
            } else {
                tv_withdrawal.isEnabled = false
                tv_withdrawal.setBackgroundResource(R.mipmap.exhange_bt_dim)
            }
        }

    }

    /**
     * 滚动数据
     */
    private fun startRoll() {
        //超过三条时才滚动
        if (mList.size > 3) {
            if (timer == null) {
                timer = Timer()
                // After a one-second delay the list is scrolled 10 px every 100 ms, about 100 px
                // per second; the null check keeps a second timer from being created.
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        mTimerTask.run()
                    }
                }, 1000, 100)
            }
        } else {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
        }
    }

    private var mTimerTask: TimerTask = object : TimerTask() {
        override fun run() {
            // Timer threads may not touch views, so the scroll is posted to the UI thread.
            runOnUiThread { rv_list.smoothScrollBy(0, 10) }
        }
    }

    /**
     * 微信授权
     */
    internal fun bindWx() {

        // Only a successful login sends its code on, with third-party type 1; errors and cancels
        // are ignored, and returnCode returning false leaves the code to onSuccess.
        WeChatLoginUtil.doLogin(this as Activity?, object : OnWXLoginListener {
            override fun onSuccess(code: String) {
                viewModel.onLineBindThird(code, 1)
            }

            override fun onError(errorStatus: Int) {
            }

            override fun onCancel() {

            }

            override fun returnCode(code: String): Boolean {
                return false
            }

        })

    }

    /**
     * 支付宝授权
     */
    internal fun bindAli() {
        val aliPayInstalled = ZFBLoginUtils.checkAliPayInstalled()
        if (aliPayInstalled) {
            // Work runs on a new thread because AuthTask.authV2 blocks while the Alipay app
            // handles authorization.
            val authRunnable = Runnable {
                val authInfo = ZFBLoginUtils.buildAuthInfoMap("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID")
                var authCode = ""
                if (authInfo != "") {
                    val authTask = AuthTask(this@ShareHelpTwoActivity)
                    // 调用授权接口，获取授权结果
                    val authV2 = authTask.authV2(authInfo, true)

                    // The result is an &-separated list of key=value pairs; e.g. for
                    // "success=true&auth_code=abc" the piece "auth_code=abc" gives authCode "abc".
                    val resultInfo = authV2["result"]
                    val result = resultInfo?.split("&")
                    if (result != null) {
                        for (res in result) {
                            if (res.startsWith("auth_code")) {
                                try {
                                    val code = res.split("=")
                                    // A piece with no "=" throws on index 1; the exception is
                                    // caught and authCode keeps its previous value.
                                    authCode = code[1]
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                        // Sent even when no auth_code piece was found, in which case the code is
                        // the empty string; type 2 marks Alipay.
                        viewModel.onLineBindThird(authCode, 2)
                    }
                }
            }
            val authThread = Thread(authRunnable)
            authThread.start()

        } else {
            showToast("请先安装支付宝")
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.share_help_activity2
    }

    /**
     * Six speeds, shared across every animated redraw of the decimal part.
     */
    private val speeds = IntArray(6)

}
