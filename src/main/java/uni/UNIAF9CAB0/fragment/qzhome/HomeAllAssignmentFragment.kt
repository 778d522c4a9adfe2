/*
 * Shows a paged, pull-to-refresh list of all tasks, and lets each row start task actions, map
 * navigation or a phone call. Requests go to userViewModel.homeQzAllTask with mPage and mPageSize
 * through the throttle in requestData. Results come back through the LiveData observers registered
 * in initMonitor, which feed mAllAssignmentList and its adapter. A refresh, a login or logout bus
 * event, or the fragment becoming visible resets mPage to 1, while load-more increments it as long
 * as hasMore holds. viewModel is lateinit, so initViewModel must assign it before initView calls
 * initMonitor.
 */
package uni.UNIAF9CAB0.fragment.qzhome

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import java.util.ArrayList
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.qzhome.AllAssignmentAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.HomeQzAllTaskModel
import uni.UNIAF9CAB0.utils.MapNanciUtils
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class HomeAllAssignmentFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Epoch milliseconds of the last request that requestData actually sent; starting at 0 lets
     * the first call always pass the throttle.
     */
    var lastTime: Long = 0

    internal lateinit var viewModel: userViewModel
    /**
     * Page number sent with the next request, starting at 1; every full reload resets it to 1
     * before requesting.
     */
    internal var mPage = 1
    internal var mPageSize = 30
    /**
     * Read by onLoadMore; when false, load-more ends with the no-more-data footer instead of
     * sending a request.
     */
    internal var hasMore = true

    /**
     * Labels for the goMap bottom menu; their order fixes the click index, where 0 means Gaode and
     * any other index means Baidu.
     */
    private val hints = arrayOf("高德地图", "百度地图")

    /**
     * The same list instance backs the adapter, so row positions passed to the click callbacks
     * index directly into it.
     */
    internal val mAllAssignmentList: MutableList<HomeQzAllTaskModel> = ArrayList()
    internal val mAllAssignmentAdapter:AllAssignmentAdapter by lazy { AllAssignmentAdapter(mAllAssignmentList) }
    //最小刷新时间，单位毫秒
    val minTime: Long = 200
    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content_all).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content_all).setOnLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_list_all).adapter = this.mAllAssignmentAdapter
        mAllAssignmentAdapter.setList(mAllAssignmentList)
        initMonitor()
    }

    override fun getLayoutID(): Int {
        return R.layout.all_assignment_fragment
    }

    override fun initData() {
        requestData()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun initViewModel() {
        this.viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        // Listens on the "wo" bus channel; the login-success and logout strings both reload from
        // page 1, and non-String values or other strings are ignored.
        ElegantBus.getDefault("wo").observe(
            this,
            object : ObserverWrapper<Any>() {
                override fun onChanged(value: Any) {
                    if (value is String) {
                        if (value == "登录成功") {
                            mPage = 1
                            requestData()
                        } else if (value == "退出登录") {
                            mPage = 1
                            requestData()
                        }
                    }
                }
            }
        )
        // Only these child views report clicks to the child click listener; tv_phone comes from
        // the R class of a different package.
        mAllAssignmentAdapter.addChildClickViewIds(
                R.id.tv_link_mission,
                R.id.tv_cancel_mission,
                R.id.tv_contact,
                com.zbhlw.zyxsg.R.id.tv_phone,
                R.id.tv_contact_address,R.id.img_see_pic
        )
        // Child clicks go to HomeAllAssignmentFragmentInitListenerInlinedApplyLambda1, which
        // receives this fragment.
        mAllAssignmentAdapter.setOnItemChildClickListener(HomeAllAssignmentFragmentInitListenerInlinedApplyLambda1(this))
        mAllAssignmentAdapter.setOnItemClickListener { adapter, _, position ->
            val data = mAllAssignmentList[position]
        }
    }




    /**
     * Offers navigation from the position stored in app.latitude and app.longitude to the given
     * end coordinates and address, labelling the origin as the start point.
     */
    fun goMap(eLat: Double, eLng: Double, endWorkAddress: String) {
        BottomMenu.show(hints)
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu?> {
                override fun onClick(menu: BottomMenu?, sequence: CharSequence?, i: Int): Boolean {
                    // Each choice first checks that its app is installed; if it is not, a toast is
                    // shown and no navigation starts.
                    if (i == 0) {
                        if ( !MapNanciUtils.isInstallGdMap(mContext)) {
                            this@HomeAllAssignmentFragment.showToast("尚未安装高德地图")
                        } else {
                            MapNanciUtils.openGaoDeNani(
                                mContext,
                                app.latitude,
                                app.longitude,
                                "起点",
                                eLat,
                                eLng,
                                endWorkAddress
                            )
                        }
                    } else {
                        if ( !MapNanciUtils.isInstallBaiduMap(mContext)) {
                            this@HomeAllAssignmentFragment.showToast("尚未安装百度地图")
                        } else {
                            MapNanciUtils.openBaiDuNavi(
                                mContext,
                                app.latitude,
                                app.longitude,
                                "起点",
                                eLat,
                                eLng,
                                endWorkAddress
                            )
                        }
                    }
                    return false
                }
            })
    }

    /**
     * A call to userPhone is requested through viewModel.aliAxg only once CALL_PHONE is granted
     * and the user confirms the dialog.
     */
    fun callUserPhone(userPhone: String) {
        val mPermissionList = listOf(Manifest.permission.CALL_PHONE)
        // There are three paths. If the permission is already granted, the confirm dialog opens
        // directly. If it is not granted and isRequestPermission(4) is true, an explanation is
        // shown and the permission is then requested. Otherwise the user is sent to the system
        // permission settings.
        if ( !XXPermissions.isGranted(mContext, mPermissionList)) {
            if (PermissionManagerCallUtils.isRequestPermission(4)) {
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                    .setOkButton(
                        "确定",
                        object : OnDialogButtonClickListener<MessageDialog?> {
                            override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                XXPermissions.with(this@HomeAllAssignmentFragment)
                                    .permission(Manifest.permission.CALL_PHONE)
                                    .interceptor(PermissionInterceptor())
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(
                                            permissions: MutableList<String>,
                                            all: Boolean
                                        ) {
                                            // Only a full grant leads to the confirm dialog; a
                                            // partial grant does nothing further.
                                            if (all) {
                                                MessageDialog.build()
                                                    .setTitle("是否拨打电话？")
                                                    .setMessage("")
                                                    .setOkButton(
                                                        "确认",
                                                        object :
                                                            OnDialogButtonClickListener<MessageDialog?> {
                                                            override fun onClick(
                                                                dialog: MessageDialog?,
                                                                v: View?
                                                            ): Boolean {
                                                                // The dialog is closed before the call request
                                                                // starts; the !! assumes DialogX passes the dialog
                                                                // instance in.
                                                                dialog!!.dismiss()
                                                                viewModel.aliAxg(userPhone)
                                                                return false
                                                            }
                                                        }).setCancelButton("取消").show()
                                            }
                                        }

                                        override fun onDenied(
                                            permissions: MutableList<String>,
                                            never: Boolean
                                        ) {
                                            showToast("请打开电话权限")
                                            // Records the denial under the same key 4 that
                                            // isRequestPermission checks before offering the
                                            // request.
                                            PermissionManagerCallUtils.setDenyCallPermission(4)
                                            // After a permanent denial the system prompt can no
                                            // longer appear, so this non-cancelable dialog opens
                                            // the settings page for the denied permissions.
                                            if (never) {
                                                MessageDialog.build()
                                                    .setTitle("电话权限")
                                                    .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                                    .setCancelable(false)
                                                    .setOkButton(
                                                        "去打开",
                                                        object :
                                                            OnDialogButtonClickListener<MessageDialog?> {
                                                            override fun onClick(
                                                                dialog: MessageDialog?,
                                                                v: View?
                                                            ): Boolean {
                                                                XXPermissions.startPermissionActivity(
                                                                    mContext, permissions
                                                                )
                                                                return false
                                                            }
                                                        }).show()
                                            }
                                        }
                                    })
                                return false
                            }
                        }).setCancelButton(
                        "取消",
                        OnDialogButtonClickListener<MessageDialog?> { baseDialog, v -> false }).show()
            } else {
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                    .setCancelable(false)
                    .setOkButton("去打开",
                        object : OnDialogButtonClickListener<MessageDialog?> {
                            override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                XXPermissions.startPermissionActivity(
                                    this@HomeAllAssignmentFragment,
                                    mPermissionList
                                )
                                return false
                            }
                        }).show()
            }
        } else {
            MessageDialog.build()
                .setTitle("是否拨打电话？")
                .setMessage("")
                .setOkButton("确认",
                    object : OnDialogButtonClickListener<MessageDialog?> {
                        override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                            dialog!!.dismiss()
                            viewModel.aliAxg(userPhone)
                            return false
                        }
                    }).setCancelButton("取消").show()
        }
    }

    /**
     * Each observer uses this fragment as its lifecycle owner, so LiveData removes it when the
     * fragment is destroyed.
     */
    fun initMonitor() {
        // 内部通话
        viewModel.aliAxgData.observe(this, HomeAllAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure(this))
        // 全部任务数据
        viewModel.homeQzAllTaskData
            .observe(this, HomeAllAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure2(this,this, this))
        // 领取任务
        viewModel.homeQzLinkTaskData.observe(
            this, HomeAllAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure3(this,this )
        )
        // 取消任务
        viewModel.homeQzCancelTaskData.observe(
            this, HomeAllAssignmentFragmentInitMonitorInlinedVmObserverLoadingClosure4(this,this)
        )
    }

    /**
     * fragment切换隐藏、显示时回调
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change from hidden to shown triggers a reload, always from page 1.
        if ( !hidden) {
            mPage = 1
            requestData() // 隐藏状态变为显示状态时的相关逻辑
        }
    }

    /**
     * Drops a request unless more than minTime ms have passed since the last one sent. For
     * example, with lastTime at 1000, a call at 1150 gives 150, which is not above 200, so nothing
     * is sent. A call at 1201 is sent and sets lastTime to 1201.
     */
    fun requestData() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > minTime) {
            lastTime = currentTime
            // Results arrive through the homeQzAllTaskData observer registered in initMonitor.
            viewModel.homeQzAllTask(mPage, mPageSize)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // mPage is reset even when requestData then drops the call inside the throttle window.
        mPage = 1
        requestData() // 下拉刷新
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // The page number is advanced before requestData runs, so the next page number is the
            // one sent.
            mPage++
            requestData() //加载更多
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData() // 完成加载并标记没有更多数据
        }
    }


    override fun onDestroyView() {
        // Closes any loading dialog that is still showing before the view is torn down.
        dismissLoadingDialog()
        super.onDestroyView()
    }
}
