package uni.UNIAF9CAB0.model

/**
 * 会员开通记录
 */
data class MemberModel(
    var openingTime: String = "",
    var deadline: String = "",
    var memberTypeName: String = "",
    var accountRecordAmount: String = ""
)
