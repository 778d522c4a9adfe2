/*
 * Lets the user pick a location on a Baidu map and returns it to the caller. initView creates the
 * map, location client, suggestion search and geocoder. initData then starts a location fix, and
 * the first fix centres the map and reverse-geocodes it. Each reverse-geocode result updates key,
 * latitude, longitude and currentAddressModel. It then either refreshes the suggestion list by
 * searching key or, when a suggestion was tapped, asks for confirmation in onOK. Dragging the map
 * reverse-geocodes its new centre, so the list follows the map, and confirming finishes with the
 * chosen values.
 */
package uni.UNIAF9CAB0.activity

import android.annotation.SuppressLint
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.edittext.ClearEditText
import java.util.ArrayList
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.selectAddressMapAdpter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.addressModel
import uni.UNIAF9CAB0.utils.RxLocationUtils

/**
 * The activity is the listener for both suggestion and geocode searches, so results from either
 * arrive in its own callbacks.
 */
class SelectMapPositionActivity : myBaseActivity(), OnGetSuggestionResultListener ,OnGetGeoCoderResultListener{
    var mLocationClient: LocationClient? = null
    var longitude = 0.0
    var latitude = 0.0
    var aMap: BaiduMap? = null
    /**
     * True only between tapping a suggestion and pressing a dialog button; it decides whether the
     * next reverse-geocode result opens the confirmation dialog or runs another suggestion search.
     */
    private var isSelectPosition = false
    private var mSuggestionSearch: SuggestionSearch? = null
    var mSearch: GeoCoder? = null
    /**
     * Filled with the city from the location lookup in initData and used as the city scope of
     * every suggestion search; empty until then.
     */
    var province: String = ""

    //创建BitmapDescriptor
    private val bitmapA: BitmapDescriptor = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marka)

    override fun initMonitor() {
    }

    override fun getLayoutID(): Int {
        return R.layout.select_map_position_activity
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        val relTitleBar = findViewById<NestedScrollView>(R.id.relTitleBar)
        setTopView(relTitleBar)
        val list_rv = findViewById<RecyclerView>(R.id.list_rv)
        list_rv.adapter = addressAdapter
        // Setup runs once; the geocoder and suggestion search created here are later dereferenced
        // with !!, so they must exist before any search or listener fires.
        if (mLocationClient == null) {
            val mapView = findViewById<View>(R.id.bmapView) as MapView
            aMap = mapView.map

            mLocationClient = LocationClient(this)

            //配置定位SDK参数

            val option = LocationClientOption()

            option.setOpenGps(true) //可选，设置是否使用gps

            // bd09ll coordinates match the Baidu map's own coordinate system, so fixes can be
            // placed on the map without conversion.
            option.setCoorType("bd09ll")
            mLocationClient?.setLocOption(option)
            mSuggestionSearch = SuggestionSearch.newInstance()
            //注册建议搜索查询结果监听者；
            mSuggestionSearch?.setOnGetSuggestionResultListener(this)

            mSearch = GeoCoder.newInstance()
            mSearch?.setOnGetGeoCodeResultListener(this)
        }


    }


    override fun initData() {
        showLoadingDialog("定位中")
        // The listener is registered and the client started only inside this callback, so province
        // is already set before the first fix can lead to a suggestion search.
        RxLocationUtils.getLocationData(this) {
            province = it.city
            mLocationClient?.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    dismissLoadingDialog()
                    // A null fix leaves the previous coordinates and the map untouched, but the
                    // loading dialog is still dismissed.
                    if (location == null) {
                        return
                    }
                    latitude = location.latitude
                    longitude = location.longitude
                    // 构造定位数据
                    val locData: MyLocationData = MyLocationData.Builder()
                            .accuracy(location.radius.toFloat())
                            .direction(location.direction.toFloat())
                            .latitude(location.latitude)
                            .longitude(location.longitude).build()
                    // 设置定位数据
                    aMap?.setMyLocationData(locData)
                    // Only the first fix recentres the map and reverse-geocodes; later fixes just
                    // move the my-location indicator, so they do not pull the map away from where
                    // the user panned.
                    if (isFirstLoc) {
                        val reverseGeoCodeOption = ReverseGeoCodeOption()
                                .location(LatLng(location.latitude, location.longitude))
                                .newVersion(1).radius(50)
                        mSearch!!.reverseGeoCode(reverseGeoCodeOption)
                        setData(location.latitude, location.longitude,false)
                        isFirstLoc = false
                    }
                }
            })
            mLocationClient?.start()
        }

    }


    override fun initListener() {
        findViewById<ImageView>(R.id.bank).setOnClickListener {
            onBackPressed()
        }

        findViewById<LinearLayout>(R.id.scan_view).setOnClickListener {
            val name = findViewById<ClearEditText>(R.id.name)
            if (name.text.toString().isNullOrEmpty()) {
                showToast("内容不能为空")
                return@setOnClickListener
            }
            // This loading dialog is dismissed in onGetSuggestionResult, including when no
            // suggestions come back.
            showLoadingDialog("搜索中")

            onSearch(name.text.toString().trim())

        }

        addressAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The suggestion's key becomes the provisional name; the reverse-geocode result
                // replaces it with its first POI name when it has one.
                val suggestionInfo = addressAdapter.getItem(position)
                key = suggestionInfo.key
                setData(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude)
                // Set before the geocode request so that its result opens the confirmation dialog
                // instead of re-running the search.
                isSelectPosition = true
                val reverseGeoCodeOption = ReverseGeoCodeOption()
                        .location(LatLng(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude))
                        .newVersion(1).radius(50)
                mSearch!!.reverseGeoCode(reverseGeoCodeOption)
            }

        })
        findViewById<ClearEditText>(R.id.name).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val name = findViewById<ClearEditText>(R.id.name)
                    if (name.text.toString().isNullOrEmpty()) {
                        showToast("内容不能为空")
                        return false
                    }
                    showLoadingDialog("搜索中")

                    onSearch(name.text.toString().trim())
                }
                // Returning false for every action leaves the keyboard's default handling in
                // place.
                return false
            }

        })
        aMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {

            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {

            }

            override fun onMapStatusChange(p0: MapStatus?) {

            }

            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                Log.e("syy", "syy=====111onMapStatusChangeFinish")

                // The map centre after a pan or animation becomes the candidate position and is
                // reverse-geocoded, keeping the list and currentAddressModel in step with the map.
                latitude = p0?.target?.latitude!!
                longitude = p0?.target?.longitude!!
                val locData: MyLocationData = MyLocationData.Builder()
                        .latitude(latitude)
                        .longitude(longitude).build()
                val reverseGeoCodeOption = ReverseGeoCodeOption()
                        .location(LatLng(latitude, longitude))
                        .newVersion(1).radius(50)
                mSearch!!.reverseGeoCode(reverseGeoCodeOption)
            }

        });

    }

    override fun initViewModel() {
    }

    /**
     * Cleared once the first location fix has centred the map.
     */
    var isFirstLoc = true

    //当前地址
    private var currentAddressModel: addressModel? = null
    /**
     * Animates the map to the point at zoom level 20; it adds no marker and does not change
     * latitude, longitude or key, which change only when the reverse-geocode result arrives.
     */
    fun setData(latitude: Double, longitude: Double, isShow: Boolean = true) {

        //定义Maker坐标点
        val point: LatLng = LatLng(latitude, longitude)
        //必须构建一个MapStatus

        val builder: MapStatus.Builder = MapStatus.Builder()


        builder.target(point).zoom(20f)
        aMap?.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(builder.build())
        )
    }

    private fun onOK() {
        // Prevents a second dialog, for example when a suggestion tap and the map animation it
        // starts can both produce reverse-geocode results while isSelectPosition is true.
        if (isSHowDialog) {
            return
        }
        isSHowDialog = true
        Log.e("syy", "syy===onOk")
        MessageDialog.build()
                .setTitle("地址选择")
                .setMessage("是否选择当前地址？")
                .setOkButton("确认")
                .setCancelButton("取消")
                .setOkButtonClickListener(object : OnDialogButtonClickListener<MessageDialog?> {
                    override fun onClick(baseDialog: MessageDialog?, v: View): Boolean {
                        isSelectPosition = false
                        baseDialog?.dismiss()
                        // Returns the key, address model and coordinates of the most recent
                        // successful reverse-geocode result.
                        finish("key" to key, "address" to currentAddressModel, "latitude" to latitude, "longitude" to longitude)
                        return false
                    }

                }

                )
                .setCancelButtonClickListener(object : OnDialogButtonClickListener<MessageDialog?> {
                    override fun onClick(baseDialog: MessageDialog?, v: View): Boolean {
                        // Cancel resets both flags so a later suggestion tap can open the dialog
                        // again; the confirm path leaves isSHowDialog set because the activity
                        // finishes.
                        isSelectPosition = false
                        isSHowDialog = false
                        return false
                    }

                }

                )
                .show()
    }

    @SuppressLint("WrongConstant")
    private fun addMarker(point: LatLng) {
        // A coordinate of exactly 0.0 is treated as no position, so nothing is drawn.
        if (point.latitude == 0.0 || point.longitude == 0.0) {
            return
        }
        //构建MarkerOption，用于在地图上添加Marker
        val option: MarkerOptions = MarkerOptions()
                .position(point)
                .yOffset(30)
                .icon(bitmapA)
                .draggable(false)
        //在地图上添加Marker，并显示
        mMarker = aMap?.addOverlay(option) as Marker

    }

    /**
     * Assigned only by addMarker.
     */
    private var mMarker: Marker? = null

    var isSHowDialog = false

    /**
     * Name returned to the caller as key: either a suggestion key or the first POI name from
     * reverse geocoding; empty until one of them arrives.
     */
    private var key: String = ""
    override fun onGetSuggestionResult(p0: SuggestionResult?) {
        dismissLoadingDialog()
        // A failed or empty result keeps the current list as it is.
        if (p0 == null || p0.allSuggestions == null || p0.allSuggestions.size <= 0) {

            return
        }
        // The list is replaced rather than appended to, and the adapter wraps this same list, so
        // notifying it is enough to redraw.
        mList.clear()
        mList.addAll(p0.allSuggestions)
        addressAdapter.notifyDataSetChanged()


    }

    override fun onResume() {
        findViewById<MapView>(R.id.bmapView).onResume();
        super.onResume();
    }

    override fun onPause() {
        findViewById<MapView>(R.id.bmapView).onPause();
        super.onPause();
    }

    override
    /**
     * Stops location updates and releases both search objects before the map view is destroyed.
     */
    fun onDestroy() {
        mLocationClient?.stop()
        mSearch?.destroy()
        mSuggestionSearch?.destroy()
        findViewById<MapView>(R.id.bmapView).onDestroy()
        super.onDestroy();
    }


    /**
     * The city parameter is sent as the keyword, while the city scope always comes from province.
     */
    private fun onSearch(city: String) {
        mSuggestionSearch!!.requestSuggestion(
                SuggestionSearchOption().keyword(city).city(province))
    }

    /**
     * Backing list shared with addressAdapter; only onGetSuggestionResult changes it.
     */
    private val mList: MutableList<SuggestionResult.SuggestionInfo> = ArrayList()
    override fun onGetGeoCodeResult(p0: GeoCodeResult?) {


    }

    override fun onGetReverseGeoCodeResult(p0: ReverseGeoCodeResult?) {
        dismissLoadingDialog()
        // A failed lookup keeps key, coordinates and the address model from the previous result.
        if (p0 == null || p0.error != SearchResult.ERRORNO.NO_ERROR) {
            return
        }
        val addressDetail = p0.addressDetail

        // Falls back to the previous key when the result has no POIs.
        key = p0.poiList?.firstOrNull()?.name ?: key
        // Coordinates come from the geocoder's result, replacing the map-centre or location-fix
        // values set before the request.
        latitude = p0.location.latitude
        longitude = p0.location.longitude

        currentAddressModel = addressModel(
                addressDetail.province,
                addressDetail.city,
                addressDetail.district,
                addressDetail.street,
                addressDetail.streetNumber
        )
        if (isSelectPosition) {
            onOK()
        } else {
            // Searching the POI name again refreshes the suggestion list with names matching the
            // place under the new centre; this search opens no loading dialog, but its result
            // still calls dismissLoadingDialog.
            onSearch(key)
        }

    }

    /**
     * Lazy, so it is built on first use in initView around the same mList that
     * onGetSuggestionResult refills.
     */
    private val addressAdapter by lazy { selectAddressMapAdpter(mList) }

}
