/*
 * Holds one mutable account record and signs its openDiscount amount according to
 * amountRecordType.
 */
package uni.UNIAF9CAB0.model

data class Record(
    var accountRecordAmount: String,
    var recordName: String,
    var addTime: String,
    var companyMemberType: Any,
    var openDiscount: String,
    var logyDiscount: Int,
    var poundageDiscount: Int,
    var amountRecordType: Int,
    var recordTypeVO: String,
    var technologyDiscount: Int,
    var urgentDiscount: Int
) {
    /**
     * 获取记录钱
     */
    fun openDiscountPrice(): String {
        // For example, openDiscount "5" yields "+5" for type 2, while types other than 1 or 2
        // yield an empty string.
        return when (amountRecordType) {
            1 -> "-$openDiscount"
            2 -> "+$openDiscount"
            else -> ""
        }
    }
}
