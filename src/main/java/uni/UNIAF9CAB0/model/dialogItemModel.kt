package uni.UNIAF9CAB0.model

/**
 * 列表选择弹窗条目
 */
data class dialogItemModel(
    var title: String = "",
    var index: Int = 0,
    var isSelect: Boolean = false
) {
    // 部分调用方写作 select
    var select: Boolean
        @JvmName("getSelectValue") get() = isSelect
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }
}
