/*
 * Holds invoice data with two order lists: a fixed InvoiceBizList page and a paginated
 * InvoicePostList whose items reuse InvoiceBizList.Page. The paginated fields have defaults, so
 * they can be left out, and money amounts are kept as strings.
 */
package uni.UNIAF9CAB0.model

data class InvoiceModel(
    val invoiceBizList: InvoiceBizList,
    val residueMoney: String?,
    val sumMoney: String?,
    // 新版接口：分页的待开票订单
    val invoicePostCount: String = "0",
    val invoicePostList: InvoicePostList = InvoicePostList()
) {
    data class InvoicePostList(
        val countMonthMoney: String = "0",
        val page: PostPage = PostPage()
    )

    data class PostPage(
        val items: List<InvoiceBizList.Page> = listOf(),
        val hasAnotherPage: Boolean = false
    )

    data class InvoiceBizList(
        val count: Int,
        val endTime: String,
        val page: Int,
        val pageList: List<Page>,
        val rows: Int,
        val total: Int
    ) {
        /**
         * isSelect is the only mutable field and starts as false.
         */
        data class Page(
            val auditStruts: String,
            val payAmount: String,
            val recruitId: String,
            val recruitTitle: String,
            val updateTime: String,
            var isSelect:Boolean = false
        )
    }
}
