/*
 * Handles a tap on the map by reverse-geocoding the tapped point through JingWeiUtil. The callback
 * stores the result in the activity's province, city, area and detailed fields and shows it in the
 * address and company-name views. It then marks the point on the map and recentres the camera
 * there. A loading dialog is shown before the lookup and dismissed only at the end of the
 * callback, so it stays up until the lookup answers.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.JingWeiUtil

internal class AddPushWorkActivityInitListenerClosure3(private val activity: AddPushWorkActivity) :
    TencentMap.OnMapClickListener {
    override fun onMapClick(lng: LatLng) {
        activity.showLoadingDialog()
        JingWeiUtil.getLatAndLng(
            activity,
            lng.latitude,
            lng.longitude
        ) { province, city, area, detailed, title ->
            activity.province = province
            activity.city = city
            activity.area = area
            activity.detailed = detailed
            activity.findViewById<TextView>(R.id.adress).text = detailed
            activity.findViewById<TextView>(R.id.company_name).text = title

            // Removes earlier markers so only the newly tapped point stays marked.
            activity.tencentMap?.clearAllOverlays()

            // Uses zoom 16 with zero tilt and bearing, the same camera position the other map
            // handlers use.
            val cameraUpdate: CameraUpdate? = CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(lng.latitude, lng.longitude), 16f, 0F, 0F)
            )
            activity.tencentMap?.moveCamera(cameraUpdate)


            val markerOptions = MarkerOptions(lng)

            markerOptions.infoWindowEnable(false)

            markerOptions
                .title(title)
                .alpha(0.8f)
            val marker: Marker? = activity.tencentMap?.addMarker(markerOptions)
            marker?.isInfoWindowEnable = true
            marker?.showInfoWindow()
            activity.dismissLoadingDialog()

        }
    }


}
