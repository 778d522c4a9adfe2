package uni.UNIAF9CAB0.accountModel

import java.util.Calendar

/**
 * 日历中的一天（isVisible=false 为月初补位）
 */
data class CalendarDateBean(
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var isVisible: Boolean = true
) {
    var chinaDay: String = ""
    var chinaMonth: String = ""
    var week: Int = 0
    var isSelect: Boolean = false

    // 是否今天
    val isToday: Boolean
        get() {
            val today = Calendar.getInstance()
            return year == today[Calendar.YEAR] && month == today[Calendar.MONTH] + 1 && day == today[Calendar.DAY_OF_MONTH]
        }

    // yyyy-MM-dd
    fun formatDate(): String = String.format("%04d-%02d-%02d", year, month, day)

    // yyyy年MM月dd日
    fun formatDateYear(): String = String.format("%04d年%02d月%02d日", year, month, day)
}
