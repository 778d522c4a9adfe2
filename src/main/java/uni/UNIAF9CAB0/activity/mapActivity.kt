/*
 * Shows a company's stored address on an AMap map and offers navigation to it through an external
 * map app. initView gets the map controller and creates a GeocodeSearch. initData reads the
 * company name and address from SPUtils and starts a forward geocode of the address. That result
 * centres the camera and passes the point to getLagoon, which swaps in a reverse-geocode listener,
 * records the destination in eLat/eLng and drops a marker. The go_to button then hands the start
 * and destination fields to MapNanciUtils for the chosen app.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.TextView
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.MapNanciUtils

/**
 * 描述:地图
 */
class mapActivity : myBaseActivity() {

    private var companyName: String = ""
    private var address: String = ""

    // 起点
    var sLat: Double = 0.0
    /**
     * Start coordinates passed as the origin to either navigation app; nothing in this class
     * assigns them.
     */
    var sLng: Double = 0.0
    private var aMap: AMap? = null

    // 终点
    var eLat: Double = 0.0
    /**
     * Destination coordinates, set only by a successful reverse geocode in getLagoon; until then
     * navigation receives 0.0 for both.
     */
    var eLng: Double = 0.0
    /**
     * One GeocodeSearch serves both queries. Its single listener is replaced in getLagoon, so the
     * forward-geocode callback from initData only lasts until the first result arrives.
     */
    private var geocodeSearch: GeocodeSearch? = null

    /**
     * Passes the extras bundle into MapView.onCreate, which the map view needs before it renders;
     * the lifecycle overrides below forward resume, pause, save and destroy to the same view.
     */
    override fun getBundleExtras(extras: Bundle?) {
        val mapView = findViewById<MapView>(R.id.mapView)
        mapView.onCreate(extras)
    }

    override fun initMonitor() {}

    override fun initViewModel() {}

    /**
     * The loading dialog stays up until the forward-geocode callback dismisses it; the null check
     * keeps the controller from being fetched twice if this runs again.
     */
    override fun initView() {
        setWhiteTitle("地址详情")
        showLoadingDialog("加载中")
        //初始化地图控制器对象
        if (aMap == null) {
            val mapView = findViewById<MapView>(R.id.mapView)
            aMap = mapView.map
            val uiSettings = aMap?.uiSettings
            //隐藏默认放大缩小
            uiSettings?.isZoomControlsEnabled = false
        }

        // Created here, so initData, which registers a listener and queries through it, must run
        // after initView.
        geocodeSearch = GeocodeSearch(this)


    }

    override fun initData() {
        // Missing keys become empty strings, so an unset address still goes to the geocoder as an
        // empty query.
        companyName = SPUtils.getInstance().getString("companyName") ?: ""
        address = SPUtils.getInstance().getString("address") ?: ""
        findViewById<TextView>(R.id.company_name).text = companyName



        geocodeSearch?.setOnGeocodeSearchListener(object :
            GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, i: Int) {

            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                // 1000 is AMap's success code. On any other code nothing is drawn and no toast is
                // shown, but the dialog is still dismissed below.
                if (rCode == 1000) {
                    if (result?.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                        // Only the first candidate address is used; clear removes any earlier
                        // marker before getLagoon adds a new one.
                        aMap?.clear()
                        val address = result.geocodeAddressList[0]


                        aMap?.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    address.latLonPoint!!.latitude, address.latLonPoint!!.longitude
                                ), 20f
                            )
                        )


                        val myLatLng = LatLng(
                            address.latLonPoint!!.latitude, address
                                .latLonPoint!!.longitude
                        )
                        // Reverse geocodes this same point so that getLagoon can place the marker
                        // and fill the destination.
                        getLagoon(myLatLng)


                    } else showToast("搜不到当前地址")
                }

                // Runs for every result code, so the dialog closes even when the search fails or
                // finds nothing.
                dismissLoadingDialog()

            }

        })

        // The stored address string serves as both the location name and the city argument of the
        // query.
        geocodeSearch?.getFromLocationNameAsyn(
            GeocodeQuery(address, address)
        )
    }

    /**
     * Menu order decides the branch below: index 0 opens Gaode and any other index opens Baidu.
     */
    val hints = arrayOf("高德地图", "百度地图")
    override fun initListener() {
        findViewById<XUIRelativeLayout>(R.id.go_to).setOnClickListener {
            if (hints.isEmpty()) {
                showToast("尚未安装地图软件，请先安装高德或者百度在来试吧！！")
                return@setOnClickListener
            }
            BottomMenu.show(hints)
                .setOnMenuItemClickListener { dialog, text, index ->
                    if (index == 0) {
                        // Each branch first checks that the app is installed; if it is not, it
                        // shows a toast and opens nothing.
                        if (!MapNanciUtils.isInstallGdMap(this)) {
                            showToast("尚未安装高德地图")
                            return@setOnMenuItemClickListener false
                        }
                        MapNanciUtils.openGaoDeNani(
                            this,
                            sLat,
                            sLng,
                            "起点",
                            eLat,
                            eLng,
                            companyName
                        )
                    } else {
                        if (!MapNanciUtils.isInstallBaiduMap(this)) {
                            showToast("尚未安装百度地图")
                            return@setOnMenuItemClickListener false
                        }
                        MapNanciUtils.openBaiDuNavi(
                            this,
                            sLat,
                            sLng,
                            "起点",
                            eLat,
                            eLng,
                            companyName
                        )
                    }
                    false
                }
        }

    }


    private fun getLagoon(lat1: LatLng) {
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(lat1))
        // Replaces the listener set in initData, so any later forward geocode on this object gets
        // the empty onGeocodeSearched below.
        geocodeSearch!!.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                LogUtils.v("xxx", rCode)
                if (rCode == 1000) {
                    if (result != null && result.regeocodeAddress != null) {
                        // The destination is taken from the query point, i.e. the coordinates sent
                        // in, not from the returned address, so it equals the forward-geocode
                        // result.
                        eLat = result.regeocodeQuery.point.latitude
                        eLng = result.regeocodeQuery.point.longitude
                        val latLng = LatLng(eLat, eLng)
                        // Hue 210 marker titled with the stored address string; its info window is
                        // opened immediately after it is added.
                        val markerOption = MarkerOptions()
                            .icon(
                                BitmapDescriptorFactory
                                    .defaultMarker(210f)
                            )
                            .position(latLng)
                            .title(address)
                            .draggable(false)
                        val mMarker = aMap?.addMarker(markerOption)
                        mMarker?.showInfoWindow()
                    }
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult?, i: Int) {}
        })
        //latLonPoint参数表示一个Latlng，第二参数表示范围多少米，第三参数表示坐标系
        val point = LatLonPoint(
            lat1.latitude, lat1.longitude
        )
        // Searches within 100 metres of the point, in AMap's own autonavi coordinate system.
        val query = RegeocodeQuery(point, 100f, "autonavi")
        //根据坐标点来获取详细地址
        geocodeSearch!!.getFromLocationAsyn(query)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapView).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapView).onDestroy()
    }

    override fun getLayoutID(): Int = R.layout.map_activity
}
