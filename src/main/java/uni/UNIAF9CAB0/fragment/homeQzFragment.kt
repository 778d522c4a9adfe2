/*
 * Drives a job-listing home screen: it builds a query object, sends it through the shared view
 * model, and renders the returned users in a paged, pull-to-refresh list with a banner ad above
 * it. On first data load, location permission decides whether the query is filled from a position
 * lookup or from fixed fallback values. Both paths reset the same filters, request the banner and
 * the list, and, for a logged-in user, ask whether a sharing activity is open. Tab, sort and
 * filter clicks edit the shared homeModel, reset paging and refetch. Nearly all server results
 * come back through LiveData observers registered in initMonitor and initListener, which open
 * welfare, share and resume dialogs depending on activity and login state.
 */
package uni.UNIAF9CAB0.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.privifen.kit.coroutines.Run
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.utils.utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.SelectAreaActivity
import uni.UNIAF9CAB0.activity.editSkillActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.adapter.userListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.homeQzQuestModel
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder
import uni.UNIAF9CAB0.utils.TimeAnalyseUtils
import uni.UNIAF9CAB0.utils.UIUtils
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.view.StartEnrollDialog
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordList
import uni.UNIAF9CAB0.view.goResumeDialog
import uni.UNIAF9CAB0.view.pullDialog
import uni.UNIAF9CAB0.view.shareHelp.NewWelfareDialog
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.view.shareHelpTwo.NewWelfareTwoDialog
import uni.UNIAF9CAB0.view.shareHelpTwo.ShareHelpMenuTwoDialog
import uni.UNIAF9CAB0.viewModel.dataViewModel

class homeQzFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Success and start-enroll dialogs are held as fields so other code in this class can reuse
     * and dismiss the same instance.
     */
    internal var enrollSuccessDialog: EnrollSuccessDialog? = null
    internal var startEnrollDialog: StartEnrollDialog? = null
    /**
     * Index of the list item currently acted on; the code shown here only declares it.
     */
    internal var mCurrentPosition: Int = 0
    /**
     * Assigned in initViewModel; initView calls initMonitor, which observes this view model, so
     * initViewModel must run before initView.
     */
    internal lateinit var viewModel: dataViewModel
    private var countDownTimer: CountDownTimer? = null
    internal var dialog: goResumeDialog? = null
    /**
     * Query for the banner carousel; its province, city, area and type are refilled whenever a
     * location is set, and it is sent again on every pull-to-refresh.
     */
    private val bannerModel: homeDataModel by lazy(HomeQzFragmentBannerModelClosure2)
    /**
     * The single mutable list query shared by every tab, sort and filter handler; each handler
     * rewrites its fields in place and then calls getHomeGW, so the server sees the field values
     * as they stand at that moment.
     */
    internal val homeModel: homeQzQuestModel by lazy(HomeQzFragmentHomeModelClosure2)
    internal var recruitId = ""
    internal var proportion = ""
    /**
     * Backing list handed to the adapter by reference; oneFrontPageData replaces entries in place
     * and then notifies the adapter, so this list has to stay the same instance the adapter was
     * built with.
     */
    internal var userLists: MutableList<homeUserModelPage> = arrayListOf()
    internal val userAdapter: userListAdapter by lazy {
        userListAdapter(userLists)
    }
    /**
     * Set only by getSelectPositionInfo, just before it asks for the city district list.
     */
    internal var isGoSelectPositionActivity = false
    internal var shareDialog: pullDialog? = null
    /**
     * Becomes true once either location path has filled the query; both welfare-dialog checks
     * return without a request while it is false.
     */
    internal var isGetPosition = false
    internal var province = ""
    internal var city = ""
    internal var link: WeChatShareUtil.Link? = null
    /**
     * Filled from qzIsMemberData as the server's isValid value, or an empty string when the
     * response has no data.
     */
    internal var isOpenQzMember: String = ""
    internal var isLinkActivity = false //是否有活动正在进行
    internal var isPartWork = true //是否为兼职

    override fun initView() {
        // The ad loader must exist before loadBannerAd at the end of this method, because that
        // call dereferences it with !!.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity)

        // The resume dialog is built once and kept; later showResumeDialog calls only dismiss it
        // and re-request skill details.
        if (dialog == null) {
            dialog = goResumeDialog(requireContext(), {
                startActivity<editSkillActivity>()
            })
        }

        // Resetting these flags each time the view is built means position has to be obtained
        // again before welfare dialogs are requested, and the first-share popup may show once
        // more.
        isGetPosition = false
        app.isFirstShareShow = true
        newWelfareDialog = null
        newWelfareTwoDialog = null

        // This fragment is both the refresh and the load-more listener; onRefresh resets to page 1
        // and onLoadMore advances the page.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
            .setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
            .setOnLoadMoreListener(this)
        setHeadVisibility(requireView().findViewById<RelativeLayout>(R.id.top_view))

        requireView().findViewById<RecyclerView>(R.id.user_list).apply {
            adapter = userAdapter
        }
        // Observers are registered here, before initData can fire requests, so the first responses
        // already have a receiver.
        initMonitor()
        loadBannerAd(mCodeId)
    }

    override fun initData() {
        try {
            val permissions = listOf(Permission.ACCESS_FINE_LOCATION)
            // With location permission the real position lookup is used; without it, the branch
            // below writes fixed coordinates and region names into app and repeats the same query
            // reset that getPositionInfo does.
            if (XXPermissions.isGranted(mContext, permissions)) {
                getPositionInfo()
            } else {
                app.longitude = 120.828825
                app.province = "浙江省"
                app.city = "嘉兴市"
                app.district = "南湖区"
                app.street = "大桥镇"
                app.address = "示例路一号"
                app.latitude = 30.742682

                homeModel.educationType = ""
                // Experience starts as "1" here and in the two position methods, while the tab
                // handlers reset it to an empty string.
                homeModel.experience = "1"
                homeModel.keyword = ""
                homeModel.positionId = ""  //职位
                homeModel.positionName = ""  //子职位
                homeModel.positionInfoName = ""  //子子职位
                homeModel.userLongitude = app.longitude  //经纬度
                homeModel.userLatitude = app.latitude
                homeModel.minSalary = ""  //最小薪资
                homeModel.maxSalary = ""   //最大薪资
                homeModel.startDay = ""  //开始时间
                homeModel.endDay = ""    //结束时间
                homeModel.recruitOffline = ""
                homeModel.type = 0
                homeModel.page = 1
                // Page 1 and recruitType "4" make the first load a part-time list starting from
                // its first page.
                homeModel.recruitType = "4"//全职:3 兼职:4
                bannerModel.province = app.province
                bannerModel.city = app.city
                // Banner type 5 is the value every location path in this class sends.
                bannerModel.type = 5
                bannerModel.area = app.district
                // Passing 5 matches no tab case, so it only clears tab highlights and resets the
                // filter button to its unselected look.
                changeSelectStatus(5)
                clearGwData()
                province = app.province
                city = app.city
                viewModel.getShuffling(bannerModel)
                isGetPosition = true
                // A stored city code means a region was picked before, so that region is restored
                // and the list is fetched right away; otherwise the district list is requested
                // first and the list is not fetched from this method.
                if (app.cityCode != "") {
                    mCityName = app.cityName
                    mAreaName = app.areaName
                    mCityCode = app.cityCode
                    mAreaCode = app.areaCode
                    requireView().findViewById<TextView>(R.id.tv_position).text =
                        app.cityName + "." + app.areaName
                    //初始获取当前城市的岗位
                    homeModel.city = mCityCode
                    homeModel.area = mAreaCode
                    getHomeGW()
                    (context as MainActivity).oneLoginCheck()
                } else {
                    // The handling of the district result lives in an observer registered in
                    // initMonitor.
                    viewModel.getCityDistrict()
                }
                // Unlike getPositionInfo, this fallback path does not upload a user region,
                // because no real coordinates were read.
                if (app.isLogin()) {
                    queryActivityIsOpen()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes its whole reset-and-load block to the isGetPosition helper, so none of the query
     * changes happen until that helper runs the block.
     */
    internal fun getPositionInfo() {
        uni.UNIAF9CAB0.utils.isGetPosition(requireContext()) {
            homeModel.educationType = ""
            homeModel.experience = "1"
            homeModel.keyword = ""
            homeModel.positionId = ""  //职位
            homeModel.positionName = ""  //子职位
            homeModel.positionInfoName = ""  //子子职位
            homeModel.userLongitude = app.longitude  //经纬度
            homeModel.userLatitude = app.latitude
            homeModel.minSalary = ""  //最小薪资
            homeModel.maxSalary = ""   //最大薪资
            homeModel.startDay = ""  //开始时间
            homeModel.endDay = ""    //结束时间
            homeModel.recruitOffline = ""
            homeModel.type = 0
            homeModel.page = 1
            homeModel.recruitType = "4"//全职:3 兼职:4
            bannerModel.province = app.province
            bannerModel.city = app.city
            bannerModel.type = 5
            bannerModel.area = app.district
            changeSelectStatus(5)
            clearGwData()
            province = app.province
            city = app.city
            viewModel.getShuffling(bannerModel)
            isGetPosition = true

            if (app.cityCode != "") {
                mCityName = app.cityName
                mAreaName = app.areaName
                mCityCode = app.cityCode
                mAreaCode = app.areaCode
                requireView().findViewById<TextView>(R.id.tv_position).text =
                    app.cityName + "." + app.areaName
                //初始获取当前城市的岗位
                homeModel.city = mCityCode
                homeModel.area = mAreaCode
                getHomeGW()
                (context as MainActivity).oneLoginCheck()
            } else {
                viewModel.getCityDistrict()
            }
            if (app.isLogin()) {
                // The region is uploaded as "longitude,latitude" only when both current
                // coordinates are non-zero; for example 120.5 and 30.2 give "120.5,30.2".
                if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
                    viewModel.upUserRegion("${app.nowLongitude},${app.nowLatitude}")
                }
                queryActivityIsOpen()
            }
        }
    }

    /**
     * Used when the user taps the location label without permission; the helper's block either
     * applies the obtained position or, when the current coordinates are still zero, falls back to
     * the manual city picker.
     */
    private fun getSelectPositionInfo() {
        uni.UNIAF9CAB0.utils.isGetPosition(requireContext()) {
            // Zero latitude or longitude is treated as "no position", which sends the user to
            // goCitySelect instead.
            if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
                homeModel.educationType = ""
                homeModel.experience = "1"
                homeModel.keyword = ""
                homeModel.positionId = ""  //职位
                homeModel.positionName = ""  //子职位
                homeModel.positionInfoName = ""  //子子职位
                homeModel.userLongitude = app.longitude  //经纬度
                homeModel.userLatitude = app.latitude
                homeModel.minSalary = ""  //最小薪资
                homeModel.maxSalary = ""   //最大薪资
                homeModel.startDay = ""  //开始时间
                homeModel.endDay = ""    //结束时间
                homeModel.recruitOffline = ""
                homeModel.type = 0
                homeModel.page = 1
                homeModel.recruitType = "4"//全职:3 兼职:4
                bannerModel.province = app.province
                bannerModel.city = app.city
                bannerModel.area = app.district
                bannerModel.type = 5
                changeSelectStatus(5)
                clearGwData()
                province = app.province
                city = app.city
                viewModel.getShuffling(bannerModel)
                isGetPosition = true
                // Unlike initData, this path never restores a stored city code; it always requests
                // the district list after marking that the selection screen was reached from here.
                isGoSelectPositionActivity = true
                viewModel.getCityDistrict()

                if (app.isLogin()) {
                    if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
                        viewModel.upUserRegion("${app.nowLongitude},${app.nowLatitude}")
                    }
                }
            } else {
                goCitySelect()
            }
        }
    }

    /**
     * Current region picked by the user or restored from app; goCitySelect sends these to the area
     * picker, and initData copies them into homeModel.city and homeModel.area.
     */
    internal var mCityName = ""
    internal var mAreaName = ""
    internal var mCityCode = ""
    internal var mAreaCode = ""
    /**
     * Which sharing activity is active: "1" for the first kind, "2" for the second, empty when
     * none is open; onShareResult treats every value other than "1" as the second kind.
     */
    private var shareActivityType: String = ""

    /**
     * Opens the area picker for a result without overriding onActivityResult: a headless
     * GhostFragment is added to the host activity and given the intent, a new request code and the
     * callback object that receives the result.
     */
    internal fun goCitySelect() {
        val pairs = arrayOf<Pair<String, Any?>>(
            "city" to city,
            "province" to province,
            "cityCode" to mCityCode,
            "areaCode" to mAreaCode,
            "areaName" to mAreaName,
            "defaultCityCode" to app.cityCode,
        )
        // If the fragment is detached, activity is null and nothing is launched.
        activity?.let { activity ->
            val intent = Intent(activity, SelectAreaActivity::class.java).putExtras(*pairs)
            val fragment = GhostFragment()
            // The shared request code is bumped before use so each launch gets a code different
            // from the previous one.
            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
            fragment.init(
                ActivityMessenger.sRequestCode,
                intent,
                HomeQzFragmentGoCitySelectInlinedStartActivityForResultClosure(activity, fragment, intent, this)
            )
            // commitAllowingStateLoss lets the ghost fragment be added even after the activity
            // state was saved, at the cost of losing that transaction if the state is restored.
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun initListener() {
        // Loading states are ignored; only success or error changes anything, and an error with an
        // empty message is dropped without a toast.
        viewModel.activityQueryIsOpenData.observe(this) { state ->
            if (state !is VmState.Loading) {
                if (state is VmState.Success) {
                    val bean = state.data
                    if (bean != null) {
                        // Only the first element of whereActivityIsOpen is read: "1" selects the
                        // first activity flow, any other value the second, and an empty list means
                        // no activity, which goes straight to the resume prompt.
                        if (bean.whereActivityIsOpen.size > 0) {
                            LogUtils.v("xxx", bean.whereActivityIsOpen[0])
                            if (bean.whereActivityIsOpen[0] == "1") {
                                shareActivityType = "1"
                                checkNewWelfareDialog()
                            } else {
                                shareActivityType = "2"
                                checkNewWelfareTwoDialog()
                            }
                        } else {
                            shareActivityType = ""
                            showResumeDialog()
                        }
                    }
                } else if (state is VmState.Error) {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
            }
        }

        // Closing hides the ad's outer container view; the ad inside stays loaded.
        requireView().findViewById<TextView>(R.id.mclose).click {
            requireView().findViewById<RelativeLayout>(R.id.mExpressContainer_view).gone()
        }

        requireView().findViewById<TextView>(R.id.tv_position).click {
            val permissions = listOf(Permission.ACCESS_FINE_LOCATION)
            // With permission the picker opens at once; without it the position flow runs first
            // and reaches the picker only if no coordinates are available.
            if (XXPermissions.isGranted(mContext, permissions)) {
                goCitySelect()
            } else {
                getSelectPositionInfo()
            }
        }

        //点击全职
        requireView().findViewById<TextView>(R.id.tv_qz_selected).click {
            // The two full-time labels and the two part-time labels have identical handlers, so
            // whichever of a pair is visible does the same thing.
            isPartWork = false
            changeSelectTitle(1)
            homeModel.page = 1
            homeModel.recruitType = "3"
            homeModel.type = 0
            homeModel.educationType = ""
            // Switching between full-time and part-time clears every filter field, starts again at
            // page 1 with sort type 0, and re-enables load-more, which the no-more-data state from
            // the previous list may have disabled.
            homeModel.experience = ""
            homeModel.positionInfoName = ""  //子子职位
            homeModel.positionName = ""  //子职位
            homeModel.minSalary = ""  //最小薪资
            homeModel.maxSalary = ""
            homeModel.startDay = ""  //开始时间
            homeModel.endDay = ""
            homeModel.positionId = ""  //职位
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            // The 立招 sort button is hidden for full-time lists and shown again for part-time.
            requireView().findViewById<RelativeLayout>(R.id.rr_online).gone()
            clearGwData()
            getHomeGW()

            // Scrolling to the top keeps the refreshed list from opening mid-scroll at the
            // previous offset.
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(NestedScrollView.FOCUS_UP)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                .setNoMoreData(false)
        }
        requireView().findViewById<TextView>(R.id.tv_qz_unselect).click {
            isPartWork = false
            changeSelectTitle(1)
            homeModel.page = 1
            homeModel.recruitType = "3"
            homeModel.type = 0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""  //子子职位
            homeModel.positionName = ""  //子职位
            homeModel.minSalary = ""  //最小薪资
            homeModel.maxSalary = ""
            homeModel.startDay = ""  //开始时间
            homeModel.endDay = ""
            homeModel.positionId = ""  //职位
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            requireView().findViewById<RelativeLayout>(R.id.rr_online).gone()
            clearGwData()
            getHomeGW()

            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(NestedScrollView.FOCUS_UP)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                .setNoMoreData(false)
        }
        requireView().findViewById<TextView>(R.id.tv_jz_selected).click {
            isPartWork = true
            changeSelectTitle(0)
            homeModel.page = 1
            homeModel.recruitType = "4"//全职:3 兼职:4
            homeModel.type = 0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""  //子子职位
            homeModel.positionName = ""  //子职位
            homeModel.minSalary = ""  //最小薪资
            homeModel.maxSalary = ""
            homeModel.startDay = ""  //开始时间
            homeModel.endDay = ""
            homeModel.positionId = ""  //职位
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            requireView().findViewById<RelativeLayout>(R.id.rr_online).visible()
            clearGwData()
            getHomeGW()

            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(NestedScrollView.FOCUS_UP)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                .setNoMoreData(false)
        }
        requireView().findViewById<TextView>(R.id.tv_jz_unselect).click {
            isPartWork = true
            changeSelectTitle(0)
            homeModel.page = 1
            homeModel.recruitType = "4"//全职:3 兼职:4
            homeModel.type = 0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""  //子子职位
            homeModel.positionName = ""  //子职位
            homeModel.minSalary = ""  //最小薪资
            homeModel.maxSalary = ""
            homeModel.startDay = ""  //开始时间
            homeModel.endDay = ""
            homeModel.positionId = ""  //职位
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            requireView().findViewById<RelativeLayout>(R.id.rr_online).visible()
            clearGwData()
            getHomeGW()

            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(NestedScrollView.FOCUS_UP)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                .setNoMoreData(false)
        }

        //推荐
        requireView().findViewById<RelativeLayout>(R.id.rr_suggest).click {
            // Each sort button passes its own tab index to changeSelectStatus and sets its own
            // query type: 6 for 推荐, 4 for 立招, 3 for 最新.
            changeSelectStatus(0)
            homeModel.page = 1
            homeModel.type = 6
            // clearHomeSortData wipes the filter fields but keeps the current full-time or
            // part-time choice, so a sort change stays within the same list kind.
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                .setNoMoreData(false)
            getHomeGW()
        }
        //立招
        requireView().findViewById<RelativeLayout>(R.id.rr_online).click {
            changeSelectStatus(1)
            homeModel.page = 1
            homeModel.type = 4
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                .setNoMoreData(false)
            getHomeGW()
        }
        //最新
        requireView().findViewById<RelativeLayout>(R.id.rr_new).click {
            changeSelectStatus(2)
            homeModel.page = 1
            homeModel.type = 3
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                .setNoMoreData(false)
            getHomeGW()
        }
        //附近
        requireView().findViewById<RelativeLayout>(R.id.rr_near).click(HomeQzFragmentInitListenerClosure11(this))

        //筛选
        requireView().findViewById<RelativeLayout>(R.id.rr_sx).click(HomeQzFragmentInitListenerClosure12(this))

        //扫码
        requireView().findViewById<ImageView>(R.id.go_scan).click {
            // Scanning needs a login; logged-in users trigger a share-info request whose response
            // is handled by the shareInfoData observer.
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                viewModel.shareInfo()
            }
        }

        //列表子项点击
        userAdapter.addChildClickViewIds(R.id.img_jd)
        userAdapter.setOnItemChildClickListener(HomeQzFragmentInitListenerInlinedApplyLambda1(this))
        //列表点击事件
        userAdapter.setOnItemClickListener(HomeQzFragmentInitListenerInlinedApplyLambda2(this))

        requireView().findViewById<MoveImageView>(R.id.tcv_select).apply {
            click {
                //返回顶部
                requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(NestedScrollView.FOCUS_UP)
            }
        }

        requireView().findViewById<XUIRelativeLayout>(R.id.scan_view).click(HomeQzFragmentInitListenerClosure16(this))

        requireView().findViewById<ImageView>(R.id.img_clear).click {
            requireView().findViewById<TextView>(R.id.tv_search).text = ""
            requireView().findViewById<TextView>(R.id.tv_search_content).visible()
            requireView().findViewById<TextView>(R.id.tv_search).gone()
            // Clearing the keyword resets paging to page 1 before refetching, so the unfiltered
            // list starts from its first page.
            homeModel.keyword = ""
            homeModel.page = 1
            getHomeGW()
            requireView().findViewById<ImageView>(R.id.img_clear).gone()
        }
        // The floating activity icon needs a login before it opens the first activity screen.
        requireView().findViewById<ImageView>(R.id.img_zt_icon).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                startActivity<ShareHelpActivity>()
            }
        }

        // i1 is the new vertical scroll offset; only that value is read, and other fields decide
        // what is shown.
        requireView().findViewById<NestedScrollView>(R.id.ns_view).setOnScrollChangeListener { view: NestedScrollView?, i: Int, i1: Int, i2: Int, i3: Int ->

            if (i1 > 425) {
                if (isLinkActivity) {
                    requireView().findViewById<ImageView>(R.id.img_zt_icon)
                        .setImageResource(R.mipmap.home_zt_icon2)
                } else {
                    requireView().findViewById<ImageView>(R.id.img_zt_icon)
                        .setImageResource(R.mipmap.home_zt_icon)
                }
                isAnimalOpen = true

                if (isLinkActivity) {
                    // Visibility is checked first so the view is only changed when its state
                    // actually differs.
                    if (requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visibility == View.GONE) {
                        requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visible()
                    }
                } else {
                    if (requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visibility == View.VISIBLE) {
                        requireView().findViewById<RelativeLayout>(R.id.rr_time_show).gone()
                    }
                }
            } else {
                // At or above the top region the countdown bar is always hidden and the default
                // icon restored.
                if (requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visibility == View.VISIBLE) {
                    requireView().findViewById<RelativeLayout>(R.id.rr_time_show).gone()
                }

                requireView().findViewById<ImageView>(R.id.img_zt_icon)
                    .setImageResource(R.mipmap.home_zt_icon)
                isAnimalOpen = false
            }
        }
    }

    var hideAnimator: ObjectAnimator? = null
    var showAnimator: ObjectAnimator? = null
    internal var isAnimalOpen = false
    /**
     * Shared by hideImage and showImage: hideImage starts only from state 0, and showImage puts
     * the state back to 0 when its animation starts.
     */
    internal var isHideAnimatorStatus = 0
    //0表示展开状态
    //1表示收缩动画播放中
    //2表示收缩动画已播放

    private fun hideImage() {
        if (hideAnimator == null) {
            // The hide animator is created once and slides the icon right by 53 dp, converted to
            // pixels.
            hideAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.img_zt_icon), "translationX", dp2px(53f).toFloat())
        }
        // Cancelling the show animation first stops the two animations from fighting over
        // translationX.
        showAnimator?.cancel()
        hideAnimator?.duration = 600
        // Starting only from state 0 means repeated calls while the icon is sliding out or already
        // hidden do not restart the slide.
        if (isHideAnimatorStatus == 0) {
            hideAnimator?.start()
        }
        hideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animal: Animator?) {
                isHideAnimatorStatus = 1
            }

            override fun onAnimationCancel(animal: Animator?) {
            }

            override fun onAnimationEnd(animal: Animator?) {
                isHideAnimatorStatus = 2
            }

            override fun onAnimationRepeat(animal: Animator?) {
            }
        })
    }

    /**
     * Slides the icon back to translationX 0 after cancelling any hide in progress; state returns
     * to 0 as soon as the show starts, so a later hideImage can run again.
     */
    private fun showImage() {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.img_zt_icon), "translationX", 0f)
        }
        hideAnimator?.cancel()
        showAnimator?.duration = 600
        showAnimator?.start()
        showAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animal: Animator?) {
                isHideAnimatorStatus = 0
            }

            override fun onAnimationCancel(animal: Animator?) {
            }

            override fun onAnimationEnd(animal: Animator?) {
            }

            override fun onAnimationRepeat(animal: Animator?) {
            }

        })
    }

    /**
     * Debounces showing the icon: each call cancels the pending timer and starts a new 300 ms one,
     * so after a burst of calls the icon appears only 300 ms after the last call.
     */
    private fun lastPosUpdate() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(300, 300) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // onFinish uses requireView, which is why onDestroyView cancels this timer before the
            // view goes away.
            override fun onFinish() {
                requireView().findViewById<ImageView>(R.id.img_zt_icon)
                    .visible() //展示图片
            }

        }
        countDownTimer?.start()
    }

    override fun onResume() {
        app.isLogin()
        updateIsMember()
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            app.isLogin()
        }
    }

    var lastTime = 0L //最后查询小助手的时间
    val minTime = 200L //两次查询的最小间隔

    /**
     * Throttles activity checks: a call runs only if more than 200 ms passed since the last one
     * that ran. Example: calls at 1000 and 1150 ms, where only the first runs; a call at 1201 ms
     * runs again. lastTime starts at 0, so the first call always runs.
     */
    private fun queryActivityIsOpen() {
        val now = System.currentTimeMillis()
        if (now - lastTime > minTime) {
            lastTime = now
            viewModel.activityQueryIsOpen()
        }
    }

    internal var newWelfareDialog: NewWelfareDialog? = null
    /**
     * Recruit id received from the updateQzSingleData bus event; oneFrontPage refetches that
     * single item.
     */
    internal var mCurretRecruitId = ""

    internal var newWelfareTwoDialog: NewWelfareTwoDialog? = null

    internal fun checkNewWelfareDialog() {
        // The request is made only while the host activity's selected tab index is 0 and a
        // position has been set, since it sends the app's latitude and longitude.
        if ((mContext as MainActivity).currentSelectPosition == 0 && isGetPosition) {
            Log.e("qz_home", "qz_home====isRequestActivity")
            viewModel.recordActivities(app.latitude.toString(), app.longitude.toString())
        }
    }

    internal fun checkNewWelfareTwoDialog() {
        if ((mContext as MainActivity).currentSelectPosition == 0 && isGetPosition) {
            Log.e("qz_home", "qz_home====isRequestActivity222")
            viewModel.recordActivitiesTwo(app.latitude.toString(), app.longitude.toString())
        }
    }

    //展示简历在其他界面的dialog还要弹出吗
    internal fun showResumeDialog() {
        // The prompt is requested only when the stored is_qz_home_launch flag is false and the
        // user is logged in; the existing dialog is dismissed and skill details are re-requested,
        // with the response handled by the skillDetailData observer.
        if (!SPUtils.getInstance()
                .getBoolean("is_qz_home_launch", false) && app.isLogin()
        ) {
            dialog?.dismiss()
            viewModel.skillDetail()
        }
    }

    //当前列表
    fun oneFrontPage() {
        // Needs both a login and a recruit id; the response updates just the matching row in
        // oneFrontPageData.
        if (app.isLogin() && mCurretRecruitId != "") {
            viewModel.oneFrontPage(
                mCurretRecruitId,
                app.latitude.toString(),
                app.longitude.toString()
            )
        }
    }

    internal fun showActivityTip(isOpen: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.rr_activity_tip).gone()
    }

    private var mjob: Job? = null
    /**
     * A job is started only when none is running, so repeated calls never stack timers; it is
     * cleared on logout and in onDestroyView, which lets a later call start a new one. The closure
     * runs with an interval argument of 1000.
     */
    private fun startTime() {
        if (mjob == null) {
            mjob = Run.onIOInterval(HomeQzFragmentStartTimeClosure(this), 1000)
        }
    }

    /**
     * Remaining countdown seconds; set from the second activity's end time and passed to the
     * second share menu dialog.
     */
    internal var mTime = 10
    var mHour: String = ""
    var mMinutes: String = ""
    var mSecond: String = ""

    /**
     * Splits a second count into zero-padded hour, minute and second strings and writes them to
     * the three countdown views. Example: 3725 leaves 125 after removing whole hours, giving hour
     * 1, then 2 minutes and 5 seconds, shown as "01", "02", "05". Below 3600, for example 125, the
     * hour stays "00" and the result is "00", "02", "05".
     */
    internal fun timeConversion(time: Int) {
        // Start from the remainder after whole hours so the branches below only split minutes and
        // seconds.
        var mTime: Int = time % 3600
        var hour = 0
        var minute = 0
        var second = 0
        if (time > 3600) {
            hour = time / 3600
            if (mTime != 0) {
                if (mTime > 60) {
                    minute = mTime / 60
                    mTime %= 60
                    if (mTime != 0) {
                        second = mTime
                    }
                } else {
                    minute = 0
                    second = mTime
                }
            }
        } else {
            minute = time / 60
            mTime %= 60
            if (mTime != 0) {
                second = mTime
            }
        }
        // Single digits get a leading zero; a zero hour always shows as "00".
        if (hour > 0) {
            if (hour < 10) {
                mHour = "0$hour"
            } else {
                mHour = hour.toString()
            }
        } else {
            mHour = "00"
        }
        if (minute < 10) {
            mMinutes = "0$minute"
        } else {
            mMinutes = minute.toString()
        }
        if (second < 10) {
            mSecond = "0$second"
        } else {
            mSecond = second.toString()
        }
        requireView().findViewById<TextView>(R.id.tv_hour).text = mHour
        requireView().findViewById<TextView>(R.id.tv_minutes).text = mMinutes
        requireView().findViewById<TextView>(R.id.tv_second).text = mSecond
    }

    /**
     * Raw buttonState from the second activity; the confirm action in showActivityTwoDialog
     * branches on "1", "2" and "3".
     */
    private var activityTwoStatus: String = ""

    fun initMonitor() {
        viewModel.activityRuleData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.exchangeRecordModelData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.getNoviceExchangeRecordModelData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure3(this, this))

        viewModel.getActivityRecordData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure4(this, this))

        //活动1
        viewModel.recordActivitiesData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure(this))

        // Handles the second activity's state: fills the countdown, the share links and the button
        // state, then decides between the activity dialog and the resume prompt.
        viewModel.recordActivitiesTwoData.observe(this) { state ->
            if (state !is VmState.Loading) {
                if (state is VmState.Success) {
                    val data = state.data
                    if (data != null) {
                        // isClose equal to "2" is treated here as the activity being open for
                        // sharing.
                        val shareOpen = data.isClose == "2"
                        //倒计时时间
                        mTime = TimeAnalyseUtils.getEndTime(data.time)
                        //按钮状态
                        isLinkActivity = data.buttonState == "2"
                        // buttonState "2" also turns on isLinkActivity, which switches the
                        // floating icon and shows the countdown bar in the scroll listener.
                        activityTwoStatus = data.buttonState
                        applyId = data.applyId ?: ""
                        h5Link = data.h5Link
                        appletsLink = data.appletsLink
                        shareCopy = data.shareCopy
                        // With buttonState "1" the dialog shows on every result; for other states
                        // it shows only while app.isFirstShareShow is true, and that flag is then
                        // cleared so it shows once until it is reset.
                        if (shareOpen) {
                            //展示活动弹窗
                            if (data.buttonState == "1") {
                                showActivityTwoDialog(data)
                            } else if (app.isFirstShareShow) {
                                app.isFirstShareShow = false
                                showActivityTwoDialog(data)
                            }
                        } else {
                            //展示简历dialog
                            showResumeDialog()
                        }
                    }
                } else if (state is VmState.Error) {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
            }
        }

        //领取按钮
        viewModel.activityApplyData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure5(this, this))

        viewModel.activityApplyTwoData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure6(this, this))


        viewModel.getCityDistrictData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure7(this, this))

        viewModel.updateOrderStatusQzData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure8(this, this))

        viewModel.getResumeData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure9(this, this))
        viewModel.skillDetailData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure10(this, this)) //查询个人简历信息

        //查询活动是开启还是关闭
        viewModel.activityQueryTeamIsOpenData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure3(this))

        viewModel.nowOrderData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure11(this, this))

        //报名成功
        viewModel.putInsetapplytemporaryjobData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverFragmentErrorClosure(this, this))

        viewModel.collectJobData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure12(this, this))

        viewModel.insetCastresumeData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure13(this, this))

        //用户信息
        viewModel.userData.observe(
            this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure14(
                this,
                this, this
            )
        )

        //banner
        viewModel.shufflingData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure4(this))
        //根据用户信息  判断是否可在此岗位工作
        viewModel.judgeTeamWorkData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure15(this, this))

        //分享
        viewModel.shareInfoData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure5(this))

        viewModel.informationData.observe(this, HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure16(this, this))

        viewModel.qzIsMemberData.observe(this) { state ->
            if (state !is VmState.Loading) {
                if (state is VmState.Success) {
                    val data = state.data
                    // An empty string stands for "unknown" when the response carries no data.
                    isOpenQzMember = data?.isValid ?: ""
                } else if (state is VmState.Error) {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
            }
        }

        viewModel.oneFrontPageData.observe(this) { state ->
            if (state !is VmState.Loading) {
                if (state is VmState.Success) {
                    val data = state.data
                    if (data != null) {
                        // The first row with the same recruitId is replaced and the whole adapter
                        // refreshed; if no row matches, the list is left unchanged.
                        try {
                            for (index in 0 until userLists.size) {
                                if (userLists[index].recruitId == data.recruitId) {
                                    userLists[index] = data
                                    userAdapter.notifyDataSetChanged()
                                    return@observe
                                }
                            }
                            return@observe
                        } catch (e: Exception) {
                        }
                    }
                } else if (state is VmState.Error) {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
            }
        }

        // Other screens post a recruit id on this channel; it is stored and the single item is
        // refetched so the list row reflects changes made elsewhere.
        ElegantBus.getDefault("updateQzSingleData")
            .observe(this, object : ObserverWrapper<Any>() {
                override fun onChanged(value: Any?) {
                    mCurretRecruitId = value.toString()
                    oneFrontPage()
                }
            })

        ElegantBus.getDefault("wo")
            .observe(this, object : ObserverWrapper<Any>() {
                override fun onChanged(value: Any?) {
                    if (value is String) {
                        // Only the two exact strings for login success and logout are handled; any
                        // other value on this channel is ignored.
                        if (value == "登录成功" || value == "退出登录") {
                            //登录
                            if (value == "退出登录") {
                                // On logout the cached first welfare dialog is dropped, the timer
                                // job stopped, the activity tip hidden and the first-share flag
                                // reset so the popup can appear again after the next login.
                                newWelfareDialog = null
                                if (mjob != null) {
                                    mjob?.cancel()
                                    mjob = null
                                }
                                requireView().findViewById<RelativeLayout>(R.id.rr_activity_tip).gone()

                                app.isFirstShareShow = true
                            } else {
                                val permissions = listOf(Permission.ACCESS_FINE_LOCATION)
                                // After login without location permission, the app-level
                                // isShowHomeTab is called before the activity check.
                                if (!XXPermissions.isGranted(mContext, permissions)) {
                                    app.isShowHomeTab()
                                }
                                queryActivityIsOpen()
                            }
                            // Both login and logout refetch the list and the membership state,
                            // since results can depend on who is signed in.
                            getHomeGW()
                            updateIsMember()
                        }
                    }
                }
            })

    }

    /**
     * Share data copied from the second activity's response; the share menus read these when they
     * are built.
     */
    internal var applyId: String = ""
    internal var h5Link = ""
    internal var appletsLink = ""
    internal var shareCopy = ""

    /**
     * Set from the activity's applyId in showActivityTwoDialog and sent with the share-record
     * request.
     */
    internal var ruleId: String = "" //活动id
    internal var mList: MutableList<noviceExchangeRecordList> = arrayListOf()


    /**
     * Gates onLoadMore; while it is false, load-more ends immediately with the no-more-data state.
     */
    internal var hasMore = true
    /**
     * Tab highlight: every call first resets all four tabs to grey and normal backgrounds, then
     * applies the chosen case. Indexes 0 to 3 highlight one sort tab and reset the filter button;
     * 4 marks only the filter button as active and leaves its title text unchanged; any other
     * value, such as 5, just resets the filter button, so no tab is highlighted.
     */
    fun changeSelectStatus(position: Int) {
        try {
            requireView().findViewById<TextView>(R.id.tv_sx1)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx2)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx3)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx4)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<RelativeLayout>(R.id.rr_suggest)
                .setBackgroundResource(R.drawable.home_qz_shape_normal)
            requireView().findViewById<RelativeLayout>(R.id.rr_online)
                .setBackgroundResource(R.drawable.home_qz_shape_normal)
            requireView().findViewById<RelativeLayout>(R.id.rr_new)
                .setBackgroundResource(R.drawable.home_qz_shape_normal)
            requireView().findViewById<RelativeLayout>(R.id.rr_near)
                .setBackgroundResource(R.drawable.home_qz_shape_normal)
            when (position) {
                0 -> {   //推荐
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx1)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    requireView().findViewById<RelativeLayout>(R.id.rr_suggest)
                        .setBackgroundResource(R.drawable.home_qz_shape_selected)
                }
                1 -> {
                    //立招
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx2)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    requireView().findViewById<RelativeLayout>(R.id.rr_online)
                        .setBackgroundResource(R.drawable.home_qz_shape_selected)
                }
                2 -> {
                    //最新
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx3)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    requireView().findViewById<RelativeLayout>(R.id.rr_new)
                        .setBackgroundResource(R.drawable.home_qz_shape_selected)
                }
                3 -> {   //附近
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)

                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx4)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    requireView().findViewById<RelativeLayout>(R.id.rr_near)
                        .setBackgroundResource(R.drawable.home_qz_shape_selected)
                }
                // The filter case sets only the background, colour and icon, so whatever title the
                // filter screen wrote stays visible.
                4 -> {    //筛选
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sxed_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FA6400"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon)
                }
                else -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every list fetch sends the shared homeModel as it stands; callers must set the page and
     * filters before calling.
     */
    internal fun getHomeGW() {
        viewModel.getHomeUsers(homeModel)
    }

    /**
     * Refresh restarts from page 1 and also reloads the banner, so both sections update together.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        homeModel.page = 1
        getHomeGW()
        viewModel.getShuffling(bannerModel)
        updateIsMember()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with page 2 loaded and more available, the next load-more asks for page 3; once
        // hasMore is false, it only finishes the load-more with no data.
        if (hasMore) {
            homeModel.page = homeModel.page + 1
            getHomeGW()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    internal var mContent = ""
    internal val editGwModel: EditQzSelectModel by lazy(HomeQzFragmentEditGwModelClosure2)
    /**
     * Resets the filter-screen selections held in editGwModel, including its selected-position
     * list, so the next filter session starts empty.
     */
    fun clearGwData() {
        editGwModel.payMethod = ""
        editGwModel.recruitType = ""
        editGwModel.leftName = ""  //职位名称
        editGwModel.educationType = ""
        editGwModel.recruitWork = ""//招工时间
        editGwModel.experience = ""
        editGwModel.max_salary = ""
        editGwModel.min_salary = ""
        editGwModel.startDay = ""
        editGwModel.endDay = ""
        editGwModel.gwSelectModel.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1025 is only checked for the install and storage permission grant, and a
        // success toast is shown when both are granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(mContext, Permission.REQUEST_INSTALL_PACKAGES, Permission.MANAGE_EXTERNAL_STORAGE)) {
                showToast("自动安装权限授权成功")
            }
        }
    }

    /**
     * Index 0 shows the part-time label as selected and the full-time one as unselected; 1 does
     * the reverse; other values leave the labels untouched.
     */
    private fun changeSelectTitle(position: Int) {
        when (position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_qz_unselect).visible()
                requireView().findViewById<TextView>(R.id.tv_jz_selected).visible()
                requireView().findViewById<TextView>(R.id.tv_jz_unselect).gone()
                requireView().findViewById<TextView>(R.id.tv_qz_selected).gone()
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_qz_unselect).gone()
                requireView().findViewById<TextView>(R.id.tv_jz_selected).gone()
                requireView().findViewById<TextView>(R.id.tv_jz_unselect).visible()
                requireView().findViewById<TextView>(R.id.tv_qz_selected).visible()
            }
        }
    }

    /**
     * 获取城市编码
     */
    private fun getCityCode(): String {
        // The default is returned when the bundled JSON is missing or empty, or no matching
        // province and city are found.
        var defaultCityCode = "330400"
        val provinceBeanList = ArrayList<ProvinceBean>()
        val provinceLists: MutableList<ProvinceBean>? = Gson().fromJson(
            utils.getJson(mContext, "city_local_city.json"),
            HomeQzFragmentGetCityCodeTypeClosure().type
        )

        if (provinceLists == null || provinceLists.isEmpty()) {
            return defaultCityCode
        }
        provinceBeanList.addAll(provinceLists)
        if (provinceBeanList.isEmpty()) return defaultCityCode
        // Only the first province whose name contains app.province is searched; the city must
        // match app.city exactly, and the outer break stops the search even when no city in that
        // province matches.
        for (i in provinceBeanList.indices) {
            if (provinceBeanList[i].name.contains(app.province)) {
                for (j in provinceBeanList[i].cityList.indices) {
                    if (provinceBeanList[i].cityList[j].name == app.city) {
                        defaultCityCode = provinceBeanList[i].cityList[j].id
                        break
                    }
                }
                break
            }
        }
        return defaultCityCode
    }

    fun strToDate(strDate: String?): Date? {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match yyyy-MM-dd.
        return SimpleDateFormat("yyyy-MM-dd").parse(strDate, ParsePosition(0))
    }

    private fun getTime(date: Date): String {
        // Formats a date in the year, month, day pattern used by the Chinese labels.
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }

    internal fun clearHomeSortData() {
        // Keeps full-time ("3") as it is; any other value is forced to part-time ("4").
        if (homeModel.recruitType != "3") {
            homeModel.recruitType = "4"
        }
        homeModel.sex = ""
        homeModel.educationType = ""
        homeModel.experience = ""
        homeModel.positionInfoName = ""  //子子职位
        homeModel.positionName = ""  //子职位
        homeModel.minSalary = ""  //最小薪资
        homeModel.maxSalary = ""
        homeModel.startDay = ""  //开始时间
        homeModel.endDay = ""
        homeModel.positionId = ""  //职位
        homeModel.ageScope = ""
        homeModel.recruitOffline = ""
    }

    override fun onDestroyView() {
        dismissLoadingDialog()
        // The timer and the interval job both touch views, so they are stopped before the view is
        // destroyed.
        countDownTimer?.cancel()
        if (mjob != null) {
            mjob?.cancel()
            mjob = null
        }
        super.onDestroyView()
    }

    internal fun shareMenuDialog() {
        // The share link is rebuilt on each call from the current user id, so it follows whichever
        // user is logged in.
        h5Link = "https://share.example/invite/?inviteUserId=" + app.mauserId
        ShareHelpMenuDialog(
            mContext,
            (context as MainActivity).viewModel,
            applyId,
            1,
            {
                // The three actions are, in order, share as a mini program, share a link to the
                // timeline, and copy the link to the clipboard.
                WeChatShareUtil.shareWxMini(mContext, shareCopy, appletsLink, wxHelpUtils.getThumbMini())
            },
            {
                link = WeChatShareUtil.Link(mContext, shareCopy, h5Link, R.mipmap.icon, shareCopy)
                WeChatShareUtil.shareLinkToCircle(mContext, link)
            },
            {
                (mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = h5Link
                showToast("复制成功")
            }
        ).show()
        // Registering the share listener after the dialog is shown sends the outcome of whichever
        // share the user picks to onShareResult.
        WeChatShareUtil.setOnWXShareListener(OnWXShareListener { isSuccess ->
            onShareResult(isSuccess)
        })
    }

    /**
     * Same flow as shareMenuDialog for the second activity, but it also passes the remaining
     * countdown seconds and uses the second activity's thumbnail.
     */
    internal fun shareMenuTwoDialog() {
        h5Link = "https://share.example/invite/?inviteUserId=" + app.mauserId
        ShareHelpMenuTwoDialog(
            mContext,
            (context as MainActivity).viewModel,
            applyId,
            mTime,
            "1",
            {
                WeChatShareUtil.shareWxMini(mContext, shareCopy, appletsLink, wxHelpUtils.getThumbMiniTwo())
            },
            {
                link = WeChatShareUtil.Link(mContext, shareCopy, h5Link, R.mipmap.icon, shareCopy)
                WeChatShareUtil.shareLinkToCircle(mContext, link)
            },
            {
                (mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = h5Link
                showToast("复制成功")
            }
        ).show()
        WeChatShareUtil.setOnWXShareListener(OnWXShareListener { isSuccess ->
            onShareResult(isSuccess)
        })
    }

    //分享结果回调：跳转对应活动页并关闭活动弹窗
    private fun onShareResult(isSuccess: Boolean) {
        // Routes by activity kind: "1" opens the first activity screen and closes its dialog, any
        // other value opens the second; both then re-check the resume prompt and toast the share
        // result.
        if (shareActivityType == "1") {
            startActivity<ShareHelpActivity>()
            newWelfareDialog?.dismiss()
            showResumeDialog()
            if (isSuccess) {
                showToast("分享成功")
            } else {
                showToast("分享失败")
            }
        } else {
            startActivity<ShareHelpTwoActivity>()
            newWelfareTwoDialog?.dismiss()
            showResumeDialog()
            if (isSuccess) {
                showToast("分享成功")
            } else {
                showToast("分享失败")
            }
        }
    }

    fun showActivityTwoDialog(it: ShareHelpTwoModel) {
        // The rule id is refreshed on every call, including when the existing dialog is reused.
        ruleId = it.applyId ?: ""
        // The dialog is built once; later results only push new data into it through setDataShow.
        if (newWelfareTwoDialog == null) {
            newWelfareTwoDialog = NewWelfareTwoDialog(
                mContext,
                it,
                0,
                { isConfirm: Boolean ->
                    if (isConfirm) {
                        // Confirm does different things by button state: "1" applies for the
                        // activity and allows the popup again, "2" opens the share menu, "3"
                        // closes the dialog and opens the activity screen; other states do
                        // nothing.
                        when (activityTwoStatus) {
                            "1" -> {
                                app.isFirstShareShow = true
                                viewModel.activityApplyTwo(app.latitude.toString(), app.longitude.toString())
                            }
                            "2" -> {
                                shareMenuTwoDialog()
                            }
                            "3" -> {
                                newWelfareTwoDialog?.dismissDialog()
                                startActivity<ShareHelpTwoActivity>()
                            }
                        }
                    } else {
                        // Declining the activity falls through to the resume prompt.
                        showResumeDialog()
                    }
                },
                {
                    viewModel.activityRule()
                },
                {
                    viewModel.getShareRecord(ruleId)
                }
            )
        } else {
            newWelfareTwoDialog?.setDataShow(it, true)
        }
        // The dialog is updated regardless but only shown while the host's selected tab index is
        // 0.
        if ((mContext as MainActivity).currentSelectPosition == 0) {
            newWelfareTwoDialog?.show()
        }
    }

    fun updateIsMember() {
    }

    override fun initViewModel() {
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.home_qz
    }

    private var mTTAdNative: TTAdNative? = null
    private var mCodeId = "YOUR_AD_CODE_ID"
    private fun loadBannerAd(codeId: String) {
        // Asks for one banner ad sized to the full screen width in dp and 100 dp high.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity).toFloat(), 100F)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        // On a load error the ad container is emptied so no stale ad remains.
        mTTAdNative!!.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                view?.findViewById<FrameLayout>(R.id.mExpressContainer)?.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty list or a null first entry ends the load without showing anything.
                if (ads.isEmpty() || ads[0] == null) {
                    return
                }
                val ad = ads[0]
                // The carousel interval is 30 * 4 * 1000 = 120000 ms; listeners are attached
                // before render so the render-success callback is caught.
                ad.setSlideIntervalTime(30 * 4 * 1000)
                bindAdListener(ad)
                ad.render()
            }
        })
    }

    private fun bindAdListener(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // The render callback can arrive after the view is destroyed; returning when view
                // is null avoids touching a missing layout.
                val root = this@homeQzFragment.view ?: return
                // The container is emptied before adding so only one ad view is ever shown.
                root
                    .findViewById<FrameLayout>(R.id.mExpressContainer)
                    .removeAllViews()
                root
                    .findViewById<FrameLayout>(R.id.mExpressContainer).addView(view)
            }

            override fun onAdClicked(view: View, type: Int) {}
            override fun onAdShow(view: View, type: Int) {}
            override fun onRenderFail(view: View, msg: String, code: Int) {}
        })
        // The dislike callback is always bound; the download listener below is added only for
        // download-type ads.
        bindDislike(ad, false)
        //下载类广告才设置下载监听
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        ad.setDownloadListener(HomeQzFragmentBindAdListenerClosure2())

    }

    /**
     * '不喜欢'反馈
     */
    private fun bindDislike(ad: TTNativeExpressAd, customStyle: Boolean) {
        ad.setDislikeCallback(
            mContext as Activity,
            object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {}
                // Choosing any dislike reason removes the ad from the container.
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    requireView().findViewById<FrameLayout>(R.id.mExpressContainer)
                        .removeAllViews()
                }

                override fun onCancel() {}
            })
    }
}
