/*
 * A flat immutable data class holds one detail record, with every value, including amounts and
 * statuses, stored as a String.
 */
package uni.UNIAF9CAB0.model

/**
 * Only bank, expressageNumber, registeredAddress and registeredPhone may be null; all other fields
 * must be non-null at construction.
 */
data class InvoiceDetailModel(
    val auditStatus: String,
    val bank: String?,
    val expressageNumber: String?,
    val bankMark: String,
    val consignee: String,
    val content: String,
    val detailed: String,
    val failureCause: String,
    val id: String,
    val invoiceName: String,
    val invoiceTax: String,
    val invoiceType: String,
    val mailbox: String,
    val payAmount: String,
    val registeredAddress: String?,
    val registeredPhone: String?,
    val riseType: String,
    val unitMark: String,
    val userPhone: String,
    val userRegion: String
)
