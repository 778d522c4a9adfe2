/*
 * Handles the end-time picker's result by formatting the millisecond timestamp as yyyy-MM-dd
 * HH:mm:ss and showing it in the popup's end-time view.
 */
package uni.UNIAF9CAB0.view

import com.loper7.date_time_picker.StringUtils
import kotlinx.android.synthetic.main.full_job_popup.view.*

internal class FullJobPopupOnShowClosure6x1(private val closure: FullJobPopupOnShowClosure6) : (Long) -> Unit {
    override fun invoke(millisecond: Long) {
        // 将时间戳转换为时间
        val date = StringUtils.conversionTime(millisecond, "yyyy-MM-dd HH:mm:ss")
        closure.popup.tv_end_time.text = date
    }
}
