package uni.UNIAF9CAB0.model

/**
 * 冻结记录条目
 */
data class FreezeBean(
    var remark: String = "",
    var addTime: String = "",
    var status: String = "",
    var withdrawApplyAmount: String = ""
)
