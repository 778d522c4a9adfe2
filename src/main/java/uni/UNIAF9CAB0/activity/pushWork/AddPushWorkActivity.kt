/*
 * Lets the user fill in contact details and pick an address on a Tencent map, then returns the
 * entries and the chosen place to the calling screen. initView binds the map and requests the
 * fine-location permission. initLocation makes the activity the map's location source, and
 * activate starts periodic fixes. The first successful fix fills the province, city, area and
 * detailed fields, places a marker and can run a place search. Moving the camera later
 * reverse-geocodes the new centre and overwrites those same fields, so whichever update ran last
 * decides what the submit button returns.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.hjq.permissions.XXPermissions
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivityForResult
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.SupportMapFragment
import uni.UNIAF9CAB0.utils.JingWeiUtil
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.view.MapContainer

/**
 * NAME_SHADOWING is suppressed because the reverse-geocoding lambda in onCameraChangeFinished has
 * a parameter named detailed, which hides the field of the same name.
 */
@Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER", "NAME_SHADOWING")
class AddPushWorkActivity : myBaseActivity(), LocationSource, TencentLocationListener , TencentMap.OnCameraChangeListener {


    internal var tencentMap: TencentMap? = null
    protected var mapUiSettings: UiSettings? = null
    private var fm: FragmentManager? = null
    internal var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null

    /**
     * Stores the accepted location fix; nothing shown here reads it back.
     */
    private var myTencentLocation: TencentLocation? = null
    var province = ""
    var city = ""
    var area =  ""
    var detailed = ""
    /**
     * Search keyword from the launching intent; an empty value means no search runs after the
     * first fix.
     */
    internal var gs = ""

    override fun getLayoutID(): Int = R.layout.add_push_work_activity

    override fun initData() {

    }

    /**
     * Prefills the name, phone and address fields from the nick_name, user_phone and plate extras.
     */
    override fun getBundleExtras(bundle: Bundle?) {
        findViewById<EditText>(R.id.user_name).setText(bundle?.getString("nick_name"))
        findViewById<EditText>(R.id.user_phone).setText(bundle?.getString("user_phone"))
        findViewById<EditText>(R.id.user_address).setText(bundle?.getString("plate"))
        gs = bundle?.getString("gs")?:""

    }


    override fun initMonitor() {

    }

    override fun initViewModel() {
    }

    override fun initView() {
        setWhiteTitle("填写联系方式")
        findViewById<MapContainer>(R.id.container).setScrollView(findViewById<NestedScrollView>(R.id.scrollView));
        fm = supportFragmentManager
        // This is a non-null cast, so it throws if the layout has no SupportMapFragment with the
        // id map_frag.
        val mapFragment = fm?.findFragmentById(R.id.map_frag) as SupportMapFragment
        tencentMap = mapFragment.getMap()
        tencentMap?.setIndoorEnabled(true)
        tencentMap?.setOnCameraChangeListener(this)
        mapUiSettings = tencentMap?.getUiSettings()

        // AddPushWorkActivityInitViewClosure handles the result of the permission request.
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(AddPushWorkActivityInitViewClosure(this))
    }

    override fun initListener() {

        findViewById<XUILinearLayout>(R.id.address).click {
            // The picked entry's title extra is passed to suggestion; a missing result or a
            // missing title does nothing.
            startActivityForResult<addCityListActivity>(callback = {
                it?.run {
                    getStringExtra("title")?.let { title ->
                        suggestion(title)
                    }
                }
            })
        }

        findViewById<XUIRelativeLayout>(R.id.add_ok).click {
            val userName = findViewById<EditText>(R.id.user_name).text.toString()
            val userPhone = findViewById<EditText>(R.id.user_phone).text.toString()
            val userAddress = findViewById<EditText>(R.id.user_address).text.toString()
            val gsName = findViewById<TextView>(R.id.company_name).text.toString()
            val gsdz = findViewById<TextView>(R.id.adress).text.toString()
            // Only an exactly empty field is rejected; a field holding only spaces passes.
            if (userName == "") {
                showToast("请输入用户名")
                return@click
            }
            if (userPhone == "") {
                showToast("请输入手机号")
                return@click
            }

            // userAddress joins gsdz and the plate text with no separator, so "Road 1" and "Room
            // 2" become "Road 1Room 2".
            finish(
                "province" to province,
                "city" to city,
                "area" to area,
                "detailed" to detailed,
                "userName" to userName,
                "userPhone" to userPhone,
                "plate" to userAddress,
                "gs" to gsName,
                "gsdz" to gsdz,
                "userAddress" to gsdz+userAddress
            )
        }



        // Map taps are handled by AddPushWorkActivityInitListenerClosure3.
        tencentMap?.setOnMapClickListener(AddPushWorkActivityInitListenerClosure3(this))

        tencentMap?.setOnInfoWindowClickListener(object : TencentMap.OnInfoWindowClickListener {
            override fun onInfoWindowClickLocation(
                x: Int,
                y: Int,
                width: Int,
                height: Int
            ) {
            }

            // Tapping a marker's info window copies the marker title into the address field.
            override fun onInfoWindowClick(marker: com.tencent.tencentmap.mapsdk.maps.model.Marker?) {
                findViewById<EditText>(R.id.user_address)
                    .setText(marker?.title)
            }
        })
    }

    /**
     * tencentMap must already be set by initView, because the force-unwraps below throw otherwise.
     */
    fun initLocation() {
        locationManager = TencentLocationManager.getInstance(this)
        //修改坐标系
        locationManager?.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02)
        locationRequest = TencentLocationRequest.create()
        // Requests a fix every 3000 ms; updates keep arriving until onDestroy removes them.
        locationRequest?.setInterval((3000).toLong())
        tencentMap!!.setLocationSource(this);
        tencentMap!!.setMyLocationEnabled(true);

    }

    /**
     * Relies on initLocation having set locationManager and locationRequest; the force-unwrap
     * throws if it has not. Updates are delivered on the looper of the thread that calls this
     * method.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        locationChangedListener = onLocationChangedListener
        val error = locationManager!!.requestLocationUpdates(
            locationRequest, this,
            Looper.myLooper()
        )
        // Return codes 1, 2 and 3 each show their own toast; any other value, including success,
        // shows nothing.
        if (error == 1) {
            Toast.makeText(
                this, "设备缺少使用腾讯定位服务需要的基本条件",
                Toast.LENGTH_SHORT
            ).show()
        } else if (error == 2) {
            Toast.makeText(
                this, "manifest 中配置的 key 不正确",
                Toast.LENGTH_SHORT
            ).show()
        } else if (error == 3) {
            Toast.makeText(
                this, "自动加载libtencentloc.so失败",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Left empty, so updates are stopped only in onDestroy.
     */
    override fun deactivate() {
    }

    override fun onLocationChanged(
        tencentLocation: TencentLocation?,
        error: Int,
        reason: String?
    ) {
        // Once the first fix clears locationChangedListener, every later fix fails this check and
        // is ignored.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            val location = Location(tencentLocation?.provider)
            // Removes earlier markers so only the newest one stays on the map.
            tencentMap?.clearAllOverlays()
            myTencentLocation = tencentLocation
            province = tencentLocation?.province ?: ""
            city = tencentLocation?.city ?: ""
            area = tencentLocation?.district ?: ""
            detailed = tencentLocation?.address ?: ""

            // Throws if the SDK reports ERROR_OK together with a null location.
            location.latitude = tencentLocation?.latitude!!
            location.longitude = tencentLocation.longitude
            location.accuracy = tencentLocation.accuracy
            locationChangedListener?.onLocationChanged(location)
            // The marker and text fields are updated through runOnUiThread, which keeps these view
            // changes on the main thread.
            runOnUiThread {
                val markLocation =
                    LatLng(tencentLocation.latitude, tencentLocation.longitude)
                val markerOption = MarkerOptions(markLocation)


                    findViewById<TextView>(R.id.company_name).text = tencentLocation.name
                    findViewById<TextView>(R.id.adress).text = tencentLocation.address


                markerOption.title(tencentLocation.name).alpha(0.8f)
                val marker = tencentMap?.addMarker(markerOption)
                marker?.isDraggable = true
                marker?.isInfoWindowEnable = true
                marker?.showInfoWindow()

                // Only the first location fix is handled
                locationChangedListener = null
                // The search runs only after the first fix, so its results follow the map's own
                // location handling.
                if (gs != "") {
                    suggestion(gs)
                }

            }
        }
    }


    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }


    /**
     * The search is limited to app.city, and AddPushWorkActivitySuggestionClosure handles the
     * results.
     */
    fun suggestion(key :String){
        if (key == "") return
        val tencentSearch = TencentSearch(this)
        val suggestionParam = SuggestionParam(key, app.city)
        tencentSearch.suggestion(suggestionParam, AddPushWorkActivitySuggestionClosure(this))
    }


    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }

    /**
     * Runs each time the camera stops moving. It reverse-geocodes the new centre and overwrites
     * the address fields and labels, replacing values set by the location fix.
     */
    override fun onCameraChangeFinished(cameraPosition: CameraPosition) {
        JingWeiUtil.getLatAndLng(this,cameraPosition.target.latitude,cameraPosition.target.longitude) { newProvince, newCity, newArea, detailed, addressTitle ->
            province = newProvince
            city = newCity
            area = newArea
            // The qualified this is needed because the lambda parameter detailed hides the field.
            this@AddPushWorkActivity.detailed = detailed
            findViewById<TextView>(R.id.adress).text = detailed
            findViewById<TextView>(R.id.company_name).text = addressTitle
            findViewById<TextView>(R.id.title_txt).text = addressTitle
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the location updates started in activate, since deactivate does not stop them.
        locationManager?.removeUpdates(this)
    }
}
