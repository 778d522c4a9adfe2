/*
 * Shows a paged list of collected items, with pull-to-refresh and load-more. Each resume or
 * refresh sets the page number to 1 and asks the view model for data, while load-more raises the
 * page number first. The observer reads the page number from the shared request model to decide
 * whether to replace or extend the list. It then records whether another page may exist, and steps
 * the page number back on error. Tapping an item runs a check before the detail screen opens.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.collect_gw_list_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.adapter.CollectGwListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CollectGwResponseModel
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class CollectGwListActivity : myBaseActivity(),OnRefreshListener, OnLoadMoreListener{

    private lateinit var viewModel: userViewModel
    val mList: MutableList<CollectGwResponseModel.GwData> = ArrayList()
    private val adapter: CollectGwListAdapter by lazy { CollectGwListAdapter(mList) }
    /**
     * Starts true so the first load-more sends a request; a short or missing page sets it false.
     */
    private var hasMore=true
    /**
     * A single instance is shared by every request and by the observer, so its pageNum decides
     * whether a response replaces or extends the list. For example, after one load-more pageNum is
     * 2 and the rows are appended.
     */
    private val requestModel: CollectQzPageRequestModel by lazy { CollectQzPageRequestModel() }
    override fun initView() {
        setWhiteTitle("收藏")
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        rv_list.adapter=adapter
    }

    override fun onResume() {
        // Runs on every resume, so coming back from the detail screen reloads page 1 and the
        // observer clears the old rows.
        requestModel.pageNum=1
        requestData()
        super.onResume()
    }
    override fun initMonitor() {
        viewModel.collectionQzListData.observe(this, Observer {
            when(it){
                is VmState.Success->{
                    it.data?.let { result->
                        if(requestModel.pageNum != 1){
                            mList.addAll(result.list)
                            adapter.setList(mList)
                        }else{
                            mList.clear()
                            mList.addAll(result.list)
                            adapter.setList(mList)
                        }
                        // a short page means the last page was reached
                        hasMore = result.list.size >= requestModel.pageSize
                    } ?: let {
                        // A success that carries no data is treated as the end of the list, so
                        // later load-more calls send no request.
                        hasMore = false
                    }
                }
                is VmState.Error->{
                    // Undoes the increment from onLoadMore so the next attempt asks for the same
                    // page again; page 1 is never decremented.
                    if (requestModel.pageNum > 1) requestModel.pageNum -= 1
                    if(it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                }
                else -> return@Observer
            }

            // Reached after both Success and Error; any other state returns earlier and leaves the
            // loading indicators as they are.
            stopLoad(mList, adapter, stateLayout, srl_content)
        })

    }

    override fun getLayoutID(): Int = R.layout.collect_gw_list_activity

    override fun initViewModel() {
        viewModel= ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initListener() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val data=adapter.getItem(position) as CollectGwResponseModel.GwData
            // The detail screen is started only from inside this callback, so whether the check
            // passes decides whether navigation happens.
            IsCardQzVipNameMember.isUserRealName(this@CollectGwListActivity, "4", data.recruitId){
                startActivity(
                    Intent(this@CollectGwListActivity, QzGwCustomDetailActivity::class.java).putExtras(
                        "type" to "1",
                        "recruitId" to data.recruitId
                    )
                )
            }
        }
    }

    private fun requestData(){
       viewModel.collectionQzList(requestModel)
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
       requestModel.pageNum=1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When no more pages are expected, no request is sent and the footer switches to its
        // no-more-data state.
        if(hasMore){
            requestModel.pageNum+=1
            requestData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

}
