/*
 * Opens the city picker, splits its result on single spaces into province, city and area in
 * commitModel, and shows the unsplit result in both address labels.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.cityUtils

/**
 * PushWorkActivity 中选择省市区的点击回调
 */
internal class PushWorkActivityInitListenerClosure28(
    private val activity: PushWorkActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        cityUtils.showCityPop(activity) { t ->
            // 结果格式为 "省 市 区"
            val arrs = "$t".split(" ")
            activity.commitModel.province = arrs[0]
            activity.commitModel.city = arrs[1]
            activity.commitModel.area = arrs[2]
            activity.findViewById<TextView>(R.id.select_address).text = "$t"
            activity.findViewById<TextView>(R.id.select_address2).text = "$t"
        }
    }
}
