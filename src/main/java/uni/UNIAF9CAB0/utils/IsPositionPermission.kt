/*
 * Makes sure the shared `app` object holds a location before running `onOk`. If `app.nowLatitude`
 * and `app.nowLongitude` are already set, it skips straight to `onOk`. Otherwise it picks a route
 * based on whether ACCESS_FINE_LOCATION is granted and on
 * `PermissionManagerUtils.isRequestPermission(11)`. That route is either a prompt dialog followed
 * by an XXPermissions request, or a direct fix through `RxLocationUtils.getLocationDataFailed`. A
 * successful fix copies the `aMapLocation` fields into `app` and builds `app.detailAddress`
 * through `setDetailAddress`. Each failure or refusal branch writes fixed default place values
 * instead, and every branch ends by invoking `onOk`.
 */
package uni.UNIAF9CAB0.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.PositionPermissionDialog

/**
 * Branches that show or dismiss the loading dialog cast `context` to `MainActivity`, so there a
 * different `Context` throws `ClassCastException`. The no-prompt branch only needs an `Activity`.
 * `onOk` usually runs later, from a dialog or location callback, not before this function returns.
 */
fun isGetPosition(context: Context, onOk: () -> Unit) {
    // A cached fix counts only when both coordinates are nonzero. For example, latitude 30.1 with
    // longitude 0.0 is treated as no fix and falls through to locating.
    if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
        onOk.invoke()
    } else {
        // Permission missing: either prompt the user or fall back without requesting.
        if (!XXPermissions.isGranted(
                context,
                listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            // The result decides whether to show the prompt dialog; the meaning of the argument 11
            // is set inside `PermissionManagerUtils`.
            val isNews = PermissionManagerUtils.isRequestPermission(11)
            if (isNews) {
                // 主动弹出，直接进行申请
                PositionPermissionDialog(context) {
                    // `it` is the dialog's answer. Only true leads to a system permission request;
                    // false applies the defaults below.
                    if (it) {
                        // The request goes through `PermissionInterceptor`, and this callback
                        // object handles both the granted and the denied outcome.
                        XXPermissions.with(context)
                            .permission(Permission.ACCESS_FINE_LOCATION)
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    all: Boolean
                                ) {
                                    (context as MainActivity).showPositionLoadingDialog(
                                        "定位中"
                                    )
                                    // The first lambda handles a successful fix; the second runs
                                    // when locating fails.
                                    RxLocationUtils.getLocationDataFailed(
                                        context as Activity, { aMapLocation ->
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
                                            // Here the third part of the detail address is
                                            // `poiName`.
                                            setDetailAddress(
                                                aMapLocation.street,
                                                aMapLocation.streetNum,
                                                aMapLocation.poiName
                                            )
                                            (context as MainActivity).dismissPositionLoadingDialog()
                                            onOk.invoke()
                                        },
                                        {
                                            // 定位失败，使用默认位置
                                            app.longitude = 120.828825
                                            app.province = "浙江省"
                                            app.city = "嘉兴市"
                                            app.district = "南湖区"
                                            app.street = "大桥镇"
                                            app.address = "示例路8号"
                                            app.latitude = 30.742682
                                            (context as MainActivity).dismissPositionLoadingDialog()
                                            // Default paths set `latitude`, `longitude` and the
                                            // place names but leave `nowLatitude`/`nowLongitude`
                                            // unchanged. The cached-fix check at the top therefore
                                            // still fails, and the next call tries to locate
                                            // again.
                                            onOk.invoke()
                                        })
                                }

                                // A refused request still ends in `onOk` with the defaults, so
                                // callers always proceed.
                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    never: Boolean
                                ) {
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
                            })
                    } else {
                        // 未授权，使用默认位置
                        app.longitude = 120.828825
                        app.province = "浙江省"
                        app.city = "嘉兴市"
                        app.district = "南湖区"
                        app.street = "大桥镇"
                        app.address = "示例路8号"
                        app.latitude = 30.742682
                        // The user declined in the dialog: no loading dialog was shown here, so
                        // none is dismissed before `onOk`.
                        onOk.invoke()
                    }
                }.show()
            } else {
                // Rechecks the permission without requesting it, and locates only if it is now
                // granted.
                if (XXPermissions.isGranted(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // Locates silently: no loading dialog is shown on this path.
                    RxLocationUtils.getLocationDataFailed(context as Activity, { aMapLocation ->
                        val latitude = aMapLocation.latitude
                        val longitude = aMapLocation.longitude
                        app.nowLatitude = aMapLocation.latitude
                        app.nowLongitude = aMapLocation.longitude
                        app.longitude = longitude
                        app.province = aMapLocation.province
                        app.city = aMapLocation.city
                        app.district = aMapLocation.district
                        app.address = aMapLocation.address
                        app.latitude = latitude
                        app.street = aMapLocation.street
                        // Unlike the other success paths, this one uses `aoiName` as the third
                        // part of the detail address.
                        setDetailAddress(
                            aMapLocation.street,
                            aMapLocation.streetNum,
                            aMapLocation.aoiName
                        )
                        onOk.invoke()
                    }, {
                        // 定位失败，使用默认位置
                        app.longitude = 120.828825
                        app.province = "浙江省"
                        app.city = "嘉兴市"
                        app.district = "南湖区"
                        app.street = "大桥镇"
                        // This failure path does not write `app.address`, so any earlier address
                        // value stays in place.
                        app.latitude = 30.742682
                        onOk.invoke()
                    })
                } else {
                    // 未授权，使用默认位置
                    app.longitude = 120.828825
                    app.province = "浙江省"
                    app.city = "嘉兴市"
                    app.district = "南湖区"
                    app.street = "大桥镇"
                    app.latitude = 30.742682
                    app.address = "示例路8号"
                    onOk.invoke()
                }
            }
        } else {
            (context as MainActivity).showPositionLoadingDialog("定位中")
            // Permission already granted: show the loading dialog, then locate. Both callbacks
            // dismiss it before calling `onOk`.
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
    }
}

/**
 * Joins the non-missing parts in order street, street number, name, with no separator, and always
 * overwrites `app.detailAddress`.
 */
internal fun setDetailAddress(
    street: String?,
    streetNum: String?,
    aoiName: String?
) {
    var text = ""
    // Skips both real null and the literal text "null".
    if (street != null && street != "null") {
        text += street
    }
    if (streetNum != null && streetNum != "null") {
        text += streetNum
    }
    if (aoiName != null && aoiName != "null") {
        text += aoiName
    }
    // Example: street "A", streetNum "12", aoiName null gives "A12". All three missing still
    // overwrites the previous value.
    app.detailAddress = text
}
