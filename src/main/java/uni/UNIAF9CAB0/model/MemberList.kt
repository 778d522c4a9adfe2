package uni.UNIAF9CAB0.model

/**
 * 会员开通记录列表
 */
data class MemberList(
    var total: Int = 0,
    var list: List<MemberModel>? = null
)
