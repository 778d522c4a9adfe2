/*
 * Shows a horizontal row of order-status tabs with counts, and a paged order list below it, both
 * filled from userViewModel.getOrderListData. Tab taps, pull-to-refresh, load-more, resuming and
 * becoming visible again all change the shared collectModel (mainly tradeStatus and pageNum) and
 * then call getData, which asks the view model for orders only while logged in. The observer
 * builds the tabs on the first result and later updates their counts in place; it appends or
 * replaces listData depending on pageNum. viewModel is lateinit and is read in initView, so
 * initViewModel must assign it first.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.accept_order_fragment.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.AcceptOrderListAdapter
import uni.UNIAF9CAB0.adapter.acceptOrderAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.fragment.model.acceptModel
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.FullJobSelectModel2
import uni.UNIAF9CAB0.model.OrderLisChinktModel
import uni.UNIAF9CAB0.model.OrderListModel
import uni.UNIAF9CAB0.utils.RecycleScrollListener
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/*接单页*/
class AcceptOrderFragment:MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    override fun getLayoutID(): Int = R.layout.accept_order_fragment
    internal lateinit var fullRequestModel: FullJobSelectModel2
    var isDelete=false
    internal var isCancer=false
    internal lateinit var viewModel: userViewModel
    /**
     * Status tabs, in the order the first successful result builds them; the tab click handler
     * maps positions 0 to 8 to tradeStatus codes.
     */
    internal var mList= mutableListOf<acceptModel>()
    internal var id_2=""
    /**
     * A single request object shared by every caller; listeners change its filter and page fields
     * before each getData, so the last change wins.
     */
    internal val collectModel: CollectQzPageRequestModel by lazy(AcceptOrderFragmentCollectModelClosure2)

    internal val orderAdapter by lazy {
        acceptOrderAdapter(mList)
    }
    private val listData = mutableListOf<OrderLisChinktModel>()
    private val acceptOrderListAdapter by lazy {
        AcceptOrderListAdapter(listData)
    }
    /**
     * Reloads when the fragment is shown again after being hidden, because onResume is not called
     * on a plain show or hide.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            getData()
        }
    }
    override fun initView() {
        fullRequestModel= FullJobSelectModel2()
        // Emptying the tabs here means the next success rebuilds them, with the first tab
        // selected.
        mList.clear()
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)

        rv_list.adapter = acceptOrderListAdapter
        val linearLayoutManager=LinearLayoutManager(mContext)
        linearLayoutManager.orientation= RecyclerView.HORIZONTAL
        accept_rv.layoutManager=linearLayoutManager

        accept_rv.adapter=orderAdapter

        viewModel.getOrderListData.observe(this, Observer<VmState<OrderListModel>> { state ->
            // loading states are ignored; the refresh state is closed after a result
            when (state) {
                is VmState.Loading -> return@Observer
                is VmState.Success -> {
                    val data = state.data
                    try {
                        // Kept for onLoadMore, which compares it with the number of rows already
                        // loaded.
                        total=data?.total?:0
                        price_ok.text="￥"+ priceUtils.subZeroAndDot(data?.paymentReceived?:"0")
                        price_no.text="￥"+ priceUtils.subZeroAndDot(data?.paymentUnreceived?:"0")
                        // The tabs are built only once; a null field adds no tab, so the row can
                        // have fewer than nine entries.
                        if (mList.size<=0){
                            data?.allOrder?.let { mList.add(acceptModel(it,"全部",true)) }
                            data?.applied?.let { mList.add(acceptModel(it,"报名")) }
                            data?.orderReceived?.let { mList.add(acceptModel(it,"已接单")) }
                            data?.arrived?.let { mList.add(acceptModel(it,"已到达")) }
                            data?.working?.let { mList.add(acceptModel(it,"工作中")) }
                            data?.settling?.let { mList.add(acceptModel(it,"待结算")) }
                            data?.completed?.let { mList.add(acceptModel(it,"已完成")) }
                            data?.canceled?.let { mList.add(acceptModel(it,"已取消")) }
                            data?.abnormal?.let { mList.add(acceptModel(it,"异常")) }
                        }else{
                            // Later results overwrite only the count text by fixed position 0 to
                            // 8, in build order, so the current selection flags are kept.
                            mList[0].str=data?.allOrder?:""
                            mList[1].str=data?.applied?:""
                            mList[2].str=data?.orderReceived?:""
                            mList[3].str=data?.arrived?:""
                            mList[4].str=data?.working?:""
                            mList[5].str=data?.settling?:""
                            mList[6].str=data?.completed?:""
                            mList[7].str=data?.canceled?:""
                            mList[8].str=data?.abnormal?:""
                        }
                        orderAdapter.notifyDataSetChanged()
                        // A page other than 1 comes from load-more, so rows are appended; page 1
                        // replaces the whole list through setList.
                        if (collectModel.pageNum!=1){
                            listData.addAll(data?.list?: arrayListOf())
                            acceptOrderListAdapter.notifyDataSetChanged()
                        }else{
                            listData.clear()
                            listData.addAll(data?.list?: arrayListOf())
                            acceptOrderListAdapter.setList(data?.list?: arrayListOf())
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                is VmState.Error -> {
                    // Undoes the increment made by onLoadMore so the next load-more asks for the
                    // same page again, e.g. a failed page 3 leaves pageNum at 2.
                    if (collectModel.pageNum > 1) collectModel.pageNum--
                    if (state.error.errorMsg!=""){
                        showToast(state.error.errorMsg)
                    }
                }
                else -> return@Observer
            }
            // Reached only after Success or Error; Loading and other states return early, so the
            // refresh and load-more spinners stay open until a result arrives.
            stopLoad(listData,acceptOrderListAdapter,stateLayout,srl_content)
        })
        viewModel.updateOrderStatusQzData.observe(this,AcceptOrderFragmentInitViewInlinedVmObserverLoadingClosure(this, this))
        viewModel.complainOrderData.observe(this,AcceptOrderFragmentInitViewInlinedVmObserverLoadingClosure2(this, this))
        viewModel.cancelDeleteOrderData.observe(this,AcceptOrderFragmentInitViewInlinedVmObserverLoadingClosure3(this, this))
    }
    override fun onResume() {
        super.onResume()
        if (app.isLogin()){
            getData()
        }
    }
    fun getData(){
        if (app.isLogin()){

            viewModel.getOrderList(collectModel)
        }else{
            // Without login, no request is sent and the state layout is set to state 1.
            stateLayout.setState(1)
        }

    }

    override fun initData() {
        // A "退出登录" message on the "wo" bus only resets the filter fields; no request is sent until
        // the next getData.
        ElegantBus.getDefault("wo").observe(this,object : ObserverWrapper<Any>(){
            override fun onChanged(value: Any?) {
                if (value is String && value=="退出登录"){
                    collectModel.tradeStatus="0"
                    collectModel.pageNum=1
                    collectModel.startDate=""
                    collectModel.endDate=""
                }
            }

        })
    }

    override fun initListener() {
        val recycleScrollListener = RecycleScrollListener()

        recycleScrollListener.setOnScrollPositionListener(object : RecycleScrollListener.OnScrollPositionListener {
            override fun scrollPosition(position: Int) {
                // RecycleScrollListener reports -1, 1 or another value, which selects the arrow
                // and indicator images shown beside the tab row.
                if (position == -1) {
                    requireView().findViewById<ImageView>(R.id.right_icon).setImageResource(R.mipmap.right_icon2)

                    requireView().findViewById<ImageView>(R.id.hk_img).setImageResource(R.mipmap.hk_right)
                } else if (position == 1) {
                    requireView().findViewById<ImageView>(R.id.left_icon).setImageResource(R.mipmap.left_icon)

                    requireView().findViewById<ImageView>(R.id.hk_img).setImageResource(R.mipmap.hk_left)

                } else {
                    requireView().findViewById<ImageView>(R.id.left_icon).setImageResource(R.mipmap.left_icon2)
                    requireView().findViewById<ImageView>(R.id.right_icon).setImageResource(R.mipmap.right_icon)

                    requireView().findViewById<ImageView>(R.id.hk_img).setImageResource(R.mipmap.hk_z)
                }
            }
        })
        accept_rv.addOnScrollListener(recycleScrollListener)
        orderAdapter.setOnItemClickListener { adapter, view, i ->
            val datum: acceptModel = (adapter.getItem(i)) as acceptModel
            // Tabs whose count text is "0" ignore taps, so the selection and filter stay
            // unchanged.
            if (datum.str=="0"){
                return@setOnItemClickListener
            }
            // Marks only the tapped tab as selected.
            for (i1: Int in 0..adapter.itemCount-1) {
                val datum: acceptModel = (adapter.getItem(i1)) as acceptModel
                datum.select = (i == i1)
            }
            // Maps tab position to a tradeStatus code; position 0 sends an empty code, and
            // position 5 sends "4" and position 6 sends "6", so "5" is never sent.
            when(i){
                0->{
                    collectModel.tradeStatus=""
                }
                1->{
                    collectModel.tradeStatus="10"
                }
                2->{//已接单
                    collectModel.tradeStatus="1"
                }
                3->{//已到达
                    collectModel.tradeStatus="2"

                }
                4 ->{//工作中
                    collectModel.tradeStatus="3"

                }
                5->{
                    collectModel.tradeStatus="4"
                }
                6->{
                    collectModel.tradeStatus="6"
                }
                7->{
                    collectModel.tradeStatus="7"
                }
                8->{
                    collectModel.tradeStatus="8"

                }
            }
            // Starting again from page 1 makes the observer replace the list instead of appending;
            // finishLoadMore(false) closes any load-more still in progress.
            collectModel.pageNum=1
            orderAdapter.notifyDataSetChanged()
            srl_content.finishLoadMore(false)
            getData()
        }
        // Other clicks are handled by separate listener objects, which receive this fragment.
        requireView().findViewById<RelativeLayout>(R.id.select_sx).click(AcceptOrderFragmentInitListenerClosure3(this))

        acceptOrderListAdapter.apply {
            addChildClickViewIds(R.id.qx_txt,R.id.qr_txt,R.id.pj_bj)
            setOnItemClickListener(AcceptOrderFragmentInitListenerInlinedApplyLambda1(this@AcceptOrderFragment))
            setOnItemChildClickListener(AcceptOrderFragmentInitListenerInlinedApplyLambda2(this@AcceptOrderFragment))
        }
    }

    /**
     * One dialog is reused; it is created on the first call with that order id, and later calls
     * only change the id.
     */
    internal var complainOrderDialog: ComplainOrderDialog?=null
    fun complainOrderDialog(orderId: String) {
        if (complainOrderDialog==null){
            // If the fragment has no activity, the dialog stays null and nothing is shown.
            complainOrderDialog=activity?.let {  ComplainOrderDialog(it,viewModel,orderId)}
        }else{
            complainOrderDialog?.setOrderId(orderId)
        }

        complainOrderDialog?.show()
    }

    override fun initViewModel() {
        viewModel= ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        collectModel.pageNum=1
         getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests the next page while fewer rows are loaded than total, e.g. 20 of 45 moves to
        // the next page, and 45 of 45 shows no more data.
        if (acceptOrderListAdapter.data.size<total){
            collectModel.pageNum++
            getData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
    /**
     * Selects tab 1 with code "10" in the same way as tapping it, but without the zero-count
     * check; if the tabs have not been built, getItem(1) throws and the exception is only printed.
     */
    fun goEnrollOrderStatus(){
        try {
            collectModel.tradeStatus="10"
            for (i: Int in 0..orderAdapter.itemCount-1) {
                val datum: acceptModel = orderAdapter.getItem(i)
                datum.select = false
            }
            orderAdapter.getItem(1).select=true
            collectModel.pageNum=1
            orderAdapter.notifyDataSetChanged()
            srl_content.finishLoadMore(false)
            getData()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
