/*
 * Shows a paged list of reward records with summed totals, and offers a share menu. Intent extras
 * supply the ids for the list query. initView asks the view model for share details and initData
 * asks it for one page of records, and two LiveData observers write the results into the views.
 * The page field is shared by refresh, load-more and the list observer: it decides whether rows
 * are replaced or appended, and it is rolled back when a request fails. The share links and copy
 * text come from the second response and are read later by the share dialog.
 */
package uni.UNIAF9CAB0.activity.fx

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import kotlinx.android.synthetic.main.obtain_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.RecordPageInfoList
import uni.UNIAF9CAB0.adapter.obtainAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class obtainActivity:myBaseActivity(), OnRefreshListener,
    OnLoadMoreListener {


    private lateinit var viewModel: userViewModel
    /**
     * The adapter is built over this same list object, so the observer changes it in place instead
     * of assigning a new list.
     */
    private var mList: MutableList<RecordPageInfoList> = ArrayList()
    private val adapter by lazy { obtainAdapter(mList) }
    /**
     * This is the 1-based page number sent with every list request.
     */
    private var page = 1
    /**
     * mApplyId and mActivityId come from the intent and are used only for the record list query.
     */
    private var mApplyId = ""
    private var mActivityId = ""
    private var h5Link = ""
    private var appletsLink = ""
    /**
     * This is filled from the share-info response and passed to the share dialog, separately from
     * mApplyId.
     */
    private var applyId = ""
    private var shareCopy = ""

    private var link : WeChatShareUtil.Link? = null
    override fun getBundleExtras(extras: Bundle?) {
        // A null bundle or a missing key leaves the field as an empty string.
        mApplyId = extras?.getString("applyId") ?: ""
        mActivityId = extras?.getString("activityId") ?: ""
    }



    override fun initMonitor() {
        viewModel.obtainData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    // Returning here skips stopLoad below, so the loading indicators stay active
                    // until a Success or Error state arrives.
                    return@Observer
                }

                is VmState.Success -> {
                    it.data.let {
                        count.text = it?.sumRewardAmount ?: ""
                        price_count.text = "¥" + it?.totalAmountExchange
                        total = it?.recordPageInfo?.total ?: 0
                        // Page 1, from the first load or a pull-to-refresh, replaces all rows, and
                        // later pages append to them.
                        if (page == 1) {
                            mList.clear()
                            mList.addAll(it?.recordPageInfo?.list ?: ArrayList())
                        } else {
                            mList.addAll(it?.recordPageInfo?.list ?: ArrayList())
                        }

                        adapter.notifyDataSetChanged()

                    }
                }
                is VmState.Error -> {
                    // This undoes the increment made in onLoadMore, so the next load-more asks for
                    // the same page again. For example, if page 3 fails, page goes back to 2.
                    if (page > 1) page--
                    if (it.error.errorMsg != ""){
                        showToast(it.error.errorMsg)
                    }
                }

            }
            stopLoad(mList, adapter, stateLayout, srl_content)
        })
        viewModel.recordActivitiesData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                }

                is VmState.Success -> {
                    it.data?.let {
                        applyId = it.applyId
                        h5Link =  it.h5Link
                        appletsLink = it.appletsLink
                        shareCopy = it.shareCopy
                        // Only the value "2" shows the share button, and any other value hides it.
                        if (it.buttonNameState != "2"){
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

            }
        })
    }

    override fun initView() {
        setWhiteTitle("获得记录")
        obtain_list.adapter = adapter
        obtain_list.addItemDecoration(MyDividerItemDecoration(this))
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        // The app's stored coordinates are sent as strings.
        viewModel.recordActivities(
            app.latitude.toString(),
            app.longitude.toString()
        )
    }

    override fun initData() {
        viewModel.rewardRecordList(

            page,
            mApplyId,
            mActivityId
        )
    }

    override fun initListener() {
        down_btn.setOnClickListener {
            shareMenuDialog()

        }
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator is closed after a 200 ms delay, whatever the request result turns
        // out to be.
        refreshLayout.finishRefresh(200)
        page = 1
        initData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With total 25 and 20 rows loaded, page is incremented and the next page is requested.
        // With 25 rows loaded, the footer shows that no more data is available.
        if (adapter.data.size < total) {
            page++
            initData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun shareMenuDialog() {
        ShareHelpMenuDialog(
            this,
            viewModel,
            applyId,
            1,
            {//分享小程序
                WeChatShareUtil.shareWxMini(
                    this, shareCopy, appletsLink, wxHelpUtils.thumbMini
                )


            },
            {//分享到朋友圈
                // The Link is built from shareCopy and h5Link at the first moment-share tap and
                // reused on every later tap.
                if (link ==null){
                    link = WeChatShareUtil.Link(
                        mContext, shareCopy, h5Link, R.mipmap.icon, shareCopy
                    )
                }
                WeChatShareUtil.shareLinkToCircle(
                    mContext, link
                )

            },
            {//复制链接
                val cmb = this
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // This copies the H5 link, not the mini-program link.
                cmb.setText((h5Link))

                showToast("复制成功")

            }
        ).show()
        // The listener is registered each time the menu opens, and it turns the WeChat share
        // result into a success or failure toast.
        WeChatShareUtil.setOnWXShareListener {
            if (it){
                showToast("分享成功")
            }else{
                showToast("分享失败")
            }
        }

    }


    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this).get(userViewModel::class.java)
    }
    override fun getLayoutID(): Int {
        return R.layout.obtain_activity
    }
}
