package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.applyLIstAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.Torder
import uni.UNIAF9CAB0.view.AgreeEnrollDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 岗位报名列表（招聘者处理报名）
 */
class applyListActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    internal var recruitId = ""
    internal var startEnrollDialog: AgreeEnrollDialog? = null
    private var userPhone = ""
    private val mList: MutableList<Torder> = mutableListOf()
    private val adapter: applyLIstAdapter by lazy { applyLIstAdapter(mList) }

    override fun getLayoutID(): Int = R.layout.apply_list_activity

    override fun getBundleExtras(extras: Bundle?) {
        recruitId = extras?.getString("recruitId") ?: ""
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        viewModel.selectApplyListData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    it.data?.let { data ->
                        findViewById<TextView>(R.id.tv_work_name).text = data.recruitTitle
                        findViewById<TextView>(R.id.tv_status).text = data.getStatusName()
                        findViewById<TextView>(R.id.tv_price).text = data.salary
                        mList.clear()
                        mList.addAll(data.torders)
                        adapter.setList(mList)
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
        viewModel.myUserData.observe(this) {
            if (it is VmState.Success) {
                userPhone = it.data?.user_phone ?: ""
            }
        }
        //拒绝报名
        viewModel.cancelDeleteOrderData.observe(this, ApplyListActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        //同意报名
        viewModel.agreeEnrollData.observe(this, ApplyListActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        //删除
        viewModel.deleteOrderUserData.observe(this, ApplyListActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
    }

    override fun initView() {
        setWhiteTitle("报名列表")
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        viewModel.getMyUser()
    }

    override fun initData() {
        viewModel.getSelectApplyList(recruitId)
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            startActivity<applyDetailsActivity>("orderId" to mList[position].orderId)
        }
        adapter.addChildClickViewIds(R.id.qx_txt, R.id.qr_txt)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = mList[position]
            val orderId = item.orderId ?: ""
            when (view.id) {
                R.id.qx_txt -> when (item.tradeStatus) {
                    //拒绝报名
                    "10" -> viewModel.cancelDeleteOrder(orderId, 1)
                    //删除
                    "11" -> MessageDialog.build()
                        .setTitle("提示")
                        .setMessage("是否删除？")
                        .setOkButton("确认") { dialog, _ ->
                            viewModel.deleteOrder(orderId)
                            dialog.dismiss()
                            false
                        }
                        .setCancelButton("取消")
                        .show()
                    //查看
                    "12" -> startActivity<applyDetailsActivity>("orderId" to orderId)
                }
                R.id.qr_txt -> if (item.tradeStatus == "10") {
                    //同意报名
                    startEnrollDialog = AgreeEnrollDialog(mContext, userPhone, onSave = { phone, wxName ->
                        viewModel.agreeEnroll("1", orderId, phone, wxName)
                    }, onClose = {
                    })
                    startEnrollDialog?.show()
                }
            }
        }
    }
}
