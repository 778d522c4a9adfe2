/*
 * Holds one progress entry and derives a display label from its tradeStatus code.
 */
package uni.UNIAF9CAB0.view.jd.model

data class jdProgressModel(
    var addTime: String,
    var age: String,
    var orderId: Int,
    var sex: Int,
    var tradeStatus: String,
    var userHeadPortrait: String,
    var userName: String
) {
    /**
     * This label is computed on every read and is not part of equals/hashCode. Codes outside the
     * table, such as "8", yield an empty string.
     */
    val status: String
        get() = when (tradeStatus) {
            "1" -> "已接单"
            "2" -> "已到达"
            "3" -> "工作中"
            "4" -> "待结算"
            "5" -> "待评论"
            "6" -> "已完成"
            "7" -> "已取消"
            "10" -> "已报名"
            "11" -> "已拒绝"
            "12" -> "报名成功"
            else -> ""
        }
}
