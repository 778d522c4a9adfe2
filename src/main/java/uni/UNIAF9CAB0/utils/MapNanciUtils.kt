/*
 * Detects whether the Gaode or Baidu map app is installed and opens either one on a route through
 * a VIEW intent bound to that app's package. Each launcher builds a URI string from the start and
 * the destination, leaves the start out when its latitude is 0.0, and passes the parsed URI to
 * startActivity. Gaode gets the coordinates unchanged, while the Baidu launcher first runs every
 * point through the private latLng conversion. Call the matching isInstall method first, because
 * startActivity throws when no installed app matches the bound package.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.amap.api.maps2d.model.LatLng

object MapNanciUtils {
    private const val PN_GEODE_MAP = "com.autonavi.minimap" // 高德
    private const val PN_BAD_MAP="com.baidu.BaiduMap"//百度
    /**
     * 判断是否安装高德地图
     */
    fun isInstallGdMap(context: Context): Boolean {
        return isAvilible(context, PN_GEODE_MAP)
    }

    fun isInstallBaiduMap(context: Context): Boolean {
        return isAvilible(context, PN_BAD_MAP)
    }

    /**
     * getPackageInfo throws when the package is not installed. That exception is swallowed, so any
     * failure yields false and only a found package yields true.
     */
    private fun isAvilible(context: Context, packagename: String): Boolean {
        // 获取packagemanager
        val packageManager = context.packageManager
        try {
            // 获取指定包名的包信息
            val packageInfo = packageManager.getPackageInfo(packagename, PackageManager.GET_GIDS)
            if (packageInfo != null) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    // 高德(GCJ-02)坐标转百度(BD-09)坐标
    private fun latLng(latLng: LatLng): LatLng {
        val latitude = latLng.latitude
        val longitude = latLng.longitude
        // The point is taken as a radius and an angle, each shifted by a tiny sine or cosine term,
        // then turned back into latitude and longitude with small fixed offsets added.
        val magnitude = Math.sqrt(longitude * longitude + latitude * latitude) + Math.sin(latitude * 52.35987755982988) * 2.0E-5
        val theta = Math.atan2(latitude, longitude) + Math.cos(longitude * 52.35987755982988) * 3.0E-6
        val bdLat = Math.sin(theta) * magnitude + 0.006
        val bdLon = magnitude * Math.cos(theta) + 0.0065
        return LatLng(bdLat, bdLon)
    }

    fun openGaoDeNani(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        //维度在前，经度在后
        val sbPath = StringBuilder()
        sbPath.append("amapuri://route/plan?sourceApplication=maxuslife")
        // A start latitude of exactly 0.0 means no start is sent. A null name is appended as the
        // literal text null.
        if (slat != 0.0) {//如果有自身的起点
            sbPath.append("&sname=").append(sname).append("&slat=").append(slat).append("&slon=").append(slon)
        }
        sbPath.append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=0").append("&t=0")
        val intent = Intent("android.intent.action.VIEW")
        intent.setPackage("com.autonavi.minimap")
        val sb = sbPath.toString()

        intent.data = Uri.parse(sb)
        context.startActivity(intent)
    }

    fun openBaiDuNavi(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {

        // The destination, and the start below, are converted before use, so this URI gets the
        // converted values while Gaode gets the raw ones.
        val latLngOld = LatLng(dlat, dlon)
        val latLng = latLng(latLngOld)
        val dlaT = latLng.latitude
        val dloN = latLng.longitude

        val sbPath = StringBuilder()
        sbPath.append("baidumap://map/direction?mode=driving&")
        if (slat != 0.0) {//如果有自身的起点
            val latLngOlds = LatLng(slat, slon)
            val latLngNew = latLng(latLngOlds)
            val newSlat = latLngNew.latitude
            val newSlon = latLngNew.longitude
            sbPath.append("origin=latlng:").append(newSlat).append(",").append(newSlon).append("|name:").append(sname)
        }
        sbPath.append("&destination=latlng:").append(dlaT).append(",").append(dloN).append("|name:").append(dname)
        val intent = Intent("android.intent.action.VIEW")
        intent.setPackage("com.baidu.BaiduMap")
        val sb = sbPath.toString()
        intent.data = Uri.parse(sb)
        context.startActivity(intent)
    }

}
