package uni.UNIAF9CAB0.accuntZpModel

internal object AccountBossIncomeFragmentMJsStatusListClosure2 : () -> List<String> {
    override fun invoke(): List<String> {
        return mutableListOf("不限", "未结算", "已结算", "预支")
    }
}
