/*
 * Shows the orders taken under one recruitment, loaded by the recruitId passed in the start
 * bundle, and lets the user act on each order according to its trade status. The base activity's
 * hooks set things up: the view model is created, LiveData observers are attached, views and
 * listeners are wired, and initData requests the list. Each observer object is handed this
 * activity. Pull-to-refresh and the "updateZpEvaluate" bus key both re-run the same request. Row
 * buttons open confirmation dialogs whose confirm callbacks call view model actions.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.kongzue.dialogx.dialogs.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.singleAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.RecruitPartTimeOrder
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class singleListActivity : myBaseActivity(), OnRefreshListener {

    /**
     * Becomes the adapter's data when the lazy adapter is first accessed; assigning a new list to
     * this field afterwards does not change the list the adapter was built with.
     */
    internal var mutableList: MutableList<RecruitPartTimeOrder> = mutableListOf()
    val adapter by lazy { singleAdapter(mutableList) }
    /**
     * Written only when a cancel is confirmed, just before cancelWorker is called, and stays 0
     * until then.
     */
    internal var cancelPosition: Int = 0
    /**
     * True means the list is shown; the first tap on go_more sets it false and hides the
     * RecyclerView.
     */
    private var isOpen = true
    private var recruitId = ""
    /**
     * Cached together with complainOrderId, the order it was built for, so reopening for the same
     * order reuses the instance.
     */
    internal var complainOrderDialog: ComplainOrderDialog? = null
    private var complainOrderId: String? = null
    internal lateinit var viewModel: userViewModel

    override fun getLayoutID(): Int {
        return R.layout.single_list_activity
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key gives an empty id, which is still sent to getPartOrderList.
        recruitId = extras?.getString("recruitId") ?: ""
    }

    /**
     * Each LiveData gets its own observer bound to this activity's lifecycle, so results are
     * delivered only while the activity is at least started.
     */
    override fun initMonitor() {
        viewModel.getPartOrderListData.observe(
            this,
            SingleListActivityInitMonitorInlinedVmObserverLoadingClosure(this, this, this)
        )
        viewModel.settlementUserData.observe(
            this,
            SingleListActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this)
        )
        viewModel.deleteOrderUserData.observe(
            this,
            SingleListActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this)
        )
        viewModel.cancelWorkerData.observe(
            this,
            SingleListActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this)
        )
        viewModel.complainOrderData.observe(
            this,
            SingleListActivityInitMonitorInlinedVmObserverLoadingClosure5(this, this)
        )
    }

    override fun initView() {
        setWhiteTitle("接单列表")
        // Load-more is turned off, leaving pull-down refresh as the only gesture.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter
    }

    override fun initData() {
        viewModel.getPartOrderList(recruitId)
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.go_more).click {
            isOpen = !isOpen
            if (isOpen) {
                findViewById<ImageView>(R.id.go_more_view).setImageResource(R.mipmap.go_more_icon)
                findViewById<RecyclerView>(R.id.rv).visible()
            } else {
                findViewById<ImageView>(R.id.go_more_view).setImageResource(R.mipmap.go_more_icon2)
                findViewById<RecyclerView>(R.id.rv).gone()

            }
        }
        // A post to this bus key from elsewhere makes the list be requested again.
        ElegantBus.getDefault("updateZpEvaluate").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(t: Any?) {
                initData()
            }
        })
        // Tapping a row opens its detail screen; orderId is passed as it is, even if null, unlike
        // the child handlers, which force it non-null.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            startActivity<applyDetailsActivity>("orderId" to item.orderId)

        }
        adapter?.addChildClickViewIds(
            R.id.qx_txt,
            R.id.qr_txt,
            R.id.view_txt,
            com.zbhlw.zyxsg.R.id.pl_view
        )

        // The action depends on both the button id and the tradeStatusInt string, and unlisted
        // statuses do nothing. For example, qx_txt with "2" asks to cancel, with "4" opens the
        // complaint dialog and with "7" asks to delete.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RecruitPartTimeOrder
            when (view.id) {
                R.id.qx_txt -> {//取消  申诉
                    when (item.tradeStatusInt) {
                        "1", "2" -> {
                            cancelOrder(position)

                        }

                        "3", "4", "5"
                        -> {
                            // A null orderId becomes an empty string here instead of failing.
                            complainOrderDialog(item.orderId ?: "")
                        }

                        "7"
                        -> {//删除
                            // The confirm callback reads the item from the adapter again at
                            // position when pressed, not the item captured at click time.
                            MessageDialog.build()
                                .setTitle("提示")
                                .setMessage("是否删除？")
                                .setOkButton(
                                    "确认"
                                ) { baseDialog, v ->
                                    viewModel.deleteOrder((adapter.getItem(position) as RecruitPartTimeOrder).orderId!!)
                                    baseDialog.dismiss()
                                    false
                                }
                                .setCancelButton("取消")
                                .show()
                        }
                    }
                }

                R.id.qr_txt -> {
                    // For qr_txt, status "4" settles the order after confirmation and "5" opens
                    // the evaluation form; other statuses do nothing.
                    when (item.tradeStatusInt) {
                        "4"
                        -> {//结算

                            MessageDialog.build()
                                .setTitle("提示")
                                .setMessage("是否结算？")
                                .setOkButton(
                                    "确认"
                                ) { baseDialog, v ->

                                    viewModel.settlementUser(item.orderId!!)
                                    baseDialog.dismiss()
                                    false
                                }
                                .setCancelButton("取消")
                                .show()
                        }

                        "5"//评价
                        -> {
                            startActivity<PushEvaluateActivity>("orderId" to item.orderId!!)
                        }
                    }
                }

                R.id.view_txt -> {//查看评价
                    startActivity<OrderEvaluateZpDetailActivity>("orderId" to item.orderId!!)
                }

                // This id comes from another package's R class, yet it opens the same evaluation
                // detail as view_txt.
                com.zbhlw.zyxsg.R.id.pl_view -> {//查看评价
                    startActivity<OrderEvaluateZpDetailActivity>("orderId" to item.orderId!!)
                }

                else -> {

                }
            }

        }
    }

    /**
     * Nothing happens until the user confirms. Then the row index is kept in cancelPosition, and
     * cancelWorker is called with that row's orderId.
     */
    fun cancelOrder(position: Int){
        MessageDialog.build()
            .setTitle("提示")
            .setMessage("确定取消吗？")
            .setOkButton(
                "确认"
            ) { baseDialog, v ->
                cancelPosition = position
                val item = adapter?.getItem(position) as RecruitPartTimeOrder
                viewModel.cancelWorker(item.orderId!!)
                baseDialog.dismiss()
                false
            }
            .setCancelButton("取消")
            .show()
    }
    /**
     * Builds a new dialog when none exists or the order differs. Opening for A, then B, then B
     * again builds two dialogs and reuses the second.
     */
    fun complainOrderDialog(orderId: String) {
        if (complainOrderDialog == null || complainOrderId != orderId) {
            complainOrderDialog = ComplainOrderDialog(this, viewModel, orderId)
            complainOrderId = orderId

        }
        complainOrderDialog?.show()

    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator closes after 200 ms, whether or not the request started on the
        // next line has finished.
        refreshLayout.finishRefresh(200)
        initData()
    }
}
