/*
 * Holds one selectable entry's title, position, selection flag and optional hint, range, sex and
 * type values, with select mirroring isSelect.
 */
package uni.UNIAF9CAB0.model

class SelectItemModel(
    var title: String,
    var index: Int = 0,
    var isSelect: Boolean = false,
    var hint: String = "null",
    var startHint: String = "null",
    var endHint: String = "null",
    var min: String = "",
    var max: String = "",
    var sex: String = "",
    var type: Int = 0,
) {
    // 部分调用方写作 select
    var select: Boolean
        get() = isSelect
        /**
         * Renamed for the JVM because the isSelect property's setter already compiles to
         * setSelect, which this setter would otherwise duplicate.
         */
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }
}
