/*
 * Shows a paged list of share records with a summed reward amount, and lets the user share an
 * activity link from a dialog. Setup fetches the share details once, using the current location,
 * and then loads the first page of records. Pull-to-refresh sets page back to 1, and load-more
 * moves to the next page while fewer rows are held than the server's total. Two ViewModel LiveData
 * observers fill mList and the share fields. The dialog callbacks read those fields, so they stay
 * empty strings until recordActivities succeeds.
 */
package uni.UNIAF9CAB0.activity.fx

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import kotlinx.android.synthetic.main.share_list_view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.RecordPageInfoListModel
import uni.UNIAF9CAB0.adapter.shareAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class shareListActivity : myBaseActivity(),OnRefreshListener, OnLoadMoreListener {

    private lateinit var viewModel : userViewModel
    private var activityId : String = ""
    private var applyId : String = ""
    /**
     * One-based page sent with the next list request; it also decides whether a response replaces
     * the list or is appended to it.
     */
    private var page = 1
    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    private var mList = mutableListOf<RecordPageInfoListModel>()
    private val adapter by lazy { shareAdapter(mList) }

    private var h5Link = ""
    private var appletsLink = ""
    private var shareCopy = ""
    /**
     * Comes from the recordActivities response and is passed to the dialog, unlike applyId from
     * the extras, which filters the record list.
     */
    private var mApplyId = ""

    override fun getLayoutID(): Int {
        return R.layout.share_list_view
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        viewModel.shareRecordsListData.observe(this,{
            when(it){
                is VmState.Success ->{
                    val info = it.data
                    count.text = info?.sumRewardAmount?:"0"
                    // onLoadMore compares this with the adapter's row count to decide whether
                    // another page exists.
                    total = info?.recordPageInfo?.total?:0
                    // Page 1 replaces the contents and later pages append, e.g. a refresh while 30
                    // rows are held clears them and then adds the new first page.
                    if (page == 1){
                        mList.clear()
                    }
                    mList.addAll(info?.recordPageInfo?.list?: arrayListOf())
                    adapter.notifyDataSetChanged()
                }
                is VmState.Error -> {
                    // Undoes the increment from onLoadMore so the failed page is requested again,
                    // e.g. page 3 fails, page goes back to 2, and the next load-more asks for 3.
                    if (page > 1) page--
                    if (it.error.errorMsg != ""){
                        showToast(it.error.errorMsg)
                    }
                }
                // loading and other states leave the refresh state untouched
                else -> return@observe
            }
            // Reached only on Success or Error, after mList already reflects the response.
            stopLoad(mList, adapter, stateLayout, srl_content)
        })

        viewModel.recordActivitiesData.observe(this,{
            when(it){
                is VmState.Success ->{
                    val info = it.data
                    if (info != null) {
                        mApplyId = info.applyId
                        h5Link = info.h5Link
                        appletsLink = info.appletsLink
                        shareCopy = info.shareCopy
                        // The share button shows only when buttonNameState is exactly "2"; any
                        // other value, empty included, hides it.
                        if (info.buttonNameState != "2"){
                            down_btn.gone()
                        }else{
                            down_btn.visible()
                        }
                    }

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != ""){
                        showToast(it.error.errorMsg)
                    }
                }
                else ->{
                }
            }
        })

    }

    override fun getBundleExtras(extras: Bundle?) {
        activityId = extras?.getString("activityId")?:""
        applyId = extras?.getString("applyId")?:""
    }

    override fun initView() {
        setWhiteTitle("分享记录")
        exchange_list.adapter = adapter
        exchange_list.addItemDecoration(MyDividerItemDecoration(this))
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        // Latitude and longitude are read from app at this moment and sent as strings.
        viewModel.recordActivities(app.latitude.toString(),app.longitude.toString())
    }

    override fun initData() {
        // Sends whatever page currently holds, so onRefresh and onLoadMore set page before calling
        // this.
        viewModel.shareRecordsList(page,activityId,applyId)
    }

    override fun initListener() {
        down_btn.setOnClickListener{
            shareMenuDialog()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator closes after 200 ms whether or not the request succeeds.
        refreshLayout.finishRefresh(200)
        page = 1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With total 25 and 20 rows held, page advances; with 25 held, the footer shows no more
        // data.
        if (adapter.data.size < total){
            page++
            initData()
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Built on the first Moments share and reused afterwards, so later changes to shareCopy or
     * h5Link do not reach it.
     */
    private var link: WeChatShareUtil.Link? = null
    private fun shareMenuDialog() {
        // The three lambdas, in order, share to a WeChat mini program, share h5Link to Moments,
        // and copy h5Link to the clipboard.
        val d = ShareHelpMenuDialog(this,viewModel,mApplyId,1,
            {
                WeChatShareUtil.shareWxMini(
                    this,
                    shareCopy,
                    appletsLink,
                   wxHelpUtils.thumbMini
                )
            },
            {
                if (link == null) {
                    link = WeChatShareUtil.Link(
                        mContext,
                        shareCopy,
                        h5Link,
                        R.mipmap.icon,
                        shareCopy
                    )
                }
                WeChatShareUtil.shareLinkToCircle(mContext, link)
            },
            {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(h5Link)
                showToast("复制成功")
            })
        d.show()

        // A new share-result listener is set each time the dialog opens, after show is called.
        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
            override fun onShare(isShareSuccess: Boolean) {
                if (isShareSuccess) {
                    showToast("分享成功")
                } else {
                    showToast("分享失败")
                }
            }
        })

    }
}
