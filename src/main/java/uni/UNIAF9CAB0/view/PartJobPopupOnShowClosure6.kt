/*
 * Click handler for the part-job popup that opens a card-style date-time picker titled for
 * choosing an end time, showing only the fields listed in displayList.
 */
package uni.UNIAF9CAB0.view

import android.view.View
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R

internal class PartJobPopupOnShowClosure6(
    val popup: PartJobPopup,
    private val displayList: MutableList<Int>
) : (View) -> Unit {
    override fun invoke(it: View) {
        CardDatePickerDialog.builder(popup.context)
            .setTitle("选择结束时间")
            .showBackNow(false)
            .setDisplayType(displayList)
            .setBackGroundModel(1)
            .setThemeColor(popup.color(R.color.bank_bg01))
            .setOnChoose(listener = PartJobPopupOnShowClosure6x1(this))
            .build()
            .show()
    }
}
