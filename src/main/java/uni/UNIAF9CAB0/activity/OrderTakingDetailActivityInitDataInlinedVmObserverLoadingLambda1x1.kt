/*
 * Binds one list row by putting the activity's mWorkDescList entry at that position into
 * tv_item_name; the row's own string and the stored model are not used.
 */
package uni.UNIAF9CAB0.activity

import com.lxj.easyadapter.ViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ReceiveJobDetaillModel

internal class OrderTakingDetailActivityInitDataInlinedVmObserverLoadingLambda1x1(private val model: ReceiveJobDetaillModel, val observer: OrderTakingDetailActivityInitDataInlinedVmObserverLoadingClosure<*>) :
    Function3<ViewHolder, String, Int, Unit> {
    override fun invoke(holder: ViewHolder, s: String, position: Int) {
        holder.setText(R.id.tv_item_name,observer.orderActivity.mWorkDescList[position])
    }
}
