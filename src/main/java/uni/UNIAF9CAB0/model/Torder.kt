/*
 * Holds one order record and turns its trade status code into a display label.
 */
package uni.UNIAF9CAB0.model

/**
 * Only userId and resumeId must be non-null, and every field is mutable, so equality and hashCode
 * follow later changes.
 */
data class Torder(
    var degree: String?,
    var distance: String?,
    var headPortrait: String?,
    var jobScore: Float?,
    var operationUpdateTime: String?,
    var orderId: String?,
    var receiverAge: String?,
    var receiverName: String?,
    var receiverSex: String?,
    var recruitId: String?,
    var tradeStatus: String?,
    var userId: String,
    var resumeId: String,
) {
    /**
     * Matches the exact string, so "1" gives 已通过 but "01", " 1" or a null status give an empty
     * string.
     */
    fun getStatusName(): String {
        // -1 待支付 0 待审核 1 已通过 2 未通过 3 招募中 4 工作中 5 结算中 6 取消 7 下架 8 异常 9 已完成 ,10 已报名, 11报名失败, 12报名成功
        when (tradeStatus) {
            "-1" -> return "待支付"
            "0" -> return "待审核"
            "1" -> return "已通过"
            "2" -> return "未通过"
            "3" -> return "招募中"
            "4" -> return "工作中"
            "5" -> return "结算中"
            "6" -> return "取消"
            "7" -> return "下架"
            "8" -> return "异常"
            "9" -> return "已完成"
            "10" -> return "已报名"
            "11" -> return "报名失败"
            "12" -> return "报名成功"
            else -> return ""
        }
    }
}
