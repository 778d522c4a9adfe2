/*
 * Shows the user's points page. initData asks for the points, and MyIntegralLoadingObserver writes
 * the totals and exchange rules to the page and then asks for the record list. The getRecordData
 * observer fills the record list. Tapping an exchange button calls integralExchange. A success
 * shows a dialog and loads the points again, which also loads the records again. Both lists are
 * owned by their adapters and changed in place. viewModel is lateinit, so initViewModel must run
 * before initData or initMonitor use it.
 */
package uni.UNIAF9CAB0.activity.integral

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.integreaealAdapter
import uni.UNIAF9CAB0.adapter.recordAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.RecordPageInfoModel
import uni.UNIAF9CAB0.model.TintegralExchangeRule
import uni.UNIAF9CAB0.model.myPointsModel
import uni.UNIAF9CAB0.view.dh.dhErrorDialog
import uni.UNIAF9CAB0.view.dh.dhSuccessDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class MyIntegralActivity : myBaseActivity() {
    internal lateinit var viewModel: userViewModel
    /**
     * This list is passed to integreaealAdapter and is cleared and refilled in place by
     * MyIntegralLoadingObserver. Assigning a new list would cut it off from the adapter.
     */
    internal var list: MutableList<TintegralExchangeRule> = mutableListOf()
    /**
     * This list is shared the same way with recordAdapter and is refilled by the getRecordData
     * observer.
     */
    internal var rlist: MutableList<RecordPageInfoModel> = mutableListOf()

    private val rAdapter: recordAdapter by lazy { recordAdapter(rlist) }

    override fun getLayoutID(): Int {
        return R.layout.wo_intergraeeal
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.price_rv).vertical(3).adapter = adapter
        findViewById<RecyclerView>(R.id.jf_rv).adapter = rAdapter
        // Only the value "1" selects the qz backgrounds. Any other value, including an empty one,
        // takes the else branch.
        if (app.userType == "1") {
            findViewById<RelativeLayout>(R.id.jf_bj).setBackgroundResource(R.mipmap.qz_jf_bj)
            findViewById<ImageView>(R.id.jf_dh_lab).setBackgroundResource(R.mipmap.qz_lab_icon)
            findViewById<ImageView>(R.id.jf_jl_lab).setBackgroundResource(R.mipmap.qz_lab_icon)
        } else {
            findViewById<ImageView>(R.id.jf_dh_lab).setBackgroundResource(R.mipmap.title_lab)
            findViewById<ImageView>(R.id.jf_jl_lab).setBackgroundResource(R.mipmap.title_lab)
            findViewById<RelativeLayout>(R.id.jf_bj).setBackgroundResource(R.mipmap.ty1)

        }
    }

    override fun initData() {
        viewModel.getMyPoints()
    }

    override fun initListener() {
        // Child clicks are reported only for views registered here by id, so only dh_count_btn
        // triggers an exchange.
        adapter.addChildClickViewIds(R.id.dh_count_btn)
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as TintegralExchangeRule
            // The exchange uses the id of the rule that was tapped in the current list.
            viewModel.integralExchange(item.exchangeId)
        }

        findViewById<ImageView>(R.id.m_back).click { finish() }
    }

    internal val adapter: integreaealAdapter by lazy { integreaealAdapter(list) }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }

    override fun initMonitor() {
        // The activity is passed twice: once as BaseActivity for the loading dialog, and once as
        // MyIntegralActivity for its views and lists.
        viewModel.getMyPointsData.observe(this, MyIntegralLoadingObserver<VmState<myPointsModel>>(this, this))
        viewModel.integralExchangeData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    val data = it.data
                    val dhSuccessDialog = dhSuccessDialog(this)
                    dhSuccessDialog.show()
                    // Loading the points again refreshes the totals, and through the loading
                    // observer it also reloads the records.
                    initData()
                }
                is VmState.Error -> {
                    val msg = it.error.errorMsg
                    val dialog = dhErrorDialog(this)
                    dialog.show()
                }
            }
        })

        viewModel.getRecordData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val data = it.data
                    rlist.clear()
                    // If the data or the list is null, the result is an empty list, so the old
                    // records are still cleared.
                    rlist.addAll(data?.recordPageInfo?.list ?: mutableListOf())
                    rAdapter.notifyDataSetChanged()
                }
                is VmState.Error -> {
                    val msg = it.error.errorMsg
                    // An empty error message shows no toast.
                    if (msg != "") {
                        showToast(msg)
                    }
                }
            }
        })


    }


}
