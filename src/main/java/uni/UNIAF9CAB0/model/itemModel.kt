package uni.UNIAF9CAB0.model

/**
 * 「我的」页宫格入口（标题 + 图标资源）
 */
data class itemModel(
    var title: String = "",
    var image: Int = 0
)
