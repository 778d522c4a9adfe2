/*
 * Holds a task's summary fields and a nested list of per-order records, each with a selection flag
 * that can be changed.
 */
package uni.UNIAF9CAB0.model

data class BossChatModel(
    val amount: String,
    val orderVoList: List<OrderChatVo>,
    val positionName: String,
    val priceType: String,
    val priceUnit: String,
    val taskId: String,
    val workingHours: String
) {
    /**
     * One entry of orderVoList; isSelect is its only var field.
     */
    data class OrderChatVo(
        val realityAmount: String,
        val sex: String,
        val taskOrderId: String,
        val taskOrderState: String,
        val jobUserId: String,
        val userName: String,
        val userPhone: String,
        val dialCall:String,
        var isSelect: Boolean
    )
}
