/*
 * Shows the publisher's own task list in a pull-to-refresh list and drives the follow-up actions
 * on each task: cancelling, accepting or refusing applicants, settling payment online or offline,
 * and contacting workers by chat or phone. Each action calls a method on the shared userViewModel,
 * and its result comes back through a LiveData observer registered in initDataValue or
 * initMonitor. Fields such as mJsTaskId, mTaskId, mChatDesc and settlementVoucher hold state
 * between a request and the callback or dialog that later uses it. initViewModel must run before
 * initView, because the observers read the lateinit viewModel.
 */
package uni.UNIAF9CAB0.fragment

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import java.io.File
import kotlinx.android.synthetic.main.task_list.*
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.adapter.taskListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.BossChatModel
import uni.UNIAF9CAB0.model.orderTaskModel
import uni.UNIAF9CAB0.model.orderVoModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.view.qzhome.BossChatContactDialog
import uni.UNIAF9CAB0.view.taskOffLineSettlementDialog
import uni.UNIAF9CAB0.view.taskSettlementDialog
import uni.UNIAF9CAB0.view.zpPay.PushJsPayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class taskListFrament :MyBaseFragment(), OnRefreshListener{
    internal lateinit var viewModel: userViewModel
    internal var mlist: MutableList<orderTaskModel> = ArrayList()
    internal var model: orderTaskModel? = null
    /**
     * Built lazily on first access, which is in initView, around the same mlist instance the
     * fragment holds.
     */
    internal val adapter:  taskListAdapter by lazy { taskListAdapter(mlist) }
    private var payDialog: PushJsPayDialog? = null
    internal var ovList:MutableList<orderVoModel> = ArrayList()
    internal var ovList2:MutableList<orderVoModel> = ArrayList()
    internal var ovList3:MutableList<orderVoModel> = ArrayList()
    internal var offLinePayDialog:taskOffLineSettlementDialog?= null
    internal var settlementVoucher = ""
    internal var oneLinePayDialog:taskSettlementDialog?= null
    internal var settlementMethod = "1"
    internal var mJsTaskId = ""
    internal var mJsTaskOrderIds = ""
    internal var mJsPayMoney = ""
    internal var mUserAvailable = ""
    /**
     * Lateinit and assigned in this file only by goOnlineJsPay, so reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mayDialog: PayDialog
    internal var isOpenWallet:Boolean = true
    internal var type = 3
    private var mChatDialog: BossChatContactDialog? = null
    internal var mChatList: MutableList<BossChatModel.OrderChatVo> = ArrayList()
    private var mChatDesc = ""
    private var mIsChat = true
    internal var mTaskId: String = ""
    var mSelectPath: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
    var showUpImg = ""

    /**
     * The task-list observer is registered before the adapter is attached and before initData can
     * issue the first request.
     */
    override fun initView() {
        initDataValue()
        list.adapter = adapter
        srl_content.setOnRefreshListener(this)
        // Only pull-to-refresh is enabled, so the whole list is fetched in one request with no
        // paging.
        srl_content.setEnableLoadMore(false)

        //监听区
        initMonitor()
    }

    fun initMonitor(){
        // Each observer uses the fragment as lifecycle owner, so it gets values only while the
        // fragment is at least started and is removed when it is destroyed.
        viewModel.getBossChatOrderListData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.aliAxgData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure2(this))
        //发布者支付任务，获取金额
        viewModel.homeZpCalculateMoneyData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure3(this, this))

        viewModel.homeZpJsPayData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure4(this, this))
        viewModel.tTaskCancelData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure5(this, this))
        viewModel.getOrderData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure6(this, this))
        viewModel.getOrderData2.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure7(this, this))

        viewModel.getOrderData3.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure8(this, this))
        viewModel.modifyOnlinePayAmountData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure9(this, this))

        viewModel.modifyPayAmountData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure10(this, this))

        viewModel.modifyMyPayAmountData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure11(this, this))
        viewModel.offLinePayData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure12(this, this))

        viewModel.refuseJobUserData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure13(this, this))
        viewModel.agreeJobUserData.observe(this, TaskListFramentInitMonitorInlinedVmObserverLoadingClosure14(this, this))
    }

    /**
     * The result does not come back here; it arrives through the getmyOrderTaskData observer
     * registered in initDataValue.
     */
    override fun initData() {
        viewModel. getmyOrderTask()
    }

    override fun initListener() {
        //去发布
        tv_go_push.click(TaskListFramentInitListenerClosure(this))
        // Only clicks on these child view ids reach the item-child listener set below; any other
        // view in an item is ignored by it.
        adapter.addChildClickViewIds(
            R.id.go_more, R.id.qx_view,
            R.id.jj_view, R.id.ty_view,
            R.id.js_view,R.id.lx_view,
            R.id.gt_view,R.id.img_see_pic,R.id.share_view
        )

        adapter.setOnItemChildClickListener(TaskListFramentInitListenerInlinedApplyLambda1(this))
    }

    private fun initDataValue() {
        viewModel.getmyOrderTaskData.observe(this, TaskListFramentInitDataValueInlinedVmObserverLoadingClosure(this, this, this))
    }
    /**
     * The ids are kept in fields so the later payment step can reuse them after the amount comes
     * back through homeZpCalculateMoneyData.
     */
    internal fun calculateMoney(taskId: String, taskOrderIds: String) {
        mJsTaskId = taskId
        mJsTaskOrderIds = taskOrderIds
        viewModel.homeZpCalculateMoney(mJsTaskId, mJsTaskOrderIds)
    }

    /**
     * Reads mJsPayMoney and mUserAvailable as they are at call time, and each call builds new
     * dialogs that replace the previous references.
     */
    internal fun goOnlineJsPay() {
        mayDialog = PayDialog(mContext,true)
        payDialog = PushJsPayDialog(mContext, mJsPayMoney, mUserAvailable) { TaskListFramentGoOnlineJsPayClosure(this).invoke(it) }
        payDialog?.show()
    }
    /**获取发布者接单人员聊天列表*/
    internal fun getChatContactList(taskId: String, chatDesc: String, ischat: Boolean) {
        mIsChat = ischat
        mChatDesc = chatDesc
        mTaskId = taskId
        viewModel.getBossChatOrderList(taskId, "")
    }

    /**显示聊天联系人弹窗*/
    internal fun getChatContactDialog() {
        //加载聊天联系人列表弹窗
        mChatDialog = BossChatContactDialog(mContext, mIsChat, mChatList, mChatDesc, { taskUserId, isChat, userPhone ->
            if (isChat) {
                startActivity<ChatDetailActivity>(
                    "jobSeekersId" to app.mauserId,
                    "recruitId" to mTaskId,
                    "seekerId" to taskUserId
                )

            } else {
                callUserPhone(userPhone)
            }

        })
        mChatDialog?.show()
    }


    /**打电话*/
    private fun callUserPhone(userPhone: String) {
        val permissions = listOf(Permission.CALL_PHONE)
        if (!XXPermissions.isGranted(mContext, permissions)) {
            if (PermissionManagerCallUtils.isRequestPermission(4)) {
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                    .setOkButton("确定", TaskListFramentCallUserPhoneClosure(this, userPhone))
                    .setCancelButton("取消", TaskListFramentCallUserPhoneClosure2)
                    .show()
            } else {
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                    .setCancelable(false)
                    .setOkButton("去打开", OnDialogButtonClickListener { baseDialog, v ->
                        XXPermissions.startPermissionActivity(this@taskListFrament, permissions)
                        false
                    }).show()
            }
        } else {
            MessageDialog.build()
                .setTitle("是否拨打电话？")
                .setMessage("")
                .setOkButton("确认", OnDialogButtonClickListener { baseDialog, v ->
                    baseDialog.dismiss()
                    // The number is sent to the view model, and the reply is handled by the
                    // aliAxgData observer.
                    viewModel.aliAxg("$userPhone")
                    false
                }).setCancelButton("取消").show()
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner is closed after a fixed 200 ms delay, whether or not the reload has
        // finished.
        refreshLayout.finishRefresh(200)
        initData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            mSelectPath = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            val list: MutableList<LocalMedia> = mSelectPath

            // For request code 11 the local compressed image is shown in the offline settlement
            // dialog right away, before the upload finishes.
            if (requestCode == 11) {
                showUpImg =list[0].compressPath
                offLinePayDialog?.setUpImage(showUpImg)
            }
            // The upload runs for every successful picker result, but only request code 11 keeps
            // the returned value as settlementVoucher.
            rxLifeScope.launch {
                showLoadingDialog("上传中")
                val data= RxHttp.postForm("release/recruit/uploadFile")
                    .addFile("file", File(mSelectPath.get(0).compressPath))
                    .toParser(TaskListFramentOnActivityResultInvokeSuspendInlinedToClassClosure2x1()).tryAwait()
                // tryAwait yields null when the request fails, so a null result also takes the
                // failure branch here.
                if (data?.code != 200) {
                    showToast("上传失败，请重新上传")
                } else {
                    if (requestCode == 11) {
                        settlementVoucher=data?.data as String
                    }
                }
                // The loading dialog is closed on both the success and failure paths.
                dismissLoadingDialog()
            }
        }
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its LiveData last as long as the fragment
        // does.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.task_list

}
