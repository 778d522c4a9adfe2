/*
 * Click handler for resumeExpectActivity that opens a province-city picker. It stores the chosen
 * province and city on editModel2, clears area, and shows both, separated by a space, in
 * user_city.
 */
package uni.UNIAF9CAB0.activity.resume

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.cityUtils

internal class ResumeExpectActivityInitListenerClosure6(private val activity: resumeExpectActivity) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        cityUtils.showProvinceCityPop(activity) { province, city ->
            activity.editModel2?.province = province ?: ""
            activity.editModel2?.city = city ?: ""
            activity.editModel2?.area = ""
            activity.findViewById<TextView>(R.id.user_city).text = province + " " + city
        }
    }
}
