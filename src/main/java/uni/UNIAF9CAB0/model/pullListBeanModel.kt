package uni.UNIAF9CAB0.model

/**
 * 我的发布列表分页
 */
data class pullListBeanModel(
    var page: Int = 0,
    var pageList: List<pullListModel> = listOf(),
    var rows: Int = 0,
    var total: Int = 0
)
