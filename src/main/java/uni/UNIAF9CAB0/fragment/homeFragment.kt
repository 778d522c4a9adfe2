/*
 * Runs a home screen that shows a paged, filterable list and a banner, all loaded through
 * dataViewModel. Requests go out through getHomeQZList and getShuffling. Results come back through
 * LiveData observers, which fill the shared homeLists (the backing list of listAdapter) or the
 * banner. Query state lives in homeModel (filters and list page), model (banner and type) and
 * editGwModel (post selection). The refresh control, the horizontal filter strip, the clear button
 * and bus events all reset or change these before they fetch again. viewModel is lateinit, so
 * initViewModel must run before initView registers observers, and initData calls initMonitor
 * before it sends its first requests.
 */
package uni.UNIAF9CAB0.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.internal.LinkedTreeMap
import com.hjq.permissions.XXPermissions
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.click
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.home.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.EditGwSelectActivity
import uni.UNIAF9CAB0.activity.SelectResumeActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.adapter.MyScrollAdapter
import uni.UNIAF9CAB0.adapter.homeListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CollectZpModel
import uni.UNIAF9CAB0.model.EditGwModel
import uni.UNIAF9CAB0.model.Page
import uni.UNIAF9CAB0.model.homeSelectedModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.view.goRealNameDialog2
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * Implementing OnRefreshListener and OnLoadMoreListener lets initView register the fragment itself
 * as srl_content's listener, so pull gestures land in onRefresh and onLoadMore below.
 */
@SuppressLint("SetTextI18n")
class homeFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Created once in initView and shown when getuserData reports user_autonym as -1. onResume
     * dismisses it each time the fragment resumes.
     */
    internal var dialog: goRealNameDialog2? = null

    internal val model: homeDataModel by lazy(HomeFragmentModelClosure2)
    /**
     * Carries the list query sent by getHomeQZList. Its page is set back to 1 for every fresh
     * query and only goes up in onLoadMore.
     */
    internal val homeModel: homeSelectedModel by lazy(HomeFragmentHomeModelClosure2)
    internal lateinit var viewModel: dataViewModel

    var link: WeChatShareUtil.Link? = null
    /**
     * Shared with listAdapter, which is built over this same list. searchHomeData and
     * updateCollect change it in place and then tell the adapter.
     */
    internal var homeLists: MutableList<Page> = arrayListOf()
    internal val listAdapter: homeListAdapter by lazy { homeListAdapter(homeLists) }
    internal val selectAdapter: MyScrollAdapter by lazy(HomeFragmentSelectAdapterClosure2)

    internal var province = ""
    internal var city = ""
    /**
     * Holds "1" when memberNot returns data with a non-null id, otherwise an empty string. It is
     * also cleared whenever the user is logged out.
     */
    private var isOpenZpMember = ""
    var collectIndex = 0
    internal val editGwModel: EditGwModel by lazy(HomeFragmentEditGwModelClosure2)

    override fun initView() {
        // The null check means repeated initView calls reuse the one dialog instead of building a
        // new one.
        if (dialog == null) {
            this.dialog = goRealNameDialog2(this.requireContext(), {
                startActivity<nikeNameCertificationActivity>()
            })
        }
        homeModel.apply {
            educationType = ""
            experience = "1"
            userLongitude = app.longitude
            userLatitude = app.latitude
            // Only users whose app.userType is "2" get type 1 at startup. Other users keep
            // whatever type homeModel already had.
            if (app.userType == "2") {
                type = 1
            }
        }
        address.text = app.district
        tv_position.text = app.city

        province = app.province
        city = app.city
        homeModel.city = app.city

        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
        model.type = 0
        homeModel.page = 1
        setHeadVisibility(top_view)
        rv_list.adapter = listAdapter

        viewModel.homeData.observe(this, HomeFragmentInitViewInlinedVmObserverLoadingClosure(this, this, this))

        // Search results replace the list rather than add to it, and total is set to the new size.
        // For example, 7 results give total 7, so onLoadMore stops once the adapter holds 7 items.
        viewModel.searchHomeData.observe(this, {
            when (it) {
                is VmState.Success -> {
                    val data = it.data
                    homeLists.clear()
                    data?.data?.let { resp -> homeLists.addAll(resp) }
                    listAdapter.setList(homeLists)
                    total = homeLists.size
                }
                is VmState.Loading -> {
                    // Loading returns early, so the list is shown and stopLoad runs only after a
                    // Success or an Error.
                    return@observe
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
                else -> return@observe
            }
            rv_list.visible()
            user_list.gone()
            stopLoad(homeLists, listAdapter, stateLayout, srl_content)
        })

        viewModel.shufflingData.observe(this, {
            when (it) {
                is VmState.Success -> {
                    // Every banner item adds one figureUrl, even a null one, so 3 items give 3
                    // entries. setData is skipped when the response is empty.
                    it.data?.let { resp ->
                        val url: MutableList<String?> = arrayListOf()
                        resp.forEach { item ->
                            url.add(item.figureUrl)
                        }
                        if (url.size > 0) simpleBanner.setData(url, R.layout.simple_banner_item, HomeFragmentInitViewClosure6x1x2)
                    }
                }
                is VmState.Loading -> {

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
                else -> {}
            }
        })

        viewModel.collectResumeData.observe(this, HomeFragmentInitViewInlinedVmObserverLoadingClosure2(this, this))
        /**
         * 分享观察者
         */
        viewModel.shareInfoData.observe(this, HomeFragmentInitViewInlinedVmObserverDefaultClosure3(this))
    }

    override fun initListener() {
        click(tv_position, HomeFragmentInitListenerClosure(this))
        // Users who are not logged in are sent to login. Logged-in users request share info, and
        // the shareInfoData observer handles the reply.
        click(go_scan) {
            if (!app.isLogin) {
                this.startActivity<loginActivity>()
            } else viewModel.shareInfo()
        }
        click(select_all) {
            // SelectResumeActivity gets type 2 for users whose userType is "2" and type 1 for all
            // others.
            if (app.userType == "2") selectFun(2)
            else selectFun(1)
        }


        listAdapter.apply {
            // Only taps on these two child views reach the child click listener. The second id
            // comes from a different R class than the first.
            addChildClickViewIds(R.id.sc_icon, com.zbhlw.zyxsg.R.id.rr_tel)
            setOnItemChildClickListener(HomeFragmentInitListenerInlinedApplyLambda1(this@homeFragment))
            setOnItemClickListener(HomeFragmentInitListenerClosure4x2)
        }

        click(tcv_select, HomeFragmentInitListenerClosure5(this))
        click(scan_view, HomeFragmentInitListenerClosure6(this))

        click(img_clear) {
            // The list is fetched again only when a name or keyword was actually cleared and the
            // user's type is "2". The clear icon is hidden in every case.
            if (homeModel.resumeName != "" || homeModel.keyword != "") {
                homeModel.resumeName = ""
                homeModel.keyword = ""
                tv_search_content.text = "搜索"
                if (app.userType == "2") {
                    homeModel.page = 1
                    getHomeQZList(homeModel)
                }
            }
            img_clear.gone()
        }

        viewModel.getuserData.observe(this, {
            when (it) {
                is VmState.Success -> {
                    val d = it.data
                    // The flag is stored on any successful user fetch, so onResume stops calling
                    // getUser after this.
                    SPUtils.getInstance().put("is_home_launch", true)
                    if (d is LinkedTreeMap<*, *>) {
                        // Gson stores JSON numbers as Double inside a LinkedTreeMap, so a -1 value
                        // prints as "-1.0" here.
                        if (d["user_autonym"].toString() == "-1.0") dialog?.showDialog()
                    }
                }
                is VmState.Loading -> {

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
                else -> {}
            }
        })
    }

    override fun initData() {
        // Observers are registered first, so answers to the requests below are not missed.
        initMonitor()
        model.province = app.province
        model.city = app.city
        model.area = app.district
        model.page = 1
        tcv_select.visible()
        address_view.gone()

        top_view.setBackgroundColor(color(R.color.app_colors))
        setTopRv(to_rv, selectAdapter)

        // 获取信息
        homeModel.page = 1
        getHomeQZList(homeModel)
        viewModel.getShuffling(model)
    }

    override fun onResume() {
        dialog?.dismiss()
        // The user is fetched only while the launch flag is unset and the user is logged in.
        if (!SPUtils.getInstance().getBoolean("is_home_launch", false)) {
            if (app.isLogin) {
                viewModel.getUser()
            }
        }
        // Membership is checked again on every resume, so logging in or out elsewhere is picked
        // up.
        updateIsZpMember()

        super.onResume()
    }

    private fun updateIsZpMember() {
        if (app.isLogin) viewModel.memberNot() else isOpenZpMember = ""
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initMonitor() {
        viewModel.memberNotData.observe(this, Observer {
            when (it) {
                is VmState.Success -> {
                    val d = it.data
                    isOpenZpMember = if (d?.id != null) "1" else ""
                }
                is VmState.Loading -> {

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
                else -> {}
            }
        })
        // On the "wo" channel, only these two exact strings reset the filters and reload. Any
        // other value is ignored.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                if (value is String) {
                    if (value == "登录成功" || value == "退出登录") {
                        initViewData()
                    }
                }
            }
        })
        // Only the first Page whose resumeId matches gets the new collection state, because the
        // break stops the loop. The whole list is then redrawn.
        ElegantBus.getDefault("updateZpCollect").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                try {
                    if (value is CollectZpModel) {
                        for (item in homeLists) {
                            if (item.resumeId == value.resumeId) {
                                item.tcollection = value.isCollect
                                listAdapter.notifyDataSetChanged()
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initViewData() {
        try {
            model.page = 1
            homeModel.resumeType = "0"
            homeModel.educationType = ""
            homeModel.experience = "1"
            homeModel.resumeName = ""
            homeModel.keyword = ""
            homeModel.workTimeRequire = "0"
            editGwModel.leftName = ""
            editGwModel.recruitWork = ""
            homeModel.expectPost = ""
            homeModel.positionInfoName = ""
            homeModel.positionName = ""
            homeModel.type = 1
            selectAdapter.getItem(0).is_select = true
            selectAdapter.getItem(1).is_select = false
            clearGwData()
            // Users whose type is not "2" only get their banner reloaded. Their list is not
            // fetched again.
            if (app.userType == "2") {
                tcv_select.visible()
                address_view.gone()

                top_view.setBackgroundColor(color(R.color.app_colors))
                setTopRv(to_rv, selectAdapter)
                homeModel.page = 1
                getHomeQZList(homeModel)
            }
            viewModel.getShuffling(model)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取首页信息
     */
    internal fun getHomeQZList(model: homeSelectedModel?) {
        // The caller must pass a non-null model, because the !! throws a NullPointerException on
        // null.
        viewModel.getHomeList(model!!)
    }

    private fun setTopRv(shopTopRv: RecyclerView, scrollAdapter: MyScrollAdapter) {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        shopTopRv.layoutManager = manager
        shopTopRv.adapter = scrollAdapter
        // A tap marks only the tapped item as selected. For example, tapping position 1 of 2
        // selects item 1 and deselects item 0. For users whose type is "2", position 0 clears the
        // post filter, while any other position fetches the list and then opens
        // EditGwSelectActivity.
        scrollAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val info = scrollAdapter.getItem(position)
                model.type = info.value
                for (i in 0 until scrollAdapter.itemCount) {
                    val item = scrollAdapter.getItem(i)
                    if (position == i) {
                        item.is_select = true
                    } else {
                        item.is_select = false
                    }
                }
                scrollAdapter.notifyDataSetChanged()
                model.page = 1
                if (app.userType == "2") {
                    homeModel.type = info.value
                    if (position == 0) {
                        homeModel.page = 1
                        clearGwData()
                        // Turns load-more back on in case an earlier onLoadMore marked the list as
                        // having no more data.
                        srl_content.setNoMoreData(false)
                        getHomeQZList(homeModel)
                    } else {
                        homeModel.page = 1
                        srl_content.setNoMoreData(false)
                        getHomeQZList(homeModel)
                        editPopUpSelect()
                    }
                }
            }
        })
    }

    private fun selectFun(type: Int) {
        // The homeModel and type are passed to the started activity as intent extras.
        val params = arrayOf("model" to homeModel, "type" to type)
        val activity = this.activity
        if (activity != null) {
            val intent = Intent(activity, SelectResumeActivity::class.java).putExtras(*params)
            // 通过 GhostFragment 接收页面返回结果
            val fragment = GhostFragment()
            ActivityMessenger.sRequestCode++
            fragment.init(
                ActivityMessenger.sRequestCode,
                intent,
                HomeFragmentSelectFunInlinedStartActivityForResultClosure(activity, fragment, intent, this)
            )
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }

    private fun editPopUpSelect() {
        val params = arrayOf("model" to editGwModel)
        val activity = this.activity
        if (activity != null) {
            val intent = Intent(activity, EditGwSelectActivity::class.java).putExtras(*params)
            // 通过 GhostFragment 接收页面返回结果
            val fragment = GhostFragment()
            ActivityMessenger.sRequestCode++
            fragment.init(
                ActivityMessenger.sRequestCode,
                intent,
                HomeFragmentEditPopUpSelectInlinedStartActivityForResultClosure(activity, fragment, intent, this)
            )
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }

    /**
     * Resets the strip item at index 1 to the label "岗位" and empties every post filter, including
     * the gwSelectModel selections.
     */
    fun clearGwData() {
        selectAdapter.getItem(1).apply {
            homeModel.expectPost = ""
            editGwModel.recruitWork = ""
            editGwModel.leftName = ""
            editGwModel.gwSelectModel.clear()
            name = "岗位"
        }
        selectAdapter.notifyDataSetChanged()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always goes back to page 1. The list is fetched only for users whose type is
        // "2", but the banner and membership status are refreshed for all users.
        homeModel.page = 1
        if (app.userType == "2") getHomeQZList(homeModel)
        viewModel.getShuffling(model)
        updateIsZpMember()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (app.userType == "2") {
            // A new page is asked for only while fewer items are loaded than total. For example,
            // 10 loaded with a total of 10 ends load-more. Users whose type is not "2" get no
            // action here.
            if (listAdapter.data.size < total) {
                homeModel.page++
                getHomeQZList(homeModel)
            } else refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 1025, and shows the toast only when both permissions are
        // granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(
                    mContext,
                    android.Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            ) {
                showToast("自动安装权限授权成功")
            }
        }
    }

    override fun initViewModel() {
        // Passing this as the owner ties the ViewModel to the fragment, so it lasts through
        // configuration changes but not beyond the fragment.
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.home
    }
}
