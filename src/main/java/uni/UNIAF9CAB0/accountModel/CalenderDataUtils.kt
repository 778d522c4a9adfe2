/*
 * Builds calendar data for one month and reads the current year, month and date from the system
 * clock. getMonthOfDayList first adds padding entries for the weekdays before the 1st, then one
 * filled entry per day of the month. The adapters here use the result as grid cells.
 */
package uni.UNIAF9CAB0.accountModel

import com.codbking.calendar.CalendarFactory
import com.codbking.calendar.CalendarUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 根据年月，获取对应的月份数据
 * @param y
 * @param m
 * @return
 */
fun getMonthOfDayList(y: Int, m: Int): MutableList<CalendarDateBean> {
    val monListData: MutableList<CalendarDateBean> = mutableListOf()
    var day: Int
    // When this returns 4, the loop below adds three padding entries, so the 1st lands in the
    // fourth column.
    val dayOfWeek: Int = CalendarUtils.getDayOfWeek(y, m, 1) // 从周几开始
    val dayOfMaonth: Int = CalendarUtils.getDayOfMaonth(y, m) //本月的天数
    // 上个月补全
    for (i in 1 .. dayOfWeek - 1) {
        // Padding entries pass false as the fourth argument, and their fields are never filled.
        monListData.add(CalendarDateBean(1, 1, 1, false))
    }
    // 本月的
    day = 0
    // day is incremented before use, so the loop covers day 1 through dayOfMaonth inclusive.
    while (day < dayOfMaonth) {
        day++
        val calendarDate = CalendarFactory.getCalendarDate(y, m, day)
        var cDate = CalendarDateBean(
            calendarDate.year,
            calendarDate.month,
            calendarDate.day
        )
        cDate.chinaDay = calendarDate.chinaDay
        cDate.chinaMonth = calendarDate.chinaMonth
        cDate.week = calendarDate.week
        monListData.add(cDate)
    }

    return monListData
}


/**

 *年
 */

fun getYear():Int{
    val today = Date()
    // Formats with the default locale and time zone, so the year follows the device clock.
    val simpleDateFormat = SimpleDateFormat("yyyy")
    val todayDate: String = simpleDateFormat.format(today)
    return  todayDate.toInt()

}

/**
 *月
 */

fun getMonth():Int{
    val today = Date()
    // Returns the month 1-based, January being 1, matching the month the calendar entries carry.
    val simpleDateFormat = SimpleDateFormat("MM")
    val todayDate: String = simpleDateFormat.format(today)
    return  todayDate.toInt()

}

/**
 *今天的日期
 */
fun getToday():String{
    val today = Date()
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val todayDate: String = simpleDateFormat.format(today)
    return  todayDate

}
