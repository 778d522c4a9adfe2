/*
 * Handles the item picked from the unit dialog opened by Closure12, setting pullModel.priceUnit
 * and writing the title into the three time hint views.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

/*初始化lamda表达式内部的model*/
internal class InitListener12Model(val owner: PushWorkActivityNewInitListenerClosure12) : (dialogItemModel?) -> Unit {
    override fun invoke(model: dialogItemModel?) {
        // The mapping matches InitListener11Model: for example, "日" gives "2", and null or unknown
        // titles give "3".
        val priceUnit = when (model?.title) {
            "小时" -> "1"
            "日" -> "2"
            else -> "3"
        }
        owner.activity.pullModel.priceUnit = priceUnit
        owner.activity.findViewById<TextView>(R.id.time_hint_view).text = model?.title
        owner.activity.findViewById<TextView>(R.id.time_hint_view2).text = model?.title
        owner.activity.findViewById<TextView>(R.id.time_hint_view3).text = model?.title
    }

}
