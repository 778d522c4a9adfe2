/*
 * Receives the item picked from the time dialog and shows its title in the popup's time hint; a
 * null item leaves the hint empty.
 */
package uni.UNIAF9CAB0.view

import android.widget.TextView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

internal class CustomFullScreenPopupOnShow7Item(private val onShow7: CustomFullScreenPopupOnShow7) :
    (dialogItemModel?) -> Unit {
    override fun invoke(item: dialogItemModel?) {
        onShow7.popup.findViewById<TextView>(R.id.select_time_hint).text = item?.title
    }
}
