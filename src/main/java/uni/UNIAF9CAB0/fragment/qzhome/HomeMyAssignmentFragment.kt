/*
 * Shows the signed-in user's task list with pull-to-refresh and paging, and offers map navigation
 * and phone-call actions for each item. All loads go through requestData. It drops calls that come
 * within minTime of the last one and only asks viewModel for page mPage when the app reports a
 * login. Results come back through the LiveData observers that initMonitor registers. Messages on
 * the "wo" bus channel reload or clear the list, and adapter child clicks go to a separate
 * listener class that holds this fragment.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import kotlinx.android.synthetic.main.my_assignment_fragment.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.qzhome.MyAssignmentAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel
import uni.UNIAF9CAB0.utils.MapNanciUtils
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**我的任务列表*/
class HomeMyAssignmentFragment: MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * This is lateinit, so initViewModel must run before initMonitor, requestData or any click
     * handler touches it, or the access throws.
     */
    internal lateinit var viewModel: userViewModel
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * The page number starts at 1. Refresh, a login message and the fragment becoming visible
     * reset it to 1, and load-more raises it by one.
     */
    internal var mPage = 1
    internal var mPageSize = 30
    /**
     * onLoadMore only advances the page while this is true; otherwise it tells the layout there is
     * no more data.
     */
    internal var hasMore = true
    /**
     * This holds the time of the last request that passed the throttle, and minTime is the window
     * in milliseconds that requestData compares against.
     */
    var lastTime: Long = 0
    /**
     * These are the bottom-menu labels in goMap. Index 0 takes the first branch and any other
     * index takes the second.
     */
    private val hints =  arrayOf("高德地图","百度地图")
    val minTime : Long = 200

    /**
     * The adapter wraps this same list instance, so clearing it here and calling stopLoad empties
     * what is shown.
     */
    internal val mMyAssignmentList: MutableList<HomeQzMyTaskModel> = mutableListOf()
    internal val mMyAssignmentAdapter by lazy { MyAssignmentAdapter(mMyAssignmentList) }
    override fun getLayoutID(): Int {
        return R.layout.my_assignment_fragment
    }

    override fun initView() {
        srl_content_my.setOnRefreshListener(this)
        srl_content_my.setOnLoadMoreListener(this)
        rv_list_my.adapter = mMyAssignmentAdapter
        mMyAssignmentAdapter.setList(mMyAssignmentList)
        initMonitor()
    }

    fun initMonitor() {
        // Each observer is bound to this fragment as lifecycle owner, so it only gets updates
        // while the fragment is active and is removed when the fragment is destroyed.
        viewModel.aliAxgData.observe(this, HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure(this))
        viewModel.homeQzMyTaskData.observe(this, HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure2(this, this, this))
        viewModel.homeQzAcceptTaskData.observe(this, HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure3(this, this))
        viewModel.homeQzFinishTaskData.observe(this, HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure4(this, this))
        viewModel.homeQzCancelTaskData.observe(this, HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure5(this, this))
        viewModel.homeQzRefuseTaskData.observe(this, HomeMyAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure6(this, this))
    }

    override fun initData() {
        requestData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initListener() {
        // A login-success string resets to page 1 and reloads. A logout string empties the list
        // and stops the loading state. Any other value, or any value that is not a String, is
        // ignored.
        ElegantBus.getDefault("wo").observe(this, object: ObserverWrapper<Any?>() {
            override fun onChanged(t: Any?) {
                if(t is String){
                    if(t == "登录成功"){
                        mPage = 1
                        requestData()
                    }else if(t == "退出登录"){
                        mMyAssignmentList.clear()
                        stopLoad(mMyAssignmentList, mMyAssignmentAdapter, stateLayout_my, srl_content_my)
                    }
                }
            }
        })
        with(mMyAssignmentAdapter) {
            // Only taps on these view ids reach the child-click listener. Two of the ids come from
            // a different package's R class.
            addChildClickViewIds(
                com.zbhlw.zyxsg.R.id.tv_accept,
                R.id.tv_finish,
                R.id.tv_cancel_mission,
                R.id.tv_refuse_mission,
                R.id.tv_contact,
                com.zbhlw.zyxsg.R.id.tv_phone,
                R.id.tv_contact_address,
                R.id.img_see_pic
            )
            setOnItemChildClickListener(HomeMyAssignmentFragmentInitListenerInlinedApplyLambda1(this@HomeMyAssignmentFragment))
            setOnItemClickListener { adapter, _, position ->
                val ord = mMyAssignmentList[position]
            }
        }
    }

    internal fun goMap(eLat : Double, eLng : Double, endWorkAddress : String) {
        // The route starts at app.latitude and app.longitude and ends at the given point and
        // address. If the chosen app is not installed, only a toast is shown.
        BottomMenu.show(hints)
            .setOnMenuItemClickListener{ _, _, index ->
                if(index == 0){
                    if(!MapNanciUtils.isInstallGdMap(mContext)) {
                        showToast("尚未安装高德地图")
                    } else {
                        MapNanciUtils.openGaoDeNani(mContext,app.latitude,app.longitude,"起点",eLat,eLng,endWorkAddress)
                    }
                }else{
                    if(!MapNanciUtils.isInstallBaiduMap(mContext)) {
                        showToast("尚未安装百度地图")
                    } else {
                        MapNanciUtils.openBaiDuNavi(mContext,app.latitude,app.longitude,"起点",eLat,eLng,endWorkAddress)
                    }
                }

                false
            }

    }
    /**拨打电话*/
   internal fun callUserPhone(userPhone: String) {
        // If the permission is missing and isRequestPermission(4) is true, the user gets an
        // explanation, then a request, then a confirmation. If it is false, the user goes straight
        // to a settings prompt. If the permission is already granted, only the confirmation dialog
        // appears before viewModel.aliAxg(userPhone).
        val permissions = listOf(Permission.CALL_PHONE)
        if(!XXPermissions.isGranted(mContext,permissions)){
            if (PermissionManagerCallUtils.isRequestPermission(4)){
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                    .setOkButton("确定", OnDialogButtonClickListener { _, _ ->
                        XXPermissions.with(this)
                            .permission(Permission.CALL_PHONE)
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {

                                override fun onGranted(permissions: List<String>, all: Boolean) {

                                    // A partial grant falls through silently, so the call is
                                    // offered only when every requested permission was granted.
                                    if (all) {
                                        MessageDialog.build()
                                            .setTitle("是否拨打电话？")
                                            .setMessage("")
                                            .setOkButton("确认", OnDialogButtonClickListener { dialog, _ ->
                                                dialog.dismiss()
                                                viewModel.aliAxg(userPhone)
                                                false
                                            })
                                            .setCancelButton("取消")
                                            .show()
                                    }
                                }

                                override fun onDenied(permissions: List<String>, never: Boolean) {
                                    showToast("请打开电话权限")
                                    // This records the denial under key 4, the same key
                                    // isRequestPermission checks above.
                                    PermissionManagerCallUtils.setDenyCallPermission(4)
                                    // Only a permanent denial shows the prompt that opens the
                                    // system permission page for the denied permissions.
                                    if (never) {
                                        MessageDialog.build()
                                            .setTitle("电话权限")
                                            .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                            .setCancelable(false)
                                            .setOkButton("去打开", OnDialogButtonClickListener { _, _ ->
                                                XXPermissions.startPermissionActivity(
                                                    mContext,
                                                    permissions
                                                )
                                                false
                                            })
                                            .show()
                                    }
                                }
                            })
                        false
                    })
                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                    .show()
            }else{
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                    .setCancelable(false)
                    .setOkButton("去打开", OnDialogButtonClickListener { _, _ ->
                        XXPermissions.startPermissionActivity(
                            this,
                            permissions
                        )
                        false
                    })
                    .show()
            }
        }else{
            MessageDialog.build()
                .setTitle("是否拨打电话？")
                .setMessage("")
                .setOkButton("确认", OnDialogButtonClickListener { dialog, _ ->
                    dialog.dismiss()
                    viewModel.aliAxg(userPhone)
                    false
                })
                .setCancelButton("取消")
                .show()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible reloads from the first page, while being hidden does nothing.
        if(!hidden){
            mPage=1
            requestData()
        }
    }
    /**
     * 如果点击过快，做节流处理
     */
    internal fun requestData() {
        val nowTime = System.currentTimeMillis()
        // The comparison is strict. With lastTime 1000, a call at 1150 or at 1200 is dropped, and
        // a call at 1201 passes.
        if((nowTime - lastTime) > minTime){
            // lastTime is updated before the login check, so a logged-out call still starts a new
            // throttle window.
            lastTime = nowTime
            if(app.isLogin()){
                viewModel.homeQzMyTask(mPage, mPageSize)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // hasMore is read as it stands here; onLoadMore itself never changes it.
        if (hasMore){
            mPage++
            requestData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDestroyView() {
        // The loading dialog is dismissed before the base class tears down the view.
        dismissLoadingDialog()
        super.onDestroyView()
    }
}
