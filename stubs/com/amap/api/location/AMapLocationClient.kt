// 替身（stand-in）：高德定位客户端。定位来自设备，此处不联网、不读卫星：报告系统属性 zyxsg.location 给出的位置
// （"纬度,经度,省,市,区,街道"），没给或没有定位权限则报定位失败。AMapLocation 等其余类仍用 Maven 提供的 jar
package com.amap.api.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

class AMapLocationClient(context: Context) {
    private val context: Context = context.applicationContext
    private var listener: AMapLocationListener? = null
    private var started = false

    fun setLocationOption(option: AMapLocationClientOption?) {
    }

    fun setLocationListener(listener: AMapLocationListener?) {
        this.listener = listener
    }

    /** 在主线程异步回报一次位置 */
    fun startLocation() {
        started = true
        Handler(Looper.getMainLooper()).post {
            if (started) listener?.onLocationChanged(locate())
        }
    }

    fun stopLocation() {
        started = false
    }

    fun onDestroy() {
        started = false
        listener = null
    }

    private fun locate(): AMapLocation {
        val location = AMapLocation("lbs")
        val parts = System.getProperty("zyxsg.location", "").split(',')
        val granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val lat = parts.getOrNull(0)?.trim()?.toDoubleOrNull()
        val lng = parts.getOrNull(1)?.trim()?.toDoubleOrNull()
        if (!granted || lat == null || lng == null) {
            // 12：缺少定位权限 / 无法定位
            location.errorCode = 12
            return location
        }
        location.errorCode = 0
        location.latitude = lat
        location.longitude = lng
        location.province = parts.getOrNull(2) ?: ""
        location.city = parts.getOrNull(3) ?: ""
        location.district = parts.getOrNull(4) ?: ""
        location.street = parts.getOrNull(5) ?: ""
        location.address = location.province + location.city + location.district + location.street
        return location
    }
}
