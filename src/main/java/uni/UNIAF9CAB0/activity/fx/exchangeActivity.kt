/*
 * Shows a paged list of exchange records with a reward total, plus a share button whose visibility
 * and share content come from a separate activities request. initView wires the list and refresh
 * layout and requests the activity data, and initData requests the current page of records. Both
 * results arrive through LiveData observers registered in initMonitor. A refresh resets page to 1
 * and replaces the list, while load-more increments page and appends rows until the row count
 * reaches total.
 */
package uni.UNIAF9CAB0.activity.fx

import android.content.ClipboardManager
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.TEventExchange
import uni.UNIAF9CAB0.adapter.exchangeAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class exchangeActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var viewModel: userViewModel
    /**
     * Filled in place by the records observer and handed to the adapter when the adapter is first
     * created.
     */
    var mList: MutableList<TEventExchange> = mutableListOf()

    /**
     * One-based page number: onLoadMore increments it, onRefresh resets it, and an error rolls it
     * back.
     */
    var page = 1

    val adapter by lazy {
        exchangeAdapter(mList)
    }
    /**
     * Filters taken from the launching extras and sent with every records request; each is an
     * empty string when the extra is absent.
     */
    private var mApplyId = ""
    private var mActivityId = ""

    private var link: WeChatShareUtil.Link? = null
    private var h5Link = ""
    private var appletsLink = ""
    /**
     * These share fields stay empty until the activities request succeeds, so sharing before then
     * uses empty values.
     */
    private var applyId = ""
    private var shareCopy = ""

    override fun initMonitor() {

        viewModel.exchangeRecordData.observe(this) {
            when (it) {
                is VmState.Loading ->{
                    showLoadingDialog()
                }
                is VmState.Error ->{
                    // If loading page 3 fails, page returns to 2 so the next load-more asks for 3
                    // again; page 1 is never lowered.
                    if (page > 1) page--
                    LogUtils.v("xxx",it.error.errorMsg)
                    // An empty error message only logs and shows no toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }

                    dismissLoadingDialog()
                    stopLoad(mList, adapter, findViewById<StateLayout>(R.id.stateLayout), findViewById<SmartRefreshLayout>(R.id.srl_content))
                }
                is VmState.Success ->{
                    //全部收益
                    findViewById<TextView>(R.id.count).text = it.data?.sumRewardAmount?:"0"

                    // onLoadMore compares the loaded rows against total; a missing value becomes
                    // 0, which stops further paging.
                    total = it.data?.exchangePageInfo?.total?:0

                    // Page 1 replaces the rows and later pages append them; a null page list adds
                    // nothing.
                    if (page== 1){
                        mList.clear()
                        mList.addAll(it.data?.exchangePageInfo?.list?: listOf())
                    }else{
                        mList.addAll(it.data?.exchangePageInfo?.list?: listOf())
                    }
                    adapter?.notifyDataSetChanged()

                    dismissLoadingDialog()
                    stopLoad(mList, adapter, findViewById<StateLayout>(R.id.stateLayout), findViewById<SmartRefreshLayout>(R.id.srl_content))
                }
            }
        }

        //活动列表数据get
        viewModel.recordActivitiesData.observe(this) {
            when (it) {
                is VmState.Loading ->{

                }
                is VmState.Error ->{
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }

                }
                is VmState.Success ->{
                    it.data?.let {
                        applyId = it.applyId
                        h5Link = it.h5Link
                        appletsLink = it.appletsLink
                        shareCopy = it.shareCopy

                        // The share button shows only when buttonNameState is exactly "2"; any
                        // other value, including null, hides it.
                        if (it.buttonNameState != "2") {
                            findViewById<XUIRelativeLayout>(R.id.down_btn).gone()
                        }else{
                            findViewById<XUIRelativeLayout>(R.id.down_btn).visible()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        setWhiteTitle("兑换记录")

        findViewById<RecyclerView>(R.id.exchange_list).adapter = adapter;
        findViewById<RecyclerView>(R.id.exchange_list).addItemDecoration(MyDividerItemDecoration(this))
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)


        // Location is sent as strings; this request feeds only the share fields and the button
        // visibility.
        viewModel.recordActivities(app.latitude.toString(), app.longitude.toString())
    }

    override fun initData() {
        viewModel.exchangeRecordList(page,mApplyId,mActivityId)
    }

    override fun initListener() {

        findViewById<XUIRelativeLayout>(R.id.down_btn ).setOnClickListener {
            shareMenuDialog()
        }
    }

    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Ends the refresh animation after 200 ms, whatever the outcome of the request.
        refreshLayout.finishRefresh(200)
        page = 1
        initData()
    }

    //加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 20 rows loaded and total 45, the next page is requested; once 45 rows are loaded,
        // the footer reports no more data.
        if (adapter.data.size < total){
            page ++
            initData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    override fun getBundleExtras(extras: Bundle?){
        // Runs before the first records request, so the filters are set when initData sends them.
        mApplyId = extras?.getString("applyId") ?: ""
        mActivityId = extras?.getString("activityId") ?: ""

    }

    /**
     * The dialog takes three callbacks, in order: mini-program share, link share to the moments
     * feed, and copying h5Link to the clipboard.
     */
    private fun shareMenuDialog() {
        val dialog = ShareHelpMenuDialog(
            this, viewModel, applyId, 1,
            {
                WeChatShareUtil.shareWxMini(this, shareCopy, appletsLink, wxHelpUtils.getThumbMini())
            },
            {
                // The link is built once from the values at the first click and reused afterwards,
                // so later changes to shareCopy or h5Link do not reach it.
                if (link == null) {
                    link = WeChatShareUtil.Link(mContext, shareCopy, h5Link, R.mipmap.icon, shareCopy)
                }
                WeChatShareUtil.shareLinkToCircle(mContext, link)
            },
            {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cm.text = h5Link
                showToast("复制成功")
            })
        dialog.show()
        // The result listener is registered again each time the dialog opens, and it reports
        // success or failure with a toast.
        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
            override fun onShare(success: Boolean) {
                if (success) {
                    showToast("分享成功")
                } else {
                    showToast("分享失败")
                }
            }
        })
    }

    override fun getLayoutID(): Int {
       return R.layout.exchange_activity
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
