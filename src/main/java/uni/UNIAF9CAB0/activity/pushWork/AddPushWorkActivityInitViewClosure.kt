/*
 * Reacts to the outcome of a permission request made for the activity. When permission is granted,
 * it fetches the current position through RxLocationUtils; when it is denied or positioning fails,
 * it uses a fixed default position. Each path writes province, city, district, street, address and
 * coordinates into the shared app object and moves the map camera to those coordinates at zoom 16.
 * Each path then calls activity.initLocation(), so that call always happens after app holds a
 * position.
 */
package uni.UNIAF9CAB0.activity.pushWork

import com.hjq.permissions.OnPermissionCallback
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.RxLocationUtils

class AddPushWorkActivityInitViewClosure(private val activity: AddPushWorkActivity) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // The success and failure callbacks below both close this dialog; onDenied also dismisses
        // it, though it never showed it.
        activity.showPositionLoadingDialog("定位中")
        RxLocationUtils.getLocationDataFailed(activity, { data ->
            activity.dismissPositionLoadingDialog()
            val dtitude = data.latitude
            val longitude = data.longitude
            app.longitude = longitude
            app.province = data.province
            app.nowLatitude = data.latitude
            // Only the success path sets nowLatitude and nowLongitude; both fallbacks leave them
            // unchanged.
            app.nowLongitude = data.longitude
            app.city = data.city
            app.district = data.district
            app.street = data.street
            app.latitude = dtitude
            app.address = data.address

            val cameraUpdate: CameraUpdate? = CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(app.latitude, app.longitude), 16f, 0F, 0F)
            )
            activity.tencentMap?.moveCamera(cameraUpdate)

            activity.initLocation()

        }, {
            // Positioning failed: fall back to a fixed default location
            app.longitude = 120.828825
            app.province = "浙江省"
            app.city = "嘉兴市"
            app.district = "南湖区"
            app.street = "大桥镇"
            app.address = "示例路一号"
            app.latitude = 30.742682
            activity.dismissPositionLoadingDialog()
            val cameraUpdate: CameraUpdate? = CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(app.latitude, app.longitude), 16f, 0F, 0F)
            )
            activity.tencentMap?.moveCamera(cameraUpdate)

            activity.initLocation()
        })
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        // These are the same default values as in the positioning-failure callback above, so
        // change both together.
        app.longitude = 120.828825
        app.province = "浙江省"
        app.city = "嘉兴市"
        app.district = "南湖区"
        app.street = "大桥镇"
        app.address = "示例路一号"
        app.latitude = 30.742682
        activity.dismissPositionLoadingDialog()
        val cameraUpdate: CameraUpdate? = CameraUpdateFactory.newCameraPosition(
            CameraPosition(LatLng(app.latitude, app.longitude), 16f, 0F, 0F)
        )
        activity.tencentMap?.moveCamera(cameraUpdate)

        activity.initLocation()
    }
}
