/*
 * Describes an invoice order list with remaining and total amounts; every field is required and
 * non-null.
 */
package uni.UNIAF9CAB0.model

data class InvoiceOrderListModel(
    val invoiceBizList: InvoiceBizList,
    val residueMoney: String,
    val sumMoney: String
) {
    data class InvoiceBizList(
        val pageList: List<Page>
    ) {
        /**
         * auditStruts is an Int here, but a String in InvoiceModel.
         */
        data class Page(
            val auditStruts: Int,
            val payAmount: String,
            val recruitId: String,
            val recruitTitle: String,
            val updateTime: String
        )
    }
}
