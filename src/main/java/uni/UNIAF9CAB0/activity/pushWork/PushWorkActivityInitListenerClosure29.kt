/*
 * Opens the city picker from cityUtils.showCityPop. When a place is picked, it splits the text on
 * spaces into province, city and area on activity.commitModel, then shows the full text in both
 * address labels.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.cityUtils

internal class PushWorkActivityInitListenerClosure29(private val activity: PushWorkActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        cityUtils.showCityPop(activity) { bean ->
            // Selected address is "province city area", separated by spaces
            val nameList = bean.toString().split(" ")
            // Picking "A B C" gives province A, city B and area C.
            activity.commitModel.province = nameList[0]
            activity.commitModel.city = nameList[1]
            activity.commitModel.area = nameList[2]

            activity.findViewById<TextView>(R.id.select_address).text = bean.toString()
            activity.findViewById<TextView>(R.id.select_address2).text = bean.toString()
        }
    }

}
