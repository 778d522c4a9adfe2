package uni.UNIAF9CAB0.model

data class InvoiceModel(
    val invoiceBizList: InvoiceBizList,
    val residueMoney: String?,
    val sumMoney: String?
) {
    data class InvoiceBizList(
        val count: Int,
        val endTime: String,
        val page: Int,
        val pageList: List<Page>,
        val rows: Int,
        val total: Int
    ) {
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
