/*
 * Nests three data classes: a page with paging counters holds a list of items, and each item holds
 * its own list of nested order records.
 */
package uni.UNIAF9CAB0.model

/**
 * The paging Ints are not checked against each other or against the length of list.
 */
data class WaitDetailModel(
    val list: List<WaitItemBean>,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val size: Int,
    val total: Int
) {
    /**
     * Only recruitId and torders are non-null. isCloseMore is the single var and defaults to
     * false, and as a constructor property it counts in equals, hashCode and copy.
     */
    data class WaitItemBean(
        val auditStruts: String?,
        val dataSplicing: String?,
        val detailed: String?,
        val endTime: String?,
        val lengthEmployment: String?,
        val priceUnit: String?,
        val recruitAddTime: String?,
        val recruitAmount: String?,
        val recruitCount: String?,
        val hourSalary: String?,
        val recruitId: String,
        val recruitTitle: String?,
        val recruitedNumber: String?,
        val recruitOffline: String?,
        val startTime: String?,
        var isCloseMore: Boolean = false,
        val torders: List<Torder>
    ) {
        /**
         * score is the only non-string field and, like orderId, userId and resumeId, cannot be
         * null; count-like values stay nullable strings.
         */
        data class Torder(
            val actualAmount: String?,
            val countTotal: String?,
            val degree: String?,
            val headPortrait: String?,
            val operationUpdateTime: String?,
            val receiverAge: String?,
            val receiverName: String?,
            val receiverSex: String?,
            val distance: String?,
            val score: Float,
            val sumTotal: String?,
            val orderId: String,
            val tradeStatus: String?,
            val userId: String,
            val resumeId: String
        )
    }
}
