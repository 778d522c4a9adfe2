/*
 * Receives the result of a place-suggestion search and applies its first entry to the activity.
 * The entry's province, city and district go into the activity's fields, and its title and address
 * go into the company-name and address views. The camera then moves to that entry's coordinates at
 * zoom 16. The work is posted to the UI thread because it touches views and the map, and failures
 * are only logged.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition

import uni.UNIAF9CAB0.R

class AddPushWorkActivitySuggestionClosure(private val activity: AddPushWorkActivity) :
    HttpResponseListener<BaseObject> {


    override fun onSuccess(statusCode: Int, baseObject: BaseObject?) {
        try {
            activity.runOnUiThread {
                val suggestionResultObject = baseObject as SuggestionResultObject
                // An empty result list changes nothing, so overlays, fields and views keep their
                // previous values.
                if (suggestionResultObject.data.size > 0) {
                    activity.tencentMap?.clearAllOverlays()
                    activity.province = suggestionResultObject.data[0].province
                    activity.city = suggestionResultObject.data[0].city
                    activity.area = suggestionResultObject.data[0].district
                    activity.findViewById<TextView>(R.id.company_name).text =
                        suggestionResultObject.data[0].title
                    activity.findViewById<TextView>(R.id.adress).text =
                        suggestionResultObject.data[0].address

                    val cameraUpdate: CameraUpdate? = CameraUpdateFactory.newCameraPosition(
                        CameraPosition(suggestionResultObject.data[0].latLng, 16f, 0F, 0F)
                    )
                    activity.tencentMap?.moveCamera(cameraUpdate)
                    // This is cleared after the camera move; unlike the map-tap handler, this path
                    // adds no marker and does not set detailed.
                    activity.locationChangedListener = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
        LogUtils.v("xxx", responseString)
    }
}
