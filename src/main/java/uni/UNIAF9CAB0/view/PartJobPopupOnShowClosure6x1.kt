/*
 * Formats the end-time picker's chosen milliseconds as yyyy-MM-dd HH:mm:ss into the popup's
 * end-time view, which confirm later reads back as the end time.
 */
package uni.UNIAF9CAB0.view

import android.widget.TextView

import com.loper7.date_time_picker.StringUtils

import uni.UNIAF9CAB0.R

/**
 * 结束时间选择回调，写入结束时间文本
 */
internal class PartJobPopupOnShowClosure6x1(
    private val closure: PartJobPopupOnShowClosure6
) : (Long) -> Unit {

    override fun invoke(millisecond: Long) {
        var time = StringUtils.conversionTime(
            millisecond,
            "yyyy-MM-dd HH:mm:ss"
        )
        closure.popup.findViewById<TextView>(R.id.tv_end_time).text = time
    }
}
