/*
 * Binds one list row by parsing the activity's mPositionList entry at that position as HTML and
 * showing the styled text in tv_item_name; the row string and model go unused.
 */
package uni.UNIAF9CAB0.activity

import android.text.Html
import com.lxj.easyadapter.ViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ReceiveJobDetaillModel

internal class OrderTakingDetailActivityInitDataInlinedVmObserverLoadingLambda1x2(private val model: ReceiveJobDetaillModel, private val observer: OrderTakingDetailActivityInitDataInlinedVmObserverLoadingClosure<*>) :
    Function3<ViewHolder, String, Int, Unit> {
    override fun invoke(holder: ViewHolder, s: String, position: Int) {
        val html = Html.fromHtml(observer.orderActivity.mPositionList[position])
        holder.setText(R.id.tv_item_name,html)
    }
}
