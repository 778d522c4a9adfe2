package uni.UNIAF9CAB0.model

/**
 * 兼职管理列表（含各状态数量）
 */
data class PartTimeListDataModel(
    var all: String? = null,
    var unpaid: String? = null,
    var auditing: String? = null,
    var passed: String? = null,
    var recruiting: String? = null,
    var working: String? = null,
    var settling: String? = null,
    var complaining: String? = null,
    var completed: String? = null,
    var down: String? = null,
    var canceled: String? = null,
    var rejected: String? = null,
    var list: List<PartTimeListDataModelData> = listOf()
)
