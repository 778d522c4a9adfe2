/*
 * Shows a paged, pull-to-refresh list of to-do orders and lets the user settle an order or file a
 * complaint about it. Paging state lives in requestModel.page and hasMore: onResume, onRefresh and
 * each successful settlement or complaint reset the page to 1 and call requestData, while
 * onLoadMore advances it. Results arrive through the userViewModel LiveData observers registered
 * in initMonitor, which either replace or extend mList, the list the adapter was built on. Row
 * clicks open order details, and child clicks open a settlement confirmation or a complaint
 * dialog.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.to_deal_with_list_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ToDealWithListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ToDealWithRequestModel
import uni.UNIAF9CAB0.model.ToDealWithResponseModel
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class ToDealWithActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Handed to the adapter at construction; observers change it in place and then pass it to
     * setList.
     */
    val mList: MutableList<ToDealWithResponseModel.Page> = mutableListOf()
    private val adapter: ToDealWithListAdapter by lazy { ToDealWithListAdapter(mList) }
    private lateinit var viewModel: userViewModel
    /**
     * Set from the size of the last successful page; onLoadMore reads it to choose between
     * fetching the next page and showing the no-more-data footer.
     */
    private var hasMore: Boolean = true
    /**
     * One request object is reused for every fetch, so its page value carries over between calls
     * and must be reset or incremented before requestData.
     */
    internal val requestModel: ToDealWithRequestModel by lazy { ToDealWithRequestModel() }

    override fun getLayoutID() = R.layout.to_deal_with_list_activity

    override fun initView() {
        setWhiteTitle("待办")

        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        rv_list.adapter = adapter
    }

    /**
     * Reloads from page 1 whenever the screen comes to the foreground, including the first time it
     * is shown and returns from the detail screen; requestData reads the lateinit viewModel, so
     * initViewModel must already have run.
     */
    override fun onResume() {
        requestModel.page = 1
        requestData()
        super.onResume()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {

        viewModel.toDealWithData.observe(this, Observer { uiState ->
            when (uiState) {
                // Loading leaves the list and refresh state untouched
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    val data = uiState.data
                    if (data != null) {
                        // A page other than 1 means a load-more result, so rows are appended; page
                        // 1 replaces the whole list.
                        if (requestModel.page != 1) {
                            mList.addAll(data.pageList)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(data.pageList)
                            adapter.setList(mList)
                        }
                        // A full page means more may follow: with pageSize 10, 10 rows keep
                        // hasMore true, while 7 rows set it false.
                        hasMore = data.pageList.size >= requestModel.pageSize

                    } else {
                        hasMore = false
                    }
                }
                is VmState.Error -> {
                    // Undoes the increment made in onLoadMore so the next load-more retries the
                    // failed page, e.g. a failed page 3 drops back to 2; page 1 is never lowered.
                    if (requestModel.page > 1) requestModel.page--
                    if (uiState.error.errorMsg != "") {
                        showToast(uiState.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            // Reached only for Success and Error, so the refresh or load-more state is ended in
            // both cases.
            stopLoad(mList, adapter, stateLayout, srl_content)
        })


        viewModel.settlementUserData.observe(this, Observer {

            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("结算成功")

                    // The settled order may have changed, so the list is reloaded from the first
                    // page.
                    requestModel.page = 1
                    requestData()

                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }

        })

        viewModel.complainOrderData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("申诉提交成功")

                    // Closes the dialog kept in the complainOrderDialog field before the list is
                    // reloaded.
                    complainOrderDialog?.dismiss()

                    requestModel.page = 1
                    requestData()
                    dismissLoadingDialog()

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })

    }

    override fun initListener() {

        // rr_chat comes from a different R class than rr_balance; both ids must be registered here
        // for onItemChildClick to receive their clicks.
        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_chat, R.id.rr_balance)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                when (view.id) {
                    R.id.rr_balance -> {
                        MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("是否结算？")
                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(dialog: MessageDialog, v: View): Boolean {
                                    // Takes the order from mList using the position captured when
                                    // the row was tapped.
                                    viewModel.settlementUser(mList[position].orderId)

                                    dialog.dismiss()
                                    return false
                                }
                            })
                            .setCancelButton("取消")
                            .show()
                    }
                    com.zbhlw.zyxsg.R.id.rr_chat -> {
                        val page = adapter.getItem(position) as ToDealWithResponseModel.Page

                        complainOrderDialog(page.orderId)
                    }
                }
            }
        })

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val page = adapter.getItem(position) as ToDealWithResponseModel.Page
                startActivity(
                    putExtras(
                        Intent(
                            this@ToDealWithActivity,
                            OrderTakingDetailActivity::class.java
                        ), "orderId" to page.orderId
                    )
                )
            }
        })

    }

    internal fun requestData() {
        viewModel.toDealWith(requestModel)
    }

    /**
     * Holds only the most recently opened complaint dialog, so the complaint success branch can
     * close it.
     */
    private var complainOrderDialog: ComplainOrderDialog? = null

    /**
     * Replaces any earlier reference with a new dialog for this order and shows it.
     */
    fun complainOrderDialog(orderId: String) {
        complainOrderDialog = ComplainOrderDialog(
            this, viewModel, orderId
        )
        complainOrderDialog?.show()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.page = 1
        requestData()
    }

    /**
     * The page is advanced before the request so the observer sees a page above 1 and appends;
     * when hasMore is false, further load-more is stopped and the end state is shown instead.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            requestModel.page++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
