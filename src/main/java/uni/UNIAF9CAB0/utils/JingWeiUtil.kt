/*
 * Turns a latitude/longitude pair into place names by calling a reverse-geocoding web service and
 * reading fields from its JSON reply. The request runs in a coroutine bound to the activity's
 * lifecycle, and onSuccess is called only after the reply has been read.
 */
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.LogUtils
import com.kongzue.baseokhttp.util.JsonMap
import rxhttp.toStr
import rxhttp.wrapper.param.RxHttp

object JingWeiUtil {

    // Reverse-geocodes the coordinates and passes province, city, district, address and landmark title
    fun getLatAndLng(
        context: AppCompatActivity,
        lat: Double,
        lng: Double,
        onSuccess: (String, String, String, String, String) -> Unit
    ) {
        val url =
            "https://apis.map.qq.com/ws/geocoder/v1/?location=${lat},${lng}&key=YOUR_MAP_API_KEY&get_poi=1"
        try {
            context.rxLifeScope.launch {
                // await suspends until the whole reply body is available as text.
                val result = RxHttp.get(url).toStr().await()
                val result2 = JsonMap.parse(result).getJsonMap("result")
                // The fourth argument to onSuccess is this recommended formatted address, and the
                // fifth is the second-level landmark title read on the next line.
                val title = result2.getJsonMap("formatted_addresses").getString("recommend")
                val address = result2.getJsonMap("address_reference").getJsonMap("landmark_l2").getString("title")
                val addInfo = result2.getJsonMap("ad_info")
                val province = addInfo.getString("province")
                val city = addInfo.getString("city")
                val district = addInfo.getString("district")
                onSuccess(province, city, district, title, address)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.v("xxx", e)
        }
    }

}
