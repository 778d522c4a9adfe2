package uni.UNIAF9CAB0.model

/**
 * 顶部分类 / 性别选择条目（count 为数量角标）
 */
data class selectModel(
    var name: String = "",
    var index: Int = 0,
    var select: Boolean = false,
    var count: Int = 0
) {
    // 部分调用方写作 isSelect
    var isSelect: Boolean
        @JvmName("isSelectValue") get() = select
        @JvmName("setIsSelectValue") set(value) {
            select = value
        }
}
