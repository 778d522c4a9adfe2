/*
 * Builds the screen for publishing a work task. It collects position, time, price, settlement,
 * contacts, photos and the current location into one shared pullModel. Set-up is split across the
 * base-class hooks: extras are read into pid, pName and isFullWork; initView wires the map, time
 * picker and image grid; initData and initMonitor send requests through the userViewModel and
 * observe its LiveData; initListener attaches the click handlers. Photos picked in the gallery
 * return through onActivityResult and are uploaded one at a time, with the returned paths
 * collected in upImageList. The map asks for locations through the LocationSource callbacks, and
 * the first good fix fills the address fields of pullModel and drops a marker.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.utils.GlideEngine
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import java.text.ParseException
import java.text.SimpleDateFormat
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.webViewActivity
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.adapter.pullAddUserApapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.SupportMapFragment
import uni.UNIAF9CAB0.model.pullNewModel
import uni.UNIAF9CAB0.model.pullUserModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.FullWorkGwPopupView
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.view.labelButtonPopupView
import uni.UNIAF9CAB0.view.ordinaryDialog
import uni.UNIAF9CAB0.view.pullAddUserDialog
import uni.UNIAF9CAB0.view.selectMerchantDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Acts as the map's LocationSource and as the listener of the Tencent location manager, so fixes
 * flow from requestLocationUpdates into onLocationChanged and on to the map's own listener.
 */
class PushWorkActivityNew : myBaseActivity(), LocationSource, TencentLocationListener {

    /**
     * Assigned in initViewModel. Every request and LiveData observer in this activity goes through
     * it, and reading it before that assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel
    private var fm: FragmentManager? = null
    internal var tencentMap: TencentMap? = null
    private var locationStyle: MyLocationStyle? = null
    private var mapUiSettings: UiSettings? = null

    var userCertification = "-1"
    internal var companyCertification = "-1"

    private val calendar: Calendar by lazy(PushWorkActivityNewCalendarClosure2)

    internal lateinit var pvTime: TimePickerView
    private var mayDialog: PayDialog? = null
    var popupView: labelButtonPopupView? = null
    /**
     * LocalMedia shown in the image grid; each gallery result replaces its whole content.
     */
    private var mList: MutableList<LocalMedia> = ArrayList()
    internal var adapter: GridImageAdapter? = null
    /**
     * Paths returned by the upload endpoint, in the order of imgList; cleared before each new
     * upload run.
     */
    internal var upImageList = mutableListOf<String>()
    var mFullWorkPopupView: FullWorkGwPopupView? = null
    /**
     * Local compressed paths of the current selection, without duplicates; uploadImage walks it by
     * the index imgNum.
     */
    internal var imgList: MutableList<String> = ArrayList()
    internal var letList: List<typeModel> = ArrayList()
    var selectTitleIndex = -1

    //班次申请类型
    internal var appointType = "1"

    /**
     * Missing extras fall back to empty strings and false, so pid, pName and isFullWork never
     * become null.
     */
    override fun getBundleExtras(extras: Bundle?) {
        pid = extras?.getString("pid","")?:""
        pName = extras?.getString("pName")?:""
        isFullWork = extras?.getBoolean("isFullWork",false)?:false
    }

    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    /**
     * Set by activate and cleared once a fix has been handled in onLocationChanged, so it also
     * acts as the gate that lets only one fix through.
     */
    internal var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var myTencentLocation: TencentLocation? = null

    override fun initView() {
        // Uses the id and name stored by getBundleExtras; the same name is shown in the first
        // position field.
        partPositionId = pid
        partPositionName = pName
        findViewById<TextView>(R.id.pull_position1).text = pName

        findViewById<RecyclerView>(R.id.user_rv).adapter = adpter

        fm = supportFragmentManager
        try {
            // The map comes from the SupportMapFragment in the layout. Any exception in this
            // block, including a failed cast, is caught below: the map and location set-up are
            // skipped, but the rest of initView still runs.
            tencentMap = (fm?.findFragmentById(R.id.map_frag) as SupportMapFragment).map
            tencentMap?.setIndoorEnabled(true)

            mapUiSettings = tencentMap?.uiSettings
            //第一次定位失败时使用默认位置
            if (app.latitude == 0.0) {
                app.longitude = 120.828825
                app.province = "浙江省"
                app.city = "嘉兴市"
                app.district = "南湖区"
                app.street = "大桥镇"
                app.address = "示例街1号"
                app.latitude = 30.742682
            }
            //设置地图中心点为定位地址
            val cameraSigma =
                CameraPosition(LatLng(app.latitude, app.longitude), 16f, 0f, 0f)
            //实例化CameraUpdate对象的时候，则需要使用CameraUpdateFactory类。
            //这个工厂类提供了创建CameraUpdate的方法。
            val cu = CameraUpdateFactory.newCameraPosition(cameraSigma)
            // Centers the camera on the app-wide coordinates at zoom 16, with no tilt and no
            // rotation.
            tencentMap?.moveCamera(cu)

            initLocation()
            tencentMap?.setOnMapClickListener(PushWorkActivityNewInitViewClosure(this))
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        mayDialog = PayDialog(this, true)
        setWhiteTitle("发布任务")
        initTimePicker()

        findViewById<TextView>(R.id.time_hint_view).text = "日"
        findViewById<TextView>(R.id.time_hint).text = "元"
        // The region in pullModel is prefilled only when both now-coordinates are non-zero;
        // otherwise it stays empty until onLocationChanged fills it.
        if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
            pullModel.province = app.province
            pullModel.city = app.city
            pullModel.area = app.district
        }

        // Opens the gallery for at most 9 images, cropped and then compressed. The grid's current
        // data is passed as the preselection, so the result is the whole new selection, delivered
        // to onActivityResult under CHOOSE_REQUEST.
        adapter = GridImageAdapter(this, {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(
                    GlideEngine
                        .createGlideEngine()
                ).selectionData(adapter?.data)
                .forResult(PictureConfig.CHOOSE_REQUEST)

        }, { position ->
            val selectList: List<LocalMedia>? = adapter?.data
            // Previews the tapped image at its position within the current selection, and only
            // when the selection is non-empty.
            if (selectList?.isNotEmpty()!!) {
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .isCompress(true)
                    .isWebp(false)
                    .isBmp(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, selectList)
            }
        })
        // Lays the picked images out in three columns.
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        adapter?.setList(mList)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        // Contact name and phone default to the values saved under nick_name and user_phone in
        // SPUtils.
        pullModel.contacts = SPUtils.getInstance().getString("nick_name")
        pullModel.contactNumber = SPUtils.getInstance().getString("user_phone")
    }

    /**
     * 初始化定位信息
     */
    private fun initLocation() {
        // Fixes arrive in GCJ-02, the coordinate system the Tencent map draws in, and are
        // requested every 3000 ms.
        locationManager = TencentLocationManager.getInstance(this)
        locationManager?.coordinateType = TencentLocationManager.COORDINATE_TYPE_GCJ02
        locationRequest = TencentLocationRequest.create()
        locationRequest?.interval = (3000).toLong()
        // Registering this activity as the location source and enabling my-location leads the map
        // to call activate, which starts the actual updates.
        tencentMap!!.setLocationSource(this)
        tencentMap!!.isMyLocationEnabled = true
        locationStyle?.fillColor(color(R.color.white))
        tencentMap!!.setMyLocationStyle(locationStyle)
    }

    override fun initData() {
        // Three requests go out together. Their results arrive through LiveData: the business list
        // and full-time data are observed here, and the one-level work data in initMonitor.
        viewModel.getBusinessList()
        viewModel.getBusinessListData.observe(this, PushWorkActivityNewInitDataInlinedVmObserverLoadingClosure(this, this))

        viewModel.selectFull()
        viewModel.selectFullData.observe(this, PushWorkActivityNewInitDataInlinedVmObserverLoadingClosure2(this, this))

        viewModel.selectonework()

        //打开的是全职工作的发布
        if (isFullWork) {
            // Opened for full-time work: the full tab is styled as selected and the part tab as
            // unselected, and its arrow is swapped.
            findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape2)
            findViewById<TextView>(R.id.tv_work_full).setTextColor(Color.parseColor("#ffffffff"))
            findViewById<TextView>(R.id.tv_work_part).setTextColor(Color.parseColor("#636666"))

            findViewById<ImageView>(R.id.img_arrow_full).visible()
            findViewById<ImageView>(R.id.img_arrow_part).invisible()

            findViewById<TextView>(R.id.pull_title).text = workTitle
        }
    }

    override fun onResume() {
        // Refreshes the user on every resume while logged in, so the userData observer in
        // initMonitor gets current data after returning from other screens.
        if (app.isLogin()) {
            viewModel.getUser()
        }
        super.onResume()
    }

    internal fun getRight(position: Int, letList: List<typeModel>) {

        // Keeps the first-level list and asks for the second-level work of the given position id;
        // the answer arrives in twoWorkData.
        this.letList = letList
        viewModel.selecttwowork(position)
    }

    var pullUserName = ""
    var pullUserPhone = ""

    //选择通讯录联系人，未授权时先弹出提示dialog
    fun addUsere(dialog: pullAddUserDialog) {
        val permissions = listOf(
            Permission.READ_CONTACTS
        )
        // Without READ_CONTACTS, an explanatory dialog comes first and its closure continues with
        // the same add-user dialog. With the permission, the contact activity opens directly.
        if (!XXPermissions.isGranted(this, permissions)) {
            ordinaryDialog(this) { PushWorkActivityNewAddUsereClosure(this, dialog)() }.show()
        } else {
            val intent = Intent(this, GetContactActivity::class.java).putExtras()
            val fragment = GhostFragment()
            // Bumping the shared request code gives each launch its own code, which the
            // GhostFragment uses to match the result it receives.
            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
            fragment.init(
                ActivityMessenger.sRequestCode,
                intent,
                PushWorkActivityNewAddUsereInlinedStartActivityForResultClosure(this, fragment, intent, this, dialog)
            )
            // The headless GhostFragment starts the contact activity and receives its result.
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved.
            supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun initListener() {
        //设置线下支付
        findViewById<TextView>(R.id.tv_jslx_offline).click {
            // Offline maps to settlementMethod 2 and online to 1; only the tapped button is styled
            // as selected.
            pullModel.settlementMethod = 2
            changeSelectColor(findViewById<TextView>(R.id.tv_jslx_offline), true)
            changeSelectColor(findViewById<TextView>(R.id.tv_jslx_online), false)
        }

        //设置线上支付
        findViewById<TextView>(R.id.tv_jslx_online).click {
            pullModel.settlementMethod = 1
            changeSelectColor(findViewById<TextView>(R.id.tv_jslx_offline), false)
            changeSelectColor(findViewById<TextView>(R.id.tv_jslx_online), true)
        }

        //免佣
        findViewById<TextView>(R.id.tv_price_my).click {
            // Commission-free hides the price row and the designated-user rows; the
            // custom-commission button below shows them again. isMianyi records which mode is in
            // effect.
            changeSelectColor(findViewById<TextView>(R.id.tv_price_my), true)
            changeSelectColor(findViewById<TextView>(R.id.tv_price_zdy), false)
            findViewById<RelativeLayout>(R.id.pull_price_view).gone()
            findViewById<View>(R.id.view_line_price).gone()
            findViewById<LinearLayout>(R.id.select_user_view).gone()
            findViewById<View>(R.id.view_user_accept).gone()
            isMianyi = true
        }

        //自定义佣金
        findViewById<TextView>(R.id.tv_price_zdy).click {
            changeSelectColor(findViewById<TextView>(R.id.tv_price_my), false)
            changeSelectColor(findViewById<TextView>(R.id.tv_price_zdy), true)
            findViewById<RelativeLayout>(R.id.pull_price_view).visible()
            findViewById<View>(R.id.view_line_price).visible()
            findViewById<LinearLayout>(R.id.select_user_view).visible()
            findViewById<View>(R.id.view_user_accept).visible()
            isMianyi = false
        }
        //选择指定用户
        findViewById<RelativeLayout>(R.id.select_specify_user).click(
            PushWorkActivityNewInitListenerClosure5(this)
        )

        // Removing a designated user is handled as a child click on each row's delete view.
        adpter.addChildClickViewIds(R.id.delete)
        adpter.setOnItemChildClickListener(PushWorkActivityNewInitListenerClosure6x1)

        findViewById<TextView>(R.id.select_user).click {
            selectDialog?.show()
        }
        findViewById<LinearLayout>(R.id.hint_view).click(
            PushWorkActivityNewInitListenerClosure8(this)
        )
        findViewById<LinearLayout>(R.id.select_specify).click(
            PushWorkActivityNewInitListenerClosure9(this)
        )
        findViewById<TextView>(R.id.pull_title).click(PushWorkActivityNewInitListenerClosure10(this))

        findViewById<TextView>(R.id.time_hint_view).click(
            PushWorkActivityNewInitListenerClosure11(this)
        )
        findViewById<TextView>(R.id.time_hint_view2).click(
            PushWorkActivityNewInitListenerClosure12(this)
        )
        findViewById<RelativeLayout>(R.id.select_sex).click(PushWorkActivityNewInitListenerClosure13(this))
        findViewById<TextView>(R.id.pull_position1).click {
            popupView?.show()
        }
        findViewById<LinearLayout>(R.id.select_reservation_view).click {
            // Any other appointType ignores the tap.
            if (appointType == "1"){
                pvTime.show()
            }
        }
        findViewById<XUIRelativeLayout>(R.id.pull_ok).click(PushWorkActivityNewInitListenerClosure16(this))

        viewModel.btTaskAddData.observe(this, PushWorkActivityNewInitListenerInlinedVmObserverLoadingClosure(this, this))

        findViewById<ImageView>(R.id.img_yinsi2).click {
            // The old value is checked before flipping, so the icon shows the state after the tap:
            // an unchecked box gets the selected icon and isCheckBox becomes true.
            if (isCheckBox) {
                findViewById<ImageView>(R.id.img_yinsi2)
                    .setImageResource(R.mipmap.push_ys_unselect)
            } else {
                findViewById<ImageView>(R.id.img_yinsi2)
                    .setImageResource(R.mipmap.push_ys_selected)
            }
            isCheckBox = !isCheckBox
        }


        findViewById<TextView>(R.id.go_fw1).click {
            startActivity(
                Intent(this, webViewActivity::class.java).putExtras(
                    "link" to "https://protocol.example/user-agreement.html",
                    "title" to "用户服务协议"
                )
            )
        }
        findViewById<TextView>(R.id.go_ys1).click {
            startActivity(
                Intent(this, webViewActivity::class.java).putExtras(
                    "link" to "https://protocol.example/privacy-agreement.html",
                    "title" to "用户隐私协议"
                )
            )
        }
    }


    private fun initTimePicker() {

        try {
            // Sets calendar to now, round-tripped through a seconds-precision string, then moves
            // it 8 minutes ahead. A parse failure leaves calendar unchanged.
            val date = TimeUtils.millis2String(TimeUtils.getNowMills())
            calendar.time =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date)
            calendar[Calendar.MINUTE] += 8
        } catch (e1: ParseException) {
            e1.printStackTrace()
        }

        val startDate = Calendar.getInstance()
        // The earliest pickable time is now plus three hours. Calendar is lenient, so at 22:30 the
        // hour 25 rolls over to 01:30 of the next day. Seconds and milliseconds keep their current
        // values.
        startDate.set(
            startDate.get(Calendar.YEAR),
            startDate.get(Calendar.MONTH),
            startDate.get(Calendar.DAY_OF_MONTH),
            startDate.get(Calendar.HOUR_OF_DAY) + 3,
            startDate.get(Calendar.MINUTE)
        )


        //结束时间：半年后所在月份的最后一天
        val endDate = Calendar.getInstance()
        val month = startDate[Calendar.MONTH]
        // Moving to day 1 before adding months avoids end-of-month overflow. A start on the 31st
        // of August becomes 1 August, then 1 February, and the day is then set to February's last
        // day, 28 or 29.
        endDate.set(startDate[Calendar.YEAR], month, 1)
        endDate.add(Calendar.MONTH, 6)
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))

        // The chosen date is written into select_reservation using getTime's pattern.
        pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            findViewById<TextView>(R.id.select_reservation).text =
                getTime(date)
        }
            .setType(booleanArrayOf(true, true, true, true, false, false))
            .isDialog(true)
            .setDate(startDate)
            .setRangDate(startDate, endDate)
            .setItemVisibleCount(8)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true).build(true)


        val dialog: Dialog = pvTime.getDialog()
        if (dialog != null) {
            // The picker's container spans the full width at the bottom. Its window slides in with
            // the custom animation and dims the screen behind it to 30%.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            val dialogContainerLayout: ViewGroup = pvTime.getDialogContainerLayout()
            dialogContainerLayout.layoutParams = params
            val dialogWindow: Window? = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }

    }

    /**
     * Formats down to minutes using the default locale, since no locale is passed.
     */
    private fun getTime(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return dateFormat.format(date)
    }

    override fun initMonitor() {
        viewModel.getPushTitleData.observe(this, PushWorkActivityNewInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.userData.observe(this, PushWorkActivityNewInitMonitorInlinedVmObserverDefaultClosure(this))
        // Reacts to the first-level work list requested in initData.
        viewModel.oneWorkData.observe(this, Observer {
            when (it) {
                is VmState.Success -> {
                    // The success payload is parsed as a list of typeModel. The first entry
                    // becomes the default part position and triggers the second-level request. An
                    // empty list leaves the earlier values in place.
                    val oneW = jsonToList("${it.data}", typeModel::class.java)
                    if (oneW.size > 0) {
                        partPositionInfoId = oneW[0].positionId.toString()
                        partPositionInfoName = oneW[0].name
                        getRight(oneW[0].positionId, oneW)
                    }
                }
                is VmState.Error -> {
                    // Errors with an empty message are not shown.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {

                }
            }

        })
        viewModel.twoWorkData.observe(this, PushWorkActivityNewInitMonitorInlinedVmObserverDefaultClosure3(this))

    }


    private var pName = ""

    //推送的model
    internal val pullModel: pullNewModel by lazy(PushWorkActivityNewPullModelClosure2)
    /**
     * Users chosen as designated recipients, displayed through adpter.
     */
    internal var userList = mutableListOf<pullUserModel>()
    internal val adpter by lazy {
        pullAddUserApapter(userList)
    }

    //定位点名称
    var gs: String = ""
    val datas: MutableList<tUser> = ArrayList()

    //单价 计价类型
    var priceType = "1"
    val priceAdapter: listDialogAdapter by lazy(PushWorkActivityNewPriceAdapterClosure2)
    var plate = ""

    //所在adapter
    val userAdapter: listDialogAdapter by lazy(PushWorkActivityNewUserAdapterClosure2)
    val unitAdapter: listDialogAdapter by lazy(PushWorkActivityNewUnitAdapterClosure2)
    var taskSex: String = "3"
    val sexAdapter: listDialogAdapter by lazy(PushWorkActivityNewSexAdapterClosure2)
    val payAdapter: listDialogAdapter by lazy(PushWorkActivityNewPayAdapterClosure2)

    var isShowCertification: Boolean = false
    var isCheckBox = false

    private var pid = ""

    //判断是否全职工作
    private var isFullWork = false

    var selectDialog: selectMerchantDialog? = null

    //班次名称
    internal var partPositionInfoId = ""
    internal var partPositionInfoName = ""
    //部分职位id和Name
    var partPositionId = ""
    var partPositionName = ""

    internal var fullPositionInfoId = ""
    internal var fullPositionInfoName = ""

    internal var fullPositionId = ""
    internal var fullPositionName = ""

    private var workTitle = ""

    //判断是否是免佣  true:免佣    false：自定义佣金
    var isMianyi = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled in this branch.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    // LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    //如果同时开启裁剪和压缩，则取压缩路径为准因为是先裁剪后压缩
                    val selectList = PictureSelector.obtainMultipleResult(data);
                    // Rebuilds imgList from the compressed paths. Any webp image ends the whole
                    // result with a toast before the grid or the uploads change.
                    imgList.clear()
                    for (media in selectList) {
                        if (media.mimeType == "image/webp") {
                            showToast("不支持webp格式的图片，请重新选择")
                            return
                        }
                        if (!imgList.contains(media.compressPath)) {
                            imgList.add(media.compressPath)
                        }
                    }
                    // Replaces the grid content with the full returned selection, since the
                    // gallery was opened with the current data preselected.
                    mList.clear()
                    mList.addAll(selectList)
                    adapter?.setList(mList)
                    // The upload restarts at index 0 with upImageList cleared, so every image in
                    // the new selection is uploaded again, including ones sent before.
                    if (imgList.size > 0) {
                        imgNum = 0
                        upImageList.clear()
                        showLoadingDialog("上传中")
                        uploadImage(imgList[imgNum])
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(
                    GlideEngine
                        .createGlideEngine()
                ).selectionData(adapter?.data)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    private var imgNum = 0
    /**
     * Uploads the imgList entries one after another. Each success appends the returned path to
     * upImageList and calls this method for the next index in a new coroutine. With three images,
     * imgNum goes 0, 1, 2; after the third, 2 + 1 < 3 fails and the loading dialog closes.
     */
    private fun uploadImage(image: String) {
        //依次上传已选图片
        rxLifeScope.launch {
            val tR = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(image))
                .toParser(PushWorkActivityNewUploadImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()
            // tryAwait yields null when the request throws, so a network error and a non-200 code
            // both take the failure branch. That branch ends the chain, and paths uploaded so far
            // stay in upImageList.
            if (tR?.code == 200) {
                upImageList.add(tR.data as String)
                if (imgNum + 1 < imgList.size) {
                    imgNum++
                    uploadImage(imgList[imgNum])
                } else {
                    dismissLoadingDialog()
                }
            } else {
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
                return@launch
            }
        }
    }


    //------------------------------------------腾讯地图定位-------------

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        // Called by the map after my-location is enabled. Updates are delivered on the calling
        // thread's looper. Return codes 1, 2 and 3 are reported as toasts, and any other code,
        // including success, is silent.
        locationChangedListener = onLocationChangedListener;
        val errorNum: Int =
            locationManager!!.requestLocationUpdates(locationRequest, this, Looper.myLooper())
        when (errorNum) {
            1 -> Toast.makeText(
                this,
                "设备缺少使用腾讯定位服务需要的基本条件",
                Toast.LENGTH_SHORT
            ).show()
            2 -> Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    /**
     * Stopping the map's location does not stop updates; they are removed only in onDestroy.
     */
    override fun deactivate() {

    }

    override fun onLocationChanged(location: TencentLocation?, p1: Int, p2: String?) {
        // Handles only error-free fixes while the listener is still set. The UI block below clears
        // it, so only the first successful fix is applied and later updates are ignored.
        if (p1 == TencentLocation.ERROR_OK && locationChangedListener != null) {
            val mymarker = Location(location?.provider);
            // Removes every overlay before adding the single marker for this fix.
            tencentMap?.clearAllOverlays()
            myTencentLocation = location;
            // Missing address parts become empty strings in pullModel.
            pullModel.province = location?.province ?: ""
            pullModel.city = location?.city ?: ""
            pullModel.area = location?.district ?: ""
            pullModel.detailed = location?.address ?: ""
            // The title shows the nick name (or 新用户 when missing) and the phone, with the address
            // on a second line.
            findViewById<TextView>(R.id.pull_title).text =
                "${SPUtils.getInstance().getString("nick_name", "新用户")}/${
                    SPUtils.getInstance()
                        .getString("user_phone")
                }\n${location?.address}"
            mymarker.latitude = location?.latitude!!
            mymarker.longitude = location.longitude
            mymarker.accuracy = location.accuracy
            // Hands the fix to the map's listener so the map can draw its my-location indicator.
            locationChangedListener?.onLocationChanged(mymarker);
            runOnUiThread {
                val latlng = LatLng(location.latitude, location.longitude)
                val options = MarkerOptions(latlng)
                options.infoWindowEnable(false)
                // Keeps the location name in gs and uses it as the marker title; the marker's info
                // window is then enabled and shown.
                gs = location.name
                options.title(location.name).alpha(0.8f)
                val marker = tencentMap?.addMarker(options);
                marker?.isInfoWindowEnable = true;
                marker?.showInfoWindow();
                locationChangedListener = null
            }
        }
    }

    override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the location updates requested in activate.
        locationManager?.removeUpdates(this)
    }

    /**
     * Applies the selected or unselected text colour and background to a choice button; used in
     * pairs so that only one of two buttons looks selected.
     */
    private fun changeSelectColor(textView: TextView, isSelect: Boolean) {
        if (isSelect) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.FA6400))
            textView.setBackgroundResource(R.drawable.push_jslx_selected)
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))
            textView.setBackgroundResource(R.drawable.push_jslx_unselect)
        }

    }

    override fun initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.push_work_activity_new
    }
}
