/*
 * Forwards every click to onOpenMember, ignoring which view was clicked.
 */
package uni.UNIAF9CAB0.view

import android.view.View

internal class PayOrderDialogClosure4(
    private val onOpenMember: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        onOpenMember()
    }
}
