/*
 * Click handler that opens the price screen for a result and, when that screen returns, has the
 * order screen's view model call memberNot; the click itself does nothing else.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import com.zensatra.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity

internal class PushOrderDetailActivityInitListenerClosure11(private val pushActivity: PushOrderDetailActivity) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        val activity = pushActivity
        // Refresh the membership state once the price screen returns
        ActivityMessenger.startActivityForResult<openUserPriceXmlActivity>(activity) {
            pushActivity.viewModel.memberNot()
        }
    }
}
