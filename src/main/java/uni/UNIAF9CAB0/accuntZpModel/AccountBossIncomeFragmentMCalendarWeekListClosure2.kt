package uni.UNIAF9CAB0.accuntZpModel

//日历表头（周日开始）
internal object AccountBossIncomeFragmentMCalendarWeekListClosure2 : () -> List<String> {
    override fun invoke(): List<String> {
        return mutableListOf("日", "一", "二", "三", "四", "五", "六")
    }
}
