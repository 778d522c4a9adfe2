/*
 * View callback that opens the province-city picker, then stores both picks on the activity and
 * shows the city.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.cityUtils

class SelectResumeActivityInitDataClosure2(private val activity: SelectResumeActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        //选择城市
        cityUtils.showProvinceCityPop(activity) { p1, p2 ->
            activity.mProvince = p1!!
            activity.mCity = p2!!
            activity.findViewById<TextView>(R.id.tv_city).text = activity.mCity
        }
    }
}
