/*
 * Shows a paged list of card coin records with pull-to-refresh and load-more. `pageNum` and
 * `hasMore` are shared between the refresh listeners and the observer. Each request first clears
 * the no-more flag and then asks the view model for `pageNum`. The observer replaces the list for
 * page 1 and appends for later pages. It also updates the balance summary and decides from the
 * page size whether more pages exist. A failed request moves `pageNum` back by one, and `stopLoad`
 * ends the loading UI after every result.
 */
package uni.UNIAF9CAB0.activity.cardCoin

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CardCoinListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CardCoinListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class CardCoinListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    override fun getBundleExtras(extras: Bundle?) {

    }

    private lateinit var viewModel: userViewModel
    /**
     * The adapter is built on this same list instance, and `setList` is always passed it back.
     */
    internal var mList: MutableList<CardCoinListModel.Records.RecordItem> = mutableListOf()
    internal val adapter: CardCoinListAdapter by lazy { CardCoinListAdapter(mList) }
    /**
     * Starts true and turns false after a short page or a null payload; load-more then makes no
     * request.
     */
    internal var hasMore = true
    /**
     * Pages count from 1, and the observer treats page 1 as a full replace.
     */
    internal var pageNum = 1
    internal var pageSize = 10
    override fun getLayoutID(): Int {
        return R.layout.card_coin_list_acticity
    }

    override fun initData() {
        requestData()
    }

    private fun requestData() {
        // Clearing the no-more flag on every request lets load-more work again after a refresh.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
        viewModel.cardCoinList(pageNum, pageSize)
    }

    override fun initView() {
        setWhiteTitle("卡币记录")
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(
            MyDividerItemDecoration(
                this
            )
        )
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes the observer clear the list instead of appending.
        pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // The page is moved forward before the request; if the request fails, the error branch
            // moves it back, so a failed page 3 leaves `pageNum` at 2.
            pageNum += 1
            requestData()
        } else {
            // No request is sent; the footer just shows that there is no more data.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        // `viewModel` is `lateinit`, so this must run before `initMonitor` and any `requestData`
        // call, or an access throws.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        viewModel.cardCoinListData.observe(this, object : Observer<VmState<CardCoinListModel>> {
            override fun onChanged(t: VmState<CardCoinListModel>) {
                when (t) {
                    is VmState.Loading -> {
                        showLoadingDialog()
                        // Returning here skips `stopLoad`, so the refresh and load-more indicators
                        // keep running until a result arrives.
                        return
                    }
                    is VmState.Success<CardCoinListModel> -> {
                        val data = t.data
                        if (data != null) {
                            // The two counts are wrapped in font tags, so each one shows in its
                            // own colour.
                            findViewById<TextView>(R.id.tv_card_content).text =
                                Html.fromHtml("当前剩余<font color=\"#FF4734\">${data.totalCardCurrency}</font>个，已使用卡币<font color=\"#0F76FF\">${data.useCardCurrency}</font>个")
                            if (pageNum!=1){
                                mList.addAll(data.records.list)
                                adapter.setList(mList)
                            }else{
                                mList.clear()
                                mList.addAll(data.records.list)
                                adapter.setList(mList)
                            }
                            // With `pageSize` 10, a page of 10 keeps `hasMore` true and a page of
                            // 7 clears it; an exactly full last page costs one more request that
                            // returns a short page.
                            hasMore = data.records.list.size >= pageSize
                        }else{
                            hasMore = false
                        }
                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        // The page number never goes below 1.
                        if (pageNum > 1) pageNum -= 1
                        LogUtils.v("xxx", t.error.errorMsg)
                        if (t.error.errorMsg != "") {
                            showToast(t.error.errorMsg)
                        }
                        dismissLoadingDialog()
                    }
                }
                // Runs after both Success and Error, with the current list, adapter, state layout
                // and refresh layout.
                stopLoad(
                    mList,
                    adapter,
                    findViewById<StateLayout>(R.id.stateLayout),
                    findViewById<SmartRefreshLayout>(R.id.srl_content)
                )
            }
        })
    }

    override fun initListener() {

    }

}
