package uni.UNIAF9CAB0.fragment

internal object AccountIncomeFragmentMJsStatusListClosure2 : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return mutableListOf("不限", "未结算", "已结算")
    }
}
