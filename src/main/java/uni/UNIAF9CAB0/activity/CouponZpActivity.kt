/*
 * Shows a paged list of the user's coupons with pull-to-refresh and load-more, and lets the user
 * share a coupon image to WeChat. The lifecycle hooks wire it up: initViewModel creates
 * userViewModel, initMonitor registers observers on its LiveData, and initData requests the user
 * profile and the first page. The profile observer inflates share_bitmap_layout into root with the
 * avatar and nickname, and CouponShareDialog later draws root into the share image. Starting a
 * share sets isShare, and onResume then shows a toast and requests the price for couponId once.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CouponZpAdapter
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.GetCouponListModel
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.utils.ShareBitmapUtils
import uni.UNIAF9CAB0.view.CouponShareDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class CouponZpActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    internal lateinit var viewModel: userViewModel
    var root: View? = null
    internal var footView: View? = null
    /**
     * Backing list for the adapter, which is built over this same list instance.
     */
    val mList: MutableList<GetCouponListModel.Page> = mutableListOf() //集合
    internal val adapter: CouponZpAdapter by lazy { CouponZpAdapter(mList) }
    /**
     * Read in onLoadMore: while false, load-more only closes with the no-more-data state and
     * pageNum does not change.
     */
    var hasMore = true //判断有没有更多数据，没有的话就不能上拉触发加载更多
    /**
     * Holds the pageNum and pageSize that requestData sends; pageNum is reset to 1 in initData and
     * onRefresh.
     */
    internal val requestModel: CollectQzPageRequestModel by lazy(CouponZpActivityRequestModelClosure2)
    /**
     * Set just before a WeChat share starts and cleared in onResume after the toast, so the toast
     * and price request happen once per share.
     */
    internal var isShare = false
    private var selectUserDialog: CouponShareDialog? = null
    var shareMoney = ""
    /**
     * While this is empty, onResume skips the toast and price request even after a share.
     */
    var couponId=""
    /**
     * Created once in CouponShareDialog and reused; url, desc and image are overwritten on every
     * call.
     */
    internal var link: WeChatShareUtil.Link? = null
    private var userHead = ""
    private var userName = ""
    override fun getLayoutID(): Int = R.layout.coupon_zp_activity

    override fun initView() {
        //状态栏沉浸
        setHeadGone(View.GONE)
        // Pads the custom header below the status bar and switches to dark status bar text and
        // dark navigation icons.
        ImmersionBar.with(this).titleBar(findViewById<RelativeLayout>(R.id.layout_header))
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)?.navigationBarDarkIcon(true)?.init()
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
        findViewById<TitleBar>(R.id.my_title_bar).setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(v: View?) { finish() }
            override fun onTitleClick(v: View?) {   }
            override fun onRightClick(v: View?) { }
            }
        )
    }

    override fun initData() {
        // The profile arrives through the myUserData observer registered in initMonitor, which
        // builds root.
        viewModel.getMyUser()
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.setList(mList)
        // Inflated with no parent; its button opens CouponManagerActivity.
        footView = layoutInflater.inflate(R.layout.no_coupon_layout, null)
        footView?.findViewById<TextView>(R.id.tv_go_coupon)?.click {
            startActivity<CouponManagerActivity>()
        }
        // Start from the first page; requestData reads pageNum and pageSize from requestModel.
        requestModel.pageNum = 1
        requestData()
    }
    inner class VmObserverLoadingMyUser : Observer<VmState<woUserModel>> {
        override fun onChanged(state: VmState<woUserModel>?) {
            when (state) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {

                    // A success with null data leaves root unset, so CouponShareDialog will not
                    // open a dialog.
                    state.data?.let {
                        userHead = it.user_head_portrait ?: ""
                        userName = it.nick_name ?: "新用户"
                        root = LayoutInflater.from(mContext).inflate(R.layout.share_bitmap_layout, null)
                        val logo = root!!.findViewById<ImageView>(R.id.share_user_logo)
                        Log.e("syy", "syy===" + userHead)
                        logo.loadImg(userHead)
                        root!!.findViewById<TextView>(com.zbhlw.zyxsg.R.id.tv_name).text = "“" + userName + "”"
                        // root is never attached to a window, so it goes through
                        // ShareBitmapUtils.layoutView before getViewBitmap reads it in
                        // CouponShareDialog.
                        ShareBitmapUtils.layoutView(this@CouponZpActivity, root)
                    }
                }

                is VmState.Error -> {
                    // An empty error message shows no toast.
                    if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                }
                else -> {}
            }
        }
    }
    override fun initMonitor() {
        // Observers follow this activity's lifecycle; viewModel is lateinit, so this must run
        // after initViewModel or the access throws.
        viewModel.myUserData.observe(this, VmObserverLoadingMyUser())
        viewModel.getCouponListData.observe(
            this,
            CouponZpActivityInitMonitorInlinedVmObserverLoadingClosure(this, this, this)
        )
        viewModel.getCouponPriceData.observe(this, CouponZpActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        //优惠券id观察者
        viewModel.getCouponIdData.observe(this, CouponZpActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
    }

    override fun initListener() {
        //优惠券列表，“更多”按钮、“使用规则”按钮、“赚取”按钮
        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.rr_more, com.zbhlw.zyxsg.R.id.tv_rule, R.id.ll_share)
        adapter.setOnItemChildClickListener(CouponZpActivityInitListenerInlinedApplyLambda1(this))
        adapter.setOnItemClickListener(CouponZpActivityInitListenerClosure1x2)
        //我的优惠券
        findViewById<TextView>(R.id.tv_yhq).click {
            startActivity<CouponManagerActivity>()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }


    internal fun requestData() {
        // Requests one page; the list result comes back through the getCouponListData observer.
        viewModel.getCouponList(requestModel.pageNum, requestModel.pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // For example, if page 2 is loaded, the next load-more asks for page 3 with the same
            // pageSize.
            requestModel.pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onResume() {
        // Runs on returning from WeChat after a share; clearing isShare keeps a later resume from
        // repeating the toast and request.
        if (isShare&&couponId!="") {
            showToast("分享成功")
            viewModel.getCouponPrice(couponId)
            isShare = false
        }
        super.onResume()
    }
    internal fun CouponShareDialog() {
        //使用Bitmap
        if (link == null) {
            // Built only on the first call, with an empty description and url that are filled in
            // just below.
            link = WeChatShareUtil.Link(mContext, "智运小时工", "", R.mipmap.icon, "")
        }
        link?.url = api.coupleShareUrl
        link?.desc = "招人，找工作，生活服务，帮忙到家，就上智运小时工"
        // root exists only after the profile has loaded; until then this method shows no dialog.
        if (root!=null) {
            link!!.image = ShareBitmapUtils.getViewBitmap(root)
            // Registers a share listener that does nothing.
            WeChatShareUtil.setOnWXShareListener { }
            // Position 0 shares to a WeChat chat and 1 to Moments; any other position shares
            // nothing and leaves isShare false.
            selectUserDialog = CouponShareDialog(this) { position ->
                when (position) {
                    0 -> {
                        isShare = true
                        WeChatShareUtil.shareWxBitmap(mContext, link)
                    }
                    1 -> {
                        isShare = true
                        WeChatShareUtil.shareWxCircleBitmap(mContext, link)
                    }
                }
            }
            selectUserDialog?.show()
        }
    }

    override fun getBundleExtras(extras: Bundle?) {}
}
