/*
 * Acts as a location-permission callback that first dismisses the dialog held in `positionDialog`,
 * then fills the shared `app` location. On grant it shows the loading dialog, locates through
 * `RxLocationUtils`, and copies the fix into `app` or writes fixed defaults if locating fails. On
 * denial it writes the defaults directly. Both outcomes end by invoking `onOk`.
 */
package uni.UNIAF9CAB0.utils

import android.app.Activity
import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import java.util.concurrent.atomic.AtomicReference
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.PositionPermissionNewDialog

/**
 * The dialog is read from the reference only when a callback fires, so it can be stored after this
 * object is built. It must be non-null by then, or `!!` throws `NullPointerException`.
 */
class IsPositionPermissionIsGetPositionClosure(
    private val positionDialog: AtomicReference<PositionPermissionNewDialog?>,
    private val context: Context,
    private val onOk: () -> Unit
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        positionDialog.get()!!.dismiss()
        (context as MainActivity).showPositionLoadingDialog("定位中")
        // The first lambda copies the fix and builds the detail address from `poiName`. The second
        // writes the defaults; `nowLatitude`/`nowLongitude` stay unchanged there.
        RxLocationUtils.getLocationDataFailed(context as Activity, { aMapLocation ->
            val latitude = aMapLocation.latitude
            val longitude = aMapLocation.longitude
            app.longitude = longitude
            app.province = aMapLocation.province
            app.nowLatitude = aMapLocation.latitude
            app.nowLongitude = aMapLocation.longitude
            app.city = aMapLocation.city
            app.district = aMapLocation.district
            app.street = aMapLocation.street
            app.latitude = latitude
            app.address = aMapLocation.address
            setDetailAddress(
                aMapLocation.street,
                aMapLocation.streetNum,
                aMapLocation.poiName
            )
            (context as MainActivity).dismissPositionLoadingDialog()
            onOk.invoke()
        }, {
            // 定位失败，使用默认位置
            app.longitude = 120.828825
            app.province = "浙江省"
            app.city = "嘉兴市"
            app.district = "南湖区"
            app.street = "大桥镇"
            app.address = "示例路8号"
            app.latitude = 30.742682
            (context as MainActivity).dismissPositionLoadingDialog()
            onOk.invoke()
        })
    }

    /**
     * Denial still ends in `onOk`, so the caller continues with default place values.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        positionDialog.get()!!.dismiss()
        // 未授权，使用默认位置
        app.longitude = 120.828825
        app.province = "浙江省"
        app.city = "嘉兴市"
        app.district = "南湖区"
        app.street = "大桥镇"
        app.address = "示例路8号"
        app.latitude = 30.742682
        (context as MainActivity).dismissPositionLoadingDialog()
        onOk.invoke()
    }
}
