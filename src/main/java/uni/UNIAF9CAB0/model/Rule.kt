/*
 * Mutable pricing rule record whose select property mirrors isSelect, and whose numeric rule code
 * maps to a billing period label.
 */
package uni.UNIAF9CAB0.model

data class Rule(
    var addTime: String,
    var afterAmount: String,
    var id: String,
    var memberCost: String,
    var openDiscount: String,
    var operatorId: String,
    var operatorName: String,
    var remake: String,
    var renewDiscount: String,
    var rule: Int,
    var ruleState: String,
    var updateTime: String,
    var nextRenewalAmount: String,
    var isSelect: Boolean
){
    // 部分调用方写作 select
    var select: Boolean
        get() = isSelect
        /**
         * Renamed because isSelect already generates a JVM setSelect setter, which would otherwise
         * clash with this one.
         */
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }
    fun getTypeName(): String {
        // Codes outside 1 to 5 give an empty label.
        return when(rule){
            1 ->"包月"
            2 -> "包季"
            3 -> "包半年"
            4 -> "包年"
            5 -> "连续包月"
            else -> ""
        }
    }
}
