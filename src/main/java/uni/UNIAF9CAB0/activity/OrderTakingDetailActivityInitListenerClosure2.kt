/*
 * Stateless singleton click handler that only shows a "chat unavailable" toast.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.zensatra.base.ext.showToast

internal object OrderTakingDetailActivityInitListenerClosure2: (View) -> Unit {
    override fun invoke(it: View) {
        showToast("聊天功能暂未开放")
    }
}
