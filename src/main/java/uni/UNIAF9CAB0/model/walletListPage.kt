/*
 * Holds one wallet account record as plain mutable fields and derives a signed display amount from
 * its record type.
 */
package uni.UNIAF9CAB0.model

data class walletListPage(
    var accountRecordAmount: String,
    var accountRecordBatch: String,
    var accountRecordCreateTime: String,
    var accountRecordDeleteType: Int,
    var accountRecordId: Int,
    var accountRecordName: String,
    var accountRecordRemark: Any,
    var accountRecordTransactionMode: Int,
    var accountRecordType: Int,
    var expenditure: Double,
    var income: Double,
    var recordId: Int,
    var remark: String,
    var addTime: String,
    var recordType: Int,
    var userAvailable: String,
    var userId: Int,
    var userJs: Int
) {
    /**
     * Prefixes the amount text unchanged: types 1 and 4 get "+", types 2 and 3 get "-", and any
     * other type yields the fallback text. For example, type 3 with amount "5.00" gives "-5.00".
     */
    val price: String
        get() = when (accountRecordType) {
            1 -> "+$accountRecordAmount"
            2,3 -> "-$accountRecordAmount"
            4 -> "+$accountRecordAmount"
            else -> "未知"
        }
}
