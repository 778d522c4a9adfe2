/*
 * Describes one price option, with a selection flag under two property names and a label derived
 * from mouser.
 */
package uni.UNIAF9CAB0.model

data class PriceModel(
    var addTime: String,
    var id: Int,
    var money: String,
    var mouser: Int,
    var name: String,
    var remake: String,
    var openDiscount: String,
    var afterAmount: String,
    var type: Int,
    var isSelect: Boolean = false,
) {
    // 部分调用方写作 select
    var select: Boolean
        get() = isSelect
        /**
         * Renamed on the JVM because isSelect already generates a setSelect setter, so both
         * setters would otherwise clash.
         */
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }
    /**
     * 获取类型名称
     */
    val typeName: String
        get() {
            // mouser codes 1 to 5 pick a period label (3 gives 包半年); any other code yields an
            // empty string.
            return when (mouser) {
                1 -> "包月"
                2 -> "包季"
                3 -> "包半年"
                4 -> "包年"
                5 -> "连续包月"
                else -> {
                    ""
                }
            }
        }
}
