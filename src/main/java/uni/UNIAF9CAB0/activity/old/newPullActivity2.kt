/*
 * A publishing screen that keeps payment and settlement choices in mutable fields, which the
 * observer lambdas write. initViewModel creates userViewModel. initView applies the type 3
 * defaults and listens on the pull bus. initMonitor binds each LiveData to an observer built from
 * this activity. viewModel must exist before initMonitor or onResume runs.
 */
package uni.UNIAF9CAB0.activity.old

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.PayOrderDialog2
import uni.UNIAF9CAB0.view.payDialogUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class newPullActivity2 : myBaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.new_pull2
    }

    override fun initListener() {

    }

    override fun initData() {
    }

    override fun getBundleExtras(extras: Bundle?) {
        // The fallback 1 applies only when extras is null; a bundle without the key gives getInt's
        // default, 0.
        type = extras?.getInt("type") ?: 1
    }

    /**
     * 3 switches settlement to monthly and offline in initView and in the class-choice observer.
     */
    var type = 0
    /**
     * initMonitor, onResume and the observer lambdas read this.
     */
    internal lateinit var viewModel: userViewModel

    //余额
    var sum = ""

    //在线支付
    var onLinePayAmount = ""

    //技术加急
    var technicalString = ""

    //会员等级
    var mClass: Int = 1

    //现结服务费
    var poundageString = ""
    var urgentString = ""
    var serveString = ""
    var salaryString = ""

    //结算方式：现结/月结
    var recruitKnot = "现结"

    //是否线下支付
    var recruitOffline = 0

    //判断是否开通
    var isOpen = "-1"

    //是否是会员
    var isMember = "-1"

    //钥包余额
    var userBalance: String = ""

    internal lateinit var mayDialog: PayDialog

    var payOrderDialog: PayOrderDialog2? = null

    var technicalDiscountStringAfter = "-1"
    var poundageDiscountStringAfter = "-1"
    var urgentDiscountStringAfter = "-1"
    var serveDiscountStringAfter = "-1"

    override fun initView() {
        // Clears the payOrderDialog held in payDialogUtils before this screen sets up.
        payDialogUtils.payOrderDialog = null


        if (type == 3) {
            recruitOffline = 1
            recruitKnot = "月结"
        }

        mayDialog = PayDialog(this, true)
        setTopTitle("发布信息")
        // Any String posted on the pull bus resets settlement to cash with online payment, undoing
        // the type 3 defaults. Payloads of other types are ignored.
        ElegantBus.getDefault("pull").observe(this@newPullActivity2, object : ObserverWrapper<Any>() {
            override fun onChanged(t: Any?) {
                if (t is String) {
                    recruitKnot = "现结"
                    recruitOffline = 0
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Re-fetches account data each time the screen resumes.
        viewModel.getAccount()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    fun updateData() {
        // Notifies subscribers of the updatePartFullData bus with a fixed string payload.
        ElegantBus.getDefault("updatePartFullData").post("更新数据")
    }

    override fun initMonitor() {
        // Each observer uses this activity as lifecycle owner. The default closure on
        // selectrecruitmentData gets the activity once, and the lambda classes read it back
        // through pullActivity.
        viewModel.memberNotData.observe(this, NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.pullData2.observe(this, NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.accountData.observe(this, NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure3(this, this))
        viewModel.selectrecruitmentData.observe(this, NewPullActivity2InitMonitorInlinedVmObserverDefaultClosure(this))
        viewModel.isWalletData.observe(this, NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure4(this, this))
        viewModel.rechargepayreleasetypeData.observe(this, NewPullActivity2InitMonitorInlinedVmObserverLoadingClosure5(this, this))
    }
}
