package uni.UNIAF9CAB0.fragment

//日历表头（周日开始）
internal object AccountIncomeFragmentMCalendarWeekListClosure2 : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return mutableListOf("日", "一", "二", "三", "四", "五", "六")
    }
}
