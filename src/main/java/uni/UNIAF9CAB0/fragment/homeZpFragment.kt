/*
 * Shows a paged list of job postings on a home screen, with a banner carousel above it, filtered
 * by location, part-time or full-time mode, sort tab, search keyword and a filter panel. Click
 * handlers and refresh callbacks change fields of the shared homeModel query and then call
 * getHomeGW, which sends the whole model to the view model. initMonitor observes the view model's
 * LiveData, so each request's result comes back through an observer and updates the list, the
 * membership flag or a toast. Two ElegantBus channels let other screens ask for a single row to be
 * re-fetched, or for a reload after the login state changes. viewModel is lateinit, so
 * initViewModel has to run before initView, initData or any listener touches it.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.utils.utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import java.lang.reflect.Type
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.GwZpCustomDetailActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.adapter.userZpListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.homeQzQuestModel
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.utils.isGetPosition
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.view.pullDialog
import uni.UNIAF9CAB0.viewModel.dataViewModel

 /**
  * Implements the refresh and load-more callbacks itself, so the same fragment instance is
  * registered on the SmartRefreshLayout in initView.
  */
 class homeZpFragment : MyBaseFragment(),OnRefreshListener, OnLoadMoreListener {
    /**
     * Query for the banner carousel; initData fills its province, city and area from app before
     * the first getShuffling call, and onRefresh resends it unchanged.
     */
    private val bannerModel:homeDataModel by lazy(HomeZpFragmentBannerModelClosure2)
    /**
     * The single list query shared by every handler; page goes back to 1 whenever a filter, tab or
     * mode changes, and only onLoadMore increments it.
     */
    internal val homeModel:homeQzQuestModel by lazy(HomeZpFragmentHomeModelClosure2)//首页内容
    internal var recruitId=""
    private var shareDialog: pullDialog? = null
    private var link:WeChatShareUtil. Link? =null
    private var proportion=""
    /**
     * The list the adapter is built on; the oneFrontPage observer replaces entries in place, so
     * this must stay the same list instance the adapter captured when it was created.
     */
    internal var userLists: MutableList<homeUserModelPage> = ArrayList()
    internal val userAdapter: userZpListAdapter by lazy{ userZpListAdapter(userLists)}
    /**
     * Assigned in initViewModel; any access before that throws an
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: dataViewModel
    internal var province=""
    internal var city=""
    private  var cityCode=""
    /**
     * Holds the membership result's isValid value, or an empty string when logged out or when the
     * result has no data.
     */
    internal  var isOpenQzMember=""
    /**
     * Starts true to match the part-time recruitType "4" set in initData; the two title tabs flip
     * it.
     */
    internal var isPartWork=true//兼职是兼职 全职是求职
    /**
     * These four are copied from app in initData, and only when app.cityCode is non-empty.
     */
    internal var mCityName=""
    internal var mAreaName=""
    internal var mCityCode=""
    internal var mAreaCode=""
    /**
     * Recorded when a row is opened; mCurretRecruitId is the id oneFrontPage re-fetches, and the
     * bus channel can overwrite it.
     */
    internal  var mCurrentPosition=0
    internal  var mCurretRecruitId=""

    override fun initView() {
        // The fragment is both refresh and load-more listener, so onRefresh and onLoadMore below
        // are the only paging entry points.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
        setHeadVisibility(requireView().findViewById(R.id.top_view))
        requireView().findViewById<RecyclerView>(R.id.user_list).adapter=userAdapter
        // Observers are registered here, with the fragment itself as lifecycle owner, so results
        // of the requests sent later reach the list.
        initMonitor()
    }

    override fun initData() {
        try {
            // All of the reset happens inside the block passed to isGetPosition; unlike the mode
            // tabs, this reset sets experience to "1" instead of an empty string and uses the
            // current app coordinates.
            isGetPosition(requireContext()){
                homeModel.educationType = ""
                homeModel.experience = "1"
                homeModel.keyword = ""
                homeModel.positionId = ""
                homeModel.positionName = ""
                homeModel.positionInfoName = ""
                homeModel.userLongitude = app.longitude
                homeModel.userLatitude = app.latitude
                homeModel.minSalary = ""
                homeModel.maxSalary = ""
                homeModel.startDay = ""
                homeModel.endDay = ""
                homeModel.ageScope = ""
                homeModel.recruitOffline=""
                homeModel.sex=""
                homeModel.type=0
                homeModel.page = 1
                homeModel.recruitType="4"
                bannerModel.province=app.province
                bannerModel.city=app.city
                bannerModel.area= app.district
                // 5 falls into the else branch: the filter button is reset and no sort tab is
                // highlighted.
                changeSelectStatus(5)
                // Clears the filter panel's saved selections, so it opens empty for the new
                // location.
                clearGwData()
                province=app.province
                city=app.city
                viewModel.getShuffling(bannerModel)
                // With a known city code the list is loaded right away for that city and area;
                // otherwise this branch only requests the city lookup and sends no list request.
                if(app.cityCode!="") {
                    mCityName=app.cityName
                    mAreaName=app.areaName
                    mCityCode=app.cityCode
                    mAreaCode=app.areaCode
                    requireView().findViewById<TextView>(R.id.tv_position).text=app.cityName+"."+app.areaName
                    homeModel.city=mCityCode
                    homeModel.area=mAreaCode
                    // The cast below throws if the host activity is not MainActivity; the catch at
                    // the end swallows that.
                    getHomeGW()
                    (getContext() as MainActivity).oneLoginCheck()
                }
                else {
                    viewModel.getCityDistrict()//获取城市
                }
            }
        }
        catch (e:Exception){
            // Any exception in the block is printed and dropped, so a failed start leaves the list
            // empty without any message to the user.
            e.printStackTrace()
        }
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.tv_position).click(HomeZpFragmentInitListenerClosure(this))//选择地址
        // Switches to full-time mode: recruitType "3", type 0, page 1, every filter field emptied,
        // and the filter button reset.
        requireView().findViewById<TextView>(R.id.tv_qz_unselect).click{//切换全职
                isPartWork=false
            changeSelectTitle(1)
            homeModel.page = 1
            homeModel.recruitType="3"
            homeModel.type=0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""
            homeModel.positionName = ""
            homeModel.minSalary = ""
            homeModel.maxSalary = ""
            homeModel.startDay = ""
            homeModel.endDay = ""
            homeModel.positionId = ""
            homeModel.ageScope = ""
            homeModel.recruitOffline=""
            homeModel.sex=""
            changeSelectStatus(5)
            // The online sort tab exists only in part-time mode; the part-time handler shows it
            // again.
            requireView().findViewById<RelativeLayout>(R.id.rr_online).gone()
            clearGwData()
            getHomeGW()
            // Scrolls back to the top and re-enables load-more, which finishLoadMoreWithNoMoreData
            // may have switched off on the previous list.
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
        }//求职
        // Mirror of the full-time handler with recruitType "4"; the two must be kept in step when
        // a filter field is added.
        requireView().findViewById<TextView>(R.id.tv_jz_selected).click{//兼职
                isPartWork=true
                changeSelectTitle(0)
                homeModel.page = 1
                homeModel.recruitType="4"
                homeModel.type=0
                homeModel.educationType = ""
                homeModel.experience = ""
                homeModel.positionInfoName = ""
                homeModel.positionName = ""
                homeModel.minSalary = ""
                homeModel.maxSalary = ""
                homeModel.startDay = ""
                homeModel.endDay = ""
                homeModel.positionId = ""
                homeModel.ageScope = ""
                homeModel.recruitOffline=""
                homeModel.sex=""
                changeSelectStatus(5)
                requireView().findViewById<RelativeLayout>(R.id.rr_online).visible()
                clearGwData()
                getHomeGW()
                requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
        }//兼职
        // Each sort tab passes its index to changeSelectStatus for the highlight, sets its own
        // type (6, 4, 3), and clears filters through clearHomeSortData, which keeps the current
        // part-time or full-time mode.
        requireView().findViewById<RelativeLayout>(R.id.rr_suggest).click{//推荐
            changeSelectStatus(0)
            homeModel.page = 1
            homeModel.type=6
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            getHomeGW()
        }
        requireView().findViewById<RelativeLayout>(R.id.rr_online).click{//在线
            changeSelectStatus(1)
            homeModel.page = 1
            homeModel.type=4
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            getHomeGW()
        }
        requireView().findViewById<RelativeLayout>(R.id.rr_new).click{//最新
            changeSelectStatus(2)
            homeModel.page = 1
            homeModel.type=3
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            getHomeGW()
        }
        requireView().findViewById<RelativeLayout>(R.id.rr_near).click(HomeZpFragmentInitListenerClosure7(this))//附近
        requireView().findViewById<RelativeLayout>(R.id.rr_sx).click(HomeZpFragmentInitListenerClosure8(this))//筛选rr_sx
        //工价列表的点击事件
        userAdapter.addChildClickViewIds()
        userAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {

                // A logged-out user is sent to the login screen and the tapped child view is not
                // handled.
                if (!app.isLogin()) {
                   this.startActivity<loginActivity>( )
                    return@setOnItemChildClickListener
                }
                val employ=adapter.getItem(position) as homeUserModelPage
                when (view.id) {
                }
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }
         //工价的点击事件
        userAdapter.setOnItemClickListener{adapter, view, position->
            try {
                val employ = adapter.getItem(position) as homeUserModelPage
                // Opens the detail screen and remembers which row and posting were opened, so a
                // later updateQzSingleData event can refresh just that row.
                this.startActivity<GwZpCustomDetailActivity>("recruitId" to employ.recruitId,"type" to "3")
                mCurrentPosition=position
                mCurretRecruitId = employ.recruitId
            }
            catch (e:Exception){
                e.printStackTrace()
            }

        }
        //回到顶部
        requireView().findViewById<MoveImageView>(R.id.tcv_select).click {
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)
        }
        requireView().findViewById<XUIRelativeLayout>(R.id.scan_view).click(HomeZpFragmentInitListenerClosure11(this))
        // Clears the keyword and reloads from page 1, then swaps the search label back to the
        // placeholder text and hides the clear icon.
        requireView().findViewById<ImageView>(R.id.img_clear).click {//清除
            requireView().findViewById<TextView>(R.id.tv_search).text = ""
            requireView().findViewById<TextView>(R.id.tv_search_content).visible()
            requireView().findViewById<TextView>(R.id.tv_search).gone()
            homeModel.keyword = ""
            homeModel.page = 1
            getHomeGW()
            requireView().findViewById<ImageView>(R.id.img_clear).gone()
        }

    }
    override fun onResume() {
        super.onResume()
    }
    /*更新会员状态*/
    fun updateIsMember(){
        // Logged out, the flag is cleared locally and no request is sent.
        if(app.isLogin())
            viewModel.qzIsMember()
        else{
            isOpenQzMember=""
        }
    }
    //更新指定数据
    fun oneFrontPage(){
        // Re-fetches one posting only when logged in and a posting id has been recorded;
        // coordinates are passed as strings in latitude, longitude order.
        if (app.isLogin()&&mCurretRecruitId!="") {
            viewModel.oneFrontPage(mCurretRecruitId,app.latitude.toString(),app.longitude.toString())
        }
    }
    fun initMonitor() {
        val owner: LifecycleOwner = this
        // Each of these observers is a separate closure object handed this fragment; what they do
        // with each result is defined in those classes.
        viewModel.getCityDistrictData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.updateOrderStatusQzData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.nowOrderData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure3(this, this))
        //投递
        viewModel.putInsetapplytemporaryjobData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverFragmentErrorClosure(this, this))
        //收藏与取消收藏
        viewModel.collectJobData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure4(this, this))
        //发布
        viewModel.insetCastresumeData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure5(this, this))
        //岗位列表
        viewModel.userData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure6(this, this, this))
        //首页轮播图
        viewModel.shufflingData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverDefaultClosure(this))
        //消息通知
        viewModel.informationData.observe(owner, HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure7(this, this))
        //是否会员
        viewModel.qzIsMemberData.observe(owner, Observer {
            // Only Success and Error change anything; Loading is ignored, and an Error with an
            // empty message shows no toast.
            it?.let{ vmState ->
                when (vmState) {
                    is VmState.Loading -> {
                    }
                    is VmState.Success -> {
                        val memberModel=vmState.data
                        // A missing data object or a missing isValid both leave the flag as an
                        // empty string.
                        isOpenQzMember=memberModel?.isValid?:""
                    }
                    is VmState.Error ->{
                        if (vmState.error.errorMsg!=""){
                            showToast(vmState.error.errorMsg)
                        }
                    }
                }
            }
        })
        // Replaces the list entry whose recruitId matches the fetched posting and redraws the
        // adapter; with no match or an empty list nothing changes, and only the first match is
        // replaced.
        viewModel.oneFrontPageData.observe(owner, Observer {
            it?.let { vmState ->
                when (vmState) {
                    is VmState.Loading -> {
                    }
                    is VmState.Success -> {
                        val data=vmState.data
                        // Any exception raised while replacing the entry is ignored without a log.
                        try {
                            data?.let { model ->
                                for (i in 0..userLists.size - 1) {
                                    if(model.recruitId==userLists[i].recruitId) {
                                        userLists[i]=data
                                        userAdapter.notifyDataSetChanged()
                                        break
                                    }
                                }
                            }
                        }
                        catch (e:Exception){
                        }
                    }
                    is VmState.Error ->{
                        if (vmState.error.errorMsg!=""){
                            showToast(vmState.error.errorMsg)
                        }
                    }
                }
            }
        })
        ElegantBus.getDefault("updateQzSingleData").observe(owner,object: ObserverWrapper<Any>() {
            override fun onChanged(any: Any?) {
                // Whatever object is posted is turned into text and used as the posting id before
                // the single-row refresh.
                mCurretRecruitId=any.toString()
                oneFrontPage()
            }
        })

        // Only the two exact strings compared below reload the list and membership; other strings
        // and non-string payloads are ignored.
        ElegantBus.getDefault("wo").observe(owner, object : ObserverWrapper<Any>() {
            override fun onChanged(any: Any?) {
                if (any is String) {
                    if(any=="登录成功"||any=="退出登录"){
                        getHomeGW()
                        updateIsMember()
                    }

                }
            }
        })
    }
     /**
      * Greys all four sort labels and hides their underlines first, so exactly one tab ends up
      * highlighted for 0 to 3; e.g. changeSelectStatus(2) darkens tv_sx3 and shows view3.
      */
     fun changeSelectStatus(position: Int){
        try {
            requireView().findViewById<TextView>(R.id.tv_sx1).setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx2).setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx3).setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx4).setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<View>(R.id.view1).invisible()
            requireView().findViewById<View>(R.id.view2).invisible()
            requireView().findViewById<View>(R.id.view3).invisible()
            requireView().findViewById<View>(R.id.view4).invisible()
            // 0 to 3 highlight a sort tab and reset the filter button; 4 marks the filter button
            // as active and highlights no tab; any other value only resets the filter button.
            when (position) {
                0 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx1).setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view1).visible()
                }
                1 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx2).setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view2).visible()
                }
                2 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx3).setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view3).visible()
                }
                3 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx4).setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view4).visible()
                }
                4 -> {
                    // The active state leaves the filter title text untouched and changes only its
                    // background, colour and icon.
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_zp_sxed_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FFFF4734"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_zp_sx_icon)
                }
                else-> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_sx_icon_dim)
                }
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
     }
    /**
     * The only place the list request is sent; every mode, tab, search and paging change ends
     * here, and the result arrives through the userData observer.
     */
    internal fun getHomeGW(){
        viewModel.getZpHomeUsers(homeModel)
    }
    /**
     * Pull-to-refresh keeps the current mode, tab, keyword and filters; it resets only the page,
     * and also reloads the banner and membership state.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        homeModel.page = 1
        getHomeGW()
        viewModel.getShuffling(bannerModel)
        updateIsMember()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page only while the adapter holds fewer items than total; e.g. 20
        // loaded on page 1 with total 45 requests page 2, and 45 loaded stops with no-more-data.
        if (userAdapter.data.size < total) {
            homeModel.page = homeModel.page + 1
            getHomeGW()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun getLayoutID()=R.layout.home_zp

    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its LiveData live as long as the
        // fragment, not the activity.
        viewModel=ViewModelProvider(this).get(dataViewModel::class.java)

    }

    /**
     * Filter-panel selections; clearGwData empties every field and the gwSelectModel collection,
     * so the panel opens blank after a mode or location change.
     */
    internal val editGwModel:EditQzSelectModel by lazy(HomeZpFragmentEditGwModelClosure2)
    fun clearGwData(){
        editGwModel.payMethod=""
        editGwModel.recruitType=""
        editGwModel.leftName=""
        editGwModel.educationType=""
        editGwModel.recruitWork=""
        editGwModel.experience=""
        editGwModel.max_salary=""
        editGwModel.min_salary=""
        editGwModel.startDay=""
        editGwModel.endDay=""
        editGwModel.ageScope=""
        editGwModel.sex=""
        editGwModel.gwSelectModel.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1025 -> {
                // A toast is shown only when both permissions are granted; otherwise the result is
                // ignored silently.
                if (XXPermissions.isGranted(mContext, Permission.REQUEST_INSTALL_PACKAGES, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    showToast("自动安装权限授权成功")
                }
            }
        }
    }
    override fun onDestroyView() {
        // Closes any loading dialog still open before the view goes away.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    /**
     * Hides both underlines and greys both titles, then highlights 0 for part-time or 1 for
     * full-time; any other value leaves both unselected.
     */
    private fun changeSelectTitle(select:Int){
        requireView().findViewById<View>(R.id.view_jz).gone()
        requireView().findViewById<View>(R.id.view_qz).gone()
        requireView().findViewById<TextView>(R.id.tv_qz_unselect).setTextColor(Color.parseColor("#FF636666"))
        requireView().findViewById<TextView>(R.id.tv_jz_selected).setTextColor(Color.parseColor("#FF636666"))
        when (select) {
            0 -> {//兼职
                requireView().findViewById<View>(R.id.view_jz).visible()
                requireView().findViewById<TextView>(R.id.tv_jz_selected).setTextColor(Color.parseColor("#FF272727"))
            }
            1 -> {//全职
                requireView().findViewById<View>(R.id.view_qz).visible()
                requireView().findViewById<TextView>(R.id.tv_qz_unselect).setTextColor(Color.parseColor("#FF272727"))
            }
        }
    }

    /**
     * Looks up the city id in the bundled city JSON: the first province whose name contains
     * app.province is searched for a city named exactly app.city.
     */
    private fun getCityCode(): String {
        val json = utils.getJson(mContext, "city_local_city.json")
        // Gson needs the full generic type, obtained from HomeZpFragmentGetCityCodeTypeClosure, to
        // build a list of ProvinceBean rather than a list of maps.
        val provincesType: Type = HomeZpFragmentGetCityCodeTypeClosure().type
        val cityInfoList = Gson().fromJson<ArrayList<ProvinceBean>>(json, provincesType)
        // Returned unchanged when the JSON yields no list, no province matches, or the matched
        // province has no city with that exact name.
        var cityId = "330400"
        if (cityInfoList == null || cityInfoList.isEmpty()) {
        } else {
            if (cityInfoList.isEmpty()) {
            } else {
                for (provinceBean in cityInfoList) { //省
                    val provinceName = provinceBean.name
                    // contains means an empty app.province matches the first province in the file.
                    if (provinceName.contains(app.province)) { //市
                        for (cityBean in provinceBean.cityList) {
                            if (cityBean.name==app.city) {
                                cityId = cityBean.id
                                break
                            }
                        }
                        // only the first matching province is searched
                        break
                    }
                }
            }
        }
        return cityId
    }

   // 日期转化
   fun strToDate(strDate: String?): Date? {
       // With a ParsePosition, a string that does not match yyyy-MM-dd returns null instead of
       // throwing, and text after the date is ignored; e.g. "2020-01-05 10:00" parses as the fifth
       // of January.
       return SimpleDateFormat("yyyy-MM-dd").parse(strDate,ParsePosition(0))
   }
   private fun getTime(date: Date): String { //可根据需要自行截取数据显示
       // Formats with a pattern whose year, month and day are followed by literal characters.
       return SimpleDateFormat("yyyy年MM月dd日").format(date)
   }
   internal fun  clearHomeSortData(){
       // Keeps full-time ("3") and forces any other value to part-time ("4"); page, type, keyword
       // and location are left for the caller to set.
       if(homeModel.recruitType!="3")
           homeModel.recruitType="4"
       homeModel.sex=""
       homeModel.educationType = ""
       homeModel.experience = ""
       homeModel.positionInfoName = ""
       homeModel.positionName = ""
       homeModel.minSalary = ""
       homeModel.maxSalary = ""
       homeModel.startDay = ""
       homeModel.endDay = ""
       homeModel.positionId = ""
       homeModel.ageScope = ""
       homeModel.recruitOffline=""
   }
}
