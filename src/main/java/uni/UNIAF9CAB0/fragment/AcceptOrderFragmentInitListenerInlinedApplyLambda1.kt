/*
 * Handles a tap on an order row by passing IsCardQzVipNameMember.isUserRealName the type "4" and
 * the row's recruitId, together with a callback that opens ToOrderDetailActivity for that order.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.ToOrderDetailActivity
import uni.UNIAF9CAB0.model.OrderLisChinktModel
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember

internal class AcceptOrderFragmentInitListenerInlinedApplyLambda1(val fragment: AcceptOrderFragment) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model: OrderLisChinktModel = adapter.getItem(position) as OrderLisChinktModel
        // Throws if the row has no recruitId, and the cast fails unless the host activity is an
        // AppCompatActivity.
        IsCardQzVipNameMember.isUserRealName(
            fragment.activity as AppCompatActivity,
            "4", model.recruitId!!
        ) {
            fragment.startActivity<ToOrderDetailActivity>(
                "orderId" to model.orderId
            )
        }
    }
}
