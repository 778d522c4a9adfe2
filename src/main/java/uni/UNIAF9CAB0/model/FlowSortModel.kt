package uni.UNIAF9CAB0.model

/**
 * 已选筛选条件标签（type 分类，id 关联值）
 */
data class FlowSortModel(
    var type: String = "",
    var id: String = "",
    var title: String = ""
)
