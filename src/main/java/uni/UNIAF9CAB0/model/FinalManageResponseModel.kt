package uni.UNIAF9CAB0.model

/**
 * 财务管理信息（钱包 / 会员 / 团队）
 */
data class FinalManageResponseModel(
    @get:JvmName("getIsWallet")
    var isWallet: Int = 0,
    var walletTotalAmount: String? = null,
    var isJobMember: Int = 0,
    var jobMemberOverdueTime: String? = null,
    var isOpenTeam: Int = 0,
    var teamNumber: String? = null
) {
    // 部分调用方以函数形式读取
    fun isWallet(): Int = isWallet
}
