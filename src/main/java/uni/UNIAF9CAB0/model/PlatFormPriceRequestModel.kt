/*
 * Lists orders with their man-hours and sums; every field defaults to empty.
 */
package uni.UNIAF9CAB0.model

data class PlatFormPriceRequestModel(
    var applyList: MutableList<OrderBean> = ArrayList()
) {
    data class OrderBean(
        val manHour: String = "",
        val orderId: String = "",
        val sumTo: String = ""
    )
}
