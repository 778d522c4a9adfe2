package uni.UNIAF9CAB0.fragment

/**
 * 全职管理列表（含各状态数量）
 */
data class PartTimeListDataRightModel(
    var all: String? = null,
    var unpaid: String? = null,
    var auditing: String? = null,
    var recruiting: String? = null,
    var down: String? = null,
    var canceled: String? = null,
    var rejected: String? = null,
    var list: List<PartTimeListDataRightList>? = null
)
