/*
 * Holds one page of invoice records: a required count and record list, with optional page, rows
 * and total numbers.
 */
package uni.UNIAF9CAB0.model

data class InvoiceSuccessListModel(
        val count: Int,
        val page: Int?,
        val pageList: List<Page>,
        val rows: Int?,
        val total: Int?
) {
    /**
     * One invoice record; only the audit status and the content may be null.
     */
    data class Page(
            val addTime: String,
            val auditStatus: String?,
            val content: String?,
            val id: String,
            val invoiceType: String,
            val payAmount: String
    )
}
