/*
 * Builds and drives a home screen that resolves a region, shows a module grid, a service grid, a
 * rolling list of consultation items, a message indicator and an express banner ad. Location comes
 * either from fixed defaults written into app, when fine-location permission is missing, or from
 * the isGetPosition callback; the result is copied into the region fields and bannerModel before
 * dataViewModel requests are sent. Responses arrive only through the observers registered in
 * initMonitor, which fill mModuleList and mInfoList and can start the roll timer. viewModel is
 * lateinit, so initViewModel must run before any method that touches it. The timer is cancelled in
 * onDestroyView.
 */
package uni.UNIAF9CAB0.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.getScreenWidth
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.widthAndHeight
import com.zensatra.base.state.VmState

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accuntZpModel.AccountBossJsListActivity
import uni.UNIAF9CAB0.accuntZpModel.AccountBossJzActivity
import uni.UNIAF9CAB0.accuntZpModel.BossBookkeepingActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.SelectAreaTownActivity
import uni.UNIAF9CAB0.activity.apply.myApplyListActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceZpActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.activity.order.orderListActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.activity.set.systemActivity
import uni.UNIAF9CAB0.activity.sort.ModuleSortActivity
import uni.UNIAF9CAB0.adapter.HomeInfoAdapter
import uni.UNIAF9CAB0.adapter.HomeModuleAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.inviteSettled.HomeDecorationServiceActivity
import uni.UNIAF9CAB0.inviteSettled.HomeEconomicsServiceActivity
import uni.UNIAF9CAB0.model.CustomItemModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.InfoListModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.utils.TTAdManagerHolder
import uni.UNIAF9CAB0.utils.UIUtils
import uni.UNIAF9CAB0.utils.isGetPosition
import uni.UNIAF9CAB0.view.DevelopingDialog
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.view.MyRecyclerView
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * Implementing OnRefreshListener lets the srl_content pull-down call onRefresh, which reruns
 * getHomeData with whatever region is currently stored.
 */
class homeZpNewFragment :  MyBaseFragment(), OnRefreshListener {

    /**
     * One request object is reused for every getShuffling call; its province, city, area and type
     * are overwritten before each request, and getHomeData resends whatever it last held.
     */
    private val bannerModel: homeDataModel by lazy(HomeZpNewFragmentBannerModelClosure2)
    internal lateinit var viewModel: dataViewModel
    /**
     * province and city mirror app values and are passed as extras to SelectAreaTownActivity; the
     * m* names and codes below are copied from app only when app.cityCode is non-empty.
     */
    internal var province: String = ""
    internal var city: String = ""
    internal var mCityName: String = ""
    internal var mAreaName: String = ""
    internal var mTownName: String = ""
    internal var mCityCode: String = ""
    internal var mAreaCode: String = ""
    internal var mTownCode: String = ""
    /**
     * Set to true only in getSelectPositionInfo, right before getCityDistrict; nothing in this
     * class resets it.
     */
    internal var isGoSelectPositionActivity: Boolean = false
    /**
     * Created on the first tap that needs it (function type "4" or an unknown type) and reused
     * afterwards.
     */
    private var developingDialog: DevelopingDialog? = null


    /**
     * mModuleAdapter is built over this same list, so click positions index straight into it.
     */
    val mModuleList: MutableList<HomeCustomFunctionMoreModel.FunctionBean> = ArrayList()
    internal val mModuleAdapter: HomeModuleAdapter by lazy { HomeModuleAdapter(mModuleList) }

    /**
     * Passed to loadBannerAd as the AdSlot code id.
     */
    private var mCodeId = "YOUR_BANNER_CODE_ID"
    /**
     * loadBannerAd dereferences this with !!, so initView must create it before the ad request.
     */
    private var mTTAdNative: TTAdNative? = null
    /**
     * Picks the location source. If fine-location permission is missing, fixed defaults are
     * written into app and the requests are sent with them; otherwise getPositionInfo takes over.
     * Any exception is caught and printed, so a failure leaves the screen empty instead of
     * crashing.
     */
    override fun initData() {
        try {
            val permissionList = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (!XXPermissions.isGranted(mContext, permissionList)) {
                // The fallback values go into the shared app object, so every later read of
                // app.province, app.city, app.district or the coordinates in this class sees them.
                app.longitude = 120.828825
                app.province = "浙江省"
                app.city = "嘉兴市"
                app.district = "南湖区"
                app.street = "大桥镇"
                app.address = "示例大道8号"
                app.latitude = 30.742682
                bannerModel.province = app.province
                bannerModel.city = app.city
                // Every path that fills bannerModel sets the same type value 6.
                bannerModel.type = 6
                bannerModel.area = app.district
                province = app.province
                city = app.city
                viewModel.getShuffling(bannerModel)
                // A non-empty app.cityCode means a region is already known, so its names and codes
                // are copied in and home data is loaded at once; an empty code requests district
                // data through getCityDistrict, whose observer is registered in initMonitor.
                if (app.cityCode != "") {
                    mCityName = app.cityName
                    mAreaName = app.areaName
                    mTownName = app.townName
                    mCityCode = app.cityCode
                    mAreaCode = app.areaCode
                    mTownCode = app.townCode
                    // Shown as city name, a dot, then town name; for example, cityName "A" and
                    // townName "B" display "A.B".
                    requireView().findViewById<TextView>(R.id.tv_position).text = app.cityName + "." + app.townName
                    // Relies on the host being MainActivity. Here a failed cast is caught by the
                    // surrounding try.
                    getHomeData()
                    (context as MainActivity).oneLoginCheck()
                } else {
                    viewModel.getCityDistrict()
                }
            } else {
                getPositionInfo()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the info list and the scroll counter, then repeats the fallback branch of initData
     * inside the isGetPosition callback, using whatever values app holds when the callback runs.
     * Unlike getSelectPositionInfo, it does not notify mInfoAdapter after clearing.
     */
    private fun getPositionInfo() {
        mInfoList.clear()
        mScrollPosition = 0
        isGetPosition(requireContext()) {
            bannerModel.province = app.province
            bannerModel.city = app.city
            bannerModel.area = app.district
            bannerModel.type = 6
            province = app.province
            city = app.city
            viewModel.getShuffling(bannerModel)
            if (app.cityCode != "") {
                mCityName = app.cityName
                mAreaName = app.areaName
                mTownName = app.townName
                mCityCode = app.cityCode
                mAreaCode = app.areaCode
                mTownCode = app.townCode
                requireView().findViewById<TextView>(R.id.tv_position).text = app.cityName + "." + app.townName
                getHomeData()
                (context as MainActivity).oneLoginCheck()
            } else {
                viewModel.getCityDistrict()
            }
        }
    }

    /**
     * Reached from a tv_position tap when fine-location permission is not granted. If either
     * current coordinate is exactly 0.0 (for example, latitude 0.0 with longitude 120.8), the
     * manual picker opens. Otherwise the list is cleared and the adapter notified, the banner is
     * reloaded and district data is requested.
     */
    private fun getSelectPositionInfo() {

        isGetPosition(context = requireContext()) {
            if (app.nowLatitude == 0.0 || app.nowLongitude == 0.0) {
                goCitySelect()
            } else {
                mInfoList.clear()
                mInfoAdapter.notifyDataSetChanged()
                mScrollPosition = 0
                bannerModel.province = app.province
                bannerModel.city = app.city
                bannerModel.area = app.district
                bannerModel.type = 6
                province = app.province
                city = app.city
                viewModel.getShuffling(bannerModel)
                isGoSelectPositionActivity = true
                viewModel.getCityDistrict()
            }
        }
    }

    /**
     * Opens SelectAreaTownActivity for a result through a headless GhostFragment. The extras carry
     * the current selection plus app.cityCode as the default. Nothing happens when the fragment
     * has no activity.
     */
    internal fun goCitySelect() {
        val activity = activity
        if (activity != null) {
            val intent = Intent(activity, SelectAreaTownActivity::class.java).putExtras(
                "city" to city,
                "province" to province,
                "cityCode" to mCityCode,
                "areaCode" to mAreaCode,
                "areaName" to mAreaName,
                "defaultCityCode" to app.cityCode,
                "townCode" to mTownCode
            )
            // 通过GhostFragment启动页面并接收返回结果
            val fragment = GhostFragment()
            // Each launch takes a new request code from the shared ActivityMessenger counter,
            // incremented before init receives it.
            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
            // Result handling lives in the closure, which is given the activity, the ghost
            // fragment, the intent and this fragment.
            fragment.init(
                ActivityMessenger.sRequestCode,
                intent,
                HomeZpNewFragmentGoCitySelectInlinedStartActivityForResultClosure(activity, fragment, intent, this)
            )
            // The ghost fragment is added without a container. commitAllowingStateLoss lets the
            // commit go ahead even after state has been saved.
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }

    /**
     * Feeds the three-column service grid. The click handler maps positions 0 to 2 to fixed
     * categories, so the order of this list must match those branches.
     */
    private val itemServiceList: List<CustomItemModel> by lazy(HomeZpNewFragmentItemServiceListClosure2)
    /**
     * Order matters here: mTTAdNative is created before loadBannerAd uses it with !!, and both
     * adapters are attached before initMonitor registers the observers that fill them.
     */
    override fun initView() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        // Only pull-down refresh is active; load-more is turned off.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)

        setHeadVisibility(requireView().findViewById<RelativeLayout>(R.id.top_view))


        // Module grid with three columns; setList is given the same list the adapter was built on.
        requireView().findViewById<RecyclerView>(R.id.rv_sort_list).layoutManager = GridLayoutManager(mContext, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_sort_list).adapter = mModuleAdapter
        mModuleAdapter.setList(mModuleList)

        requireView().findViewById<RecyclerView>(R.id.rv_service_list).vertical(3).bindData<CustomItemModel>(
            itemServiceList, R.layout.my_service_grid_rv_item
        ) { holder, _, position ->
            holder.getView<View>(R.id.item_view).widthAndHeight(getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT)

            holder.setText(R.id.title, itemServiceList[position].title)
            holder.setImageResource(R.id.img, itemServiceList[position].image)
        }
        // Not logged in sends the user to loginActivity. Otherwise positions 0, 1 and 2 open
        // PushWorkActivityNew with a fixed pid and pName (for example, position 1 sends pid "45").
        // Any higher position does nothing.
        requireView().findViewById<RecyclerView>(R.id.rv_service_list).itemClick<CustomItemModel> { _, _, position ->
            if (!app.isLogin()) {

                activity?.let {
                    it.startActivity(Intent(it, loginActivity::class.java).putExtras())
                }
            } else {

                when (position) {
                    0 -> {
                        activity?.let {
                            it.startActivity(
                                Intent(it, PushWorkActivityNew::class.java).putExtras(
                                    "pid" to "395",
                                    "pName" to "家庭保洁",
                                )
                            )
                        }
                    }
                    1 -> {
                        activity?.let {
                            it.startActivity(
                                Intent(it, PushWorkActivityNew::class.java).putExtras(
                                    "pid" to "45",
                                    "pName" to "工厂工人",
                                )
                            )
                        }
                    }
                    2 -> {
                        activity?.let {
                            it.startActivity(
                                Intent(it, PushWorkActivityNew::class.java).putExtras(
                                    "pid" to "294",
                                    "pName" to "装修木工",
                                )
                            )
                        }
                    }
                }

            }
        }




        // setHasFixedSize tells the RecyclerView that item changes do not resize it.
        requireView().findViewById<MyRecyclerView>(R.id.rv_info_list).adapter = mInfoAdapter
        requireView().findViewById<MyRecyclerView>(R.id.rv_info_list).setHasFixedSize(true)

        // The adapter and the consultation observer share mInfoList, so changes to this list are
        // what the adapter displays.
        mInfoAdapter.setList(mInfoList)



        initMonitor()

        // The ad is requested whether or not isOpenAdvBanner is set; that flag only shows or hides
        // the container.
        loadBannerAd(mCodeId);

        if (app.isOpenAdvBanner()) {
            requireView().findViewById<RelativeLayout>(R.id.mExpressContainer_view).visible()

        } else {
            requireView().findViewById<RelativeLayout>(R.id.mExpressContainer_view).gone()

        }

    }

    /**
     * Most entry points check app.isLogin() and send the user to loginActivity when it is false;
     * tv_position and mclose do not, and img_scan is handled by its closure.
     */
    override fun initListener() {

        requireView().findViewById<MoveImageView>(R.id.tcv_select).click {
            if (!app.isLogin()) {
                activity?.let {
                    it.startActivity(Intent(it, loginActivity::class.java).putExtras())
                }
            } else {

                activity?.let {
                    it.startActivity(Intent(it, PushWorkActivityNew::class.java).putExtras())
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.img_jz).click {
            if (!app.isLogin()) {

                activity?.let {
                    it.startActivity(Intent(it, loginActivity::class.java).putExtras())
                }
            } else {

                activity?.let {
                    it.startActivity(Intent(it, HomeEconomicsServiceActivity::class.java).putExtras())
                }


            }
        }
        requireView().findViewById<ImageView>(R.id.img_jz2).click {
            if (!app.isLogin()) {

                activity?.let {
                    it.startActivity(Intent(it, loginActivity::class.java).putExtras())
                }
            } else {

                activity?.let {
                    it.startActivity(Intent(it, HomeDecorationServiceActivity::class.java).putExtras())
                }

            }
        }

        // Without fine-location permission, the tap goes through getSelectPositionInfo, which may
        // itself fall back to goCitySelect; with permission, the picker opens directly.
        requireView().findViewById<TextView>(R.id.tv_position).click {
            val permissionList = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (!XXPermissions.isGranted(mContext, permissionList)) {
                getSelectPositionInfo()
            } else {
                goCitySelect()
            }
        }


        // The tapped item's functionType string decides the target, not its position. For example,
        // type "10" opens BossBookkeepingActivity with isJizhangUi false, while "4" and any
        // unrecognised type show the shared developing dialog.
        mModuleAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                if (!app.isLogin()) {

                    activity?.let {
                        it.startActivity(Intent(it, loginActivity::class.java).putExtras())
                    }
                } else {

                    // Indexes mModuleList by the adapter position, which holds only while the
                    // adapter's list is mModuleList.
                    when (mModuleList[position].functionType) {
                        "1" -> {

                            activity?.let {
                                it.startActivity(Intent(it, PushWorkActivityNew::class.java).putExtras())
                            }
                        }
                        "2" -> {

                            activity?.let {
                                it.startActivity(
                                    Intent(it, PushWorkActivityNew::class.java).putExtras("isFullWork" to false)
                                )
                            }
                        }

                        "3" -> {
                            activity?.let {
                                it.startActivity(Intent(it, orderListActivity::class.java).putExtras())
                            }
                        }
                        "4" -> {
                            if (developingDialog == null) {
                                developingDialog = DevelopingDialog(mContext)
                            }
                            developingDialog?.show()
                        }
                        "5" -> {
                            activity?.let {
                                it.startActivity(Intent(it, InvoiceZpActivity::class.java).putExtras())
                            }
                        }
                        "6" -> {
                            activity?.let {
                                it.startActivity(Intent(it, myApplyListActivity::class.java).putExtras())
                            }
                        }
                        "7" -> {
                            activity?.let {
                                it.startActivity(Intent(it, openUserPriceXmlActivity::class.java).putExtras())
                            }
                        }
                        "8" -> {
                            activity?.let {
                                it.startActivity(Intent(it, ModuleSortActivity::class.java).putExtras())
                            }
                        }
                        "9" -> {
                            activity?.let {
                                it.startActivity(Intent(it, AccountBossJzActivity::class.java).putExtras())
                            }
                        }
                        "10" -> {
                            activity?.let {
                                it.startActivity(
                                    Intent(it, BossBookkeepingActivity::class.java).putExtras("isJizhangUi" to false)
                                )
                            }
                        }
                        "11" -> {
                            activity?.let {
                                it.startActivity(Intent(it, AccountBossJsListActivity::class.java).putExtras())
                            }
                        }
                        else -> {
                            if (developingDialog == null) {
                                developingDialog = DevelopingDialog(mContext)
                            }
                            developingDialog?.show()
                        }
                    }
                }
            }

        })



        // Info item clicks are handled by a closure given the adapter and this fragment.
        mInfoAdapter.setOnItemClickListener(HomeZpNewFragmentInitListenerInlinedApplyLambda2(mInfoAdapter, this))

        requireView().findViewById<ImageView>(R.id.img_scan).click(HomeZpNewFragmentInitListenerClosure7(this))
        requireView().findViewById<ImageView>(R.id.img_message).click {



            if (!app.isLogin()) {

                activity?.let {
                    it.startActivity(Intent(it, loginActivity::class.java).putExtras())
                }
            } else {


                activity?.let {
                    it.startActivity(Intent(it, systemActivity::class.java).putExtras())
                }
            }
        }



        // Hides only the container view; the rendered ad stays inside mExpressContainer.
        requireView().findViewById<TextView>(R.id.mclose).click {
            requireView().findViewById<RelativeLayout>(R.id.mExpressContainer_view).gone()

        }
    }

    /**
     * Registers every response handler, with the fragment as lifecycle owner. District, banner and
     * module data are handled by closures, and consultation and message data inline. Two
     * ElegantBus channels trigger reloads.
     */
    fun initMonitor() {


        viewModel.getCityDistrictData.observe(this@homeZpNewFragment, HomeZpNewFragmentInitMonitorInlinedVmObserverLoadingClosure(this@homeZpNewFragment, this@homeZpNewFragment))

        viewModel.shufflingData.observe(this@homeZpNewFragment, HomeZpNewFragmentInitMonitorInlinedVmObserverDefaultClosure(this))

        viewModel.homeCustomFunctionData.observe(this@homeZpNewFragment, HomeZpNewFragmentInitMonitorInlinedVmObserverLoadingClosure2(this@homeZpNewFragment, this@homeZpNewFragment, this@homeZpNewFragment))


        // A successful response replaces mInfoList only when its list is non-empty; a null or
        // empty list keeps the previous items on screen.
        viewModel.consultationListData.observe(this) { it ->                                                          //订阅数据变化
            run {
                when (it) {
                    is VmState.Loading -> {
                    }
                    // 请求成功
                    is VmState.Success -> {                                                      //接收数据并处理
                        it.data?.let {

                        try {
                            if (it.consultVos?.list != null && it.consultVos!!.list!!.size > 0) {
                                mScrollPosition=0
                                mInfoList.clear()
                                mInfoList.addAll(it.consultVos!!.list!!)

                                // Each item is stamped with its index; with 5 items the positions
                                // are 0 to 4, and startRoll then schedules the timer because 5 is
                                // more than 3.
                                for (index in mInfoList.indices) {
                                    mInfoList[index].position = index
                                }
                                mInfoAdapter.setList(mInfoList)
                                startRoll()

                            }



                        } catch (e: Exception) {
                            e.printStackTrace()
                        }}
                    }
                    // 请求失败
                    is VmState.Error -> {

                        // Errors are shown as a toast only when the message is non-empty.
                        if (it.error.errorMsg != "") {
                            showToast(it.error.errorMsg)
                        }
                    }
                    else -> {}
                }
            }
        }


        viewModel.isExistMessageData.observe(this) {
            run {
                when(it) {
                    is VmState.Loading -> {


                    }
                    is VmState.Success -> {
                        it.data?.let { tempData ->

                            if (tempData.isExistMessage=="1"){
                                requireView().findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.zp_message_more)

                            }else{
                                requireView().findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.zp_message_null)
                            }

                        }
                    }
                    is VmState.Error -> {

                        if (it.error.errorMsg != "") {
                            showToast(it.error.errorMsg)
                        }

                    }
                    else -> {}
                }


            }
        }






        // On the "wo" channel, only the two exact login-state strings trigger getHomeData; other
        // strings and non-string values are ignored.
        ElegantBus.getDefault("wo").observe(this,object : ObserverWrapper<Any>() {

            override fun onChanged(t: Any?) {
                when (t) {
                    is String -> {
                        when (t) {

                            "登录成功","退出登录" -> {
                                getHomeData()
                            }
                        }
                    }
                }
            }
        })
        // Any String on "updateHomeModule" refetches the modules, whatever its content.
        ElegantBus.getDefault("updateHomeModule").observe(this,object : ObserverWrapper<Any>() {

            override fun onChanged(t: Any?) {
                when (t) {
                    is String -> {
                        viewModel.homeCustomFunction()
                    }
                }
            }
        })
    }

    override fun onResume() {
        app.isLogin()
        super.onResume()
    }

    /**
     * Sends three requests: custom modules, consultation data with the fixed arguments "1" and
     * "100" plus app.userType, and the banner with the current bannerModel. The results arrive
     * only through the initMonitor observers, so those must already be registered.
     */
    internal fun getHomeData() {
        app.isLogin()


        viewModel.homeCustomFunction()


        viewModel.consultationList("1", "100",app.userType)


        viewModel.getShuffling(bannerModel)
    }

    /**
     * Display order of the rolling list; each item's position field is set by the consultation
     * observer.
     */
    val mInfoList: MutableList<InfoListModel.ConsultVos.InfoData> = ArrayList()
    internal val mInfoAdapter: HomeInfoAdapter by lazy { HomeInfoAdapter(mInfoList) }
    /**
     * Incremented on every roll tick and reset to 0 whenever the list is reloaded.
     */
    private var mScrollPosition = 0
    private var timer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * With more than 3 items, a single Timer is created if none exists; its first tick comes after
     * 1000 ms and then one every 1500 ms (4 items scroll at 1.0 s, 2.5 s, 4.0 s, and so on). Each
     * tick posts to the UI thread, because TimerTask runs on the timer's own thread, and scrolls
     * rv_info_list by 79 dp. An existing timer is kept, so a new list does not reschedule it. With
     * 3 or fewer items, the timer is cancelled and cleared.
     */
    private fun startRoll() {
        if (mInfoList.size > 3) {
            if (timer == null) {
                timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        // When the fragment has no activity, or the view is gone, the tick does
                        // nothing.
                        activity?.runOnUiThread {
                            mScrollPosition++
                            view?.findViewById<MyRecyclerView>(R.id.rv_info_list)?.smoothScrollBy(0, dp2px(79F))
                        }

                    }
                }
                mTimerTask = task
                timer?.schedule(task, 1000L, 1500L)
            }
        } else {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Pull-down refresh reuses the stored region and bannerModel; it does not locate the user
     * again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getHomeData()
    }

    /**
     * Cancels the roll timer and task so no more ticks are posted once the view is torn down.
     * Setting timer to null lets startRoll build a fresh one later.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        timer?.cancel()
        timer = null
        mTimerTask?.cancel()
        mTimerTask = null
        super.onDestroyView()
    }
    /**
     * 加载Banner广告
     */
    private fun loadBannerAd(codeId: String) {
        //创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 100f) //期望模板广告view的size,单位dp
            .setAdLoadType(TTAdLoadType.LOAD) //标注此次广告请求为实时加载
            .build()
        // Requests one express banner that is as wide as the screen in dp and 100 dp high. On
        // error the container is emptied so no stale ad remains.
        mTTAdNative!!.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                view?.findViewById<FrameLayout>(R.id.mExpressContainer)?.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // Only the first ad in the list is used.
                if (ads[0] == null) {
                    return
                }
                val ad = ads[0]
                //设置广告的刷新间隔
                ad.setSlideIntervalTime(30 * 1000 * 4)
                //在载入获取的广告数据后，进行监听设置，再进行渲染
                bindAdListener(ad)
                // Listeners are bound before render so the render callbacks below are in place
                // when rendering finishes.
                ad.render()
            }
        })
    }

    /**
     * Rendering success replaces the container contents with the rendered view, and does nothing
     * if the fragment view is already gone. The dislike callback is always bound; a download
     * listener is added only for download-type interactions.
     */
    private fun bindAdListener(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                val root = this@homeZpNewFragment.view ?: return
                root.findViewById<FrameLayout>(R.id.mExpressContainer).removeAllViews()
                root.findViewById<FrameLayout>(R.id.mExpressContainer).addView(view)
            }
        })
        //设置dislike弹窗
        bindDislike(ad, false)
        // For every interaction type other than download, the method returns before the download
        // listener is set.
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        ad.setDownloadListener(HomeZpNewFragmentBindAdListenerClosure2())
    }

    /**
     * 设置广告的dislike回调，选择后移除广告
     * @param ad
     * @param customStyle 未使用
     */
    private fun bindDislike(ad: TTNativeExpressAd, customStyle: Boolean) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mContext as Activity?, object : TTAdDislike.DislikeInteractionCallback {
            // Choosing a dislike option removes the ad. requireView here requires the fragment
            // view to still exist when the option is chosen.
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                requireView().findViewById<FrameLayout>(R.id.mExpressContainer).removeAllViews()
            }

            override fun onCancel() {

            }

            override fun onShow() {

            }
        })
    }

    /**
     * The view model is scoped to this fragment through ViewModelProvider(this), so it lasts as
     * long as the fragment, not the activity.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    /**
     * Layout that holds every view id looked up in this class.
     */
    override fun getLayoutID(): Int {
        return R.layout.home_zp_new
    }
}
