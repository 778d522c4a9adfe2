/*
 * Does nothing when a list item is tapped: the item-click handler ignores the adapter, the view
 * and the position it receives.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

internal object CouponZpActivityInitListenerClosure1x2 : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                             view: View,
                             position: Int) {
    }
}
