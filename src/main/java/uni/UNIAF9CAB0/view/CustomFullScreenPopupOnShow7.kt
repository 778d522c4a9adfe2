/*
 * Opens the popup's button dialog over its time adapter, with a paired callback that writes the
 * picked item's title back.
 */
package uni.UNIAF9CAB0.view

import android.view.View

internal class CustomFullScreenPopupOnShow7(val popup: CustomFullScreenPopup) :
    (View) -> Unit {
    override fun invoke(it: View) {
        popup.showButtonDialog(popup.timeAdapter, CustomFullScreenPopupOnShow7Item(this))
    }
}
