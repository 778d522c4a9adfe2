/*
 * Holds one activity record as read-only values: money amounts and times stay strings, while
 * types, flags and counts are integers.
 */
package uni.UNIAF9CAB0.model

/**
 * stationName is typed Any, so callers must check its type before use.
 */
data class GetCouponPriceModel(
        val activityName: String,
        val activityRule: String,
        val activityType: Int,
        val addTime: String,
        val discountsMoney: String,
        val discountsType: Int,
        val endTime: String,
        val id: Int,
        val imposePart: Int,
        val isDelete: Int,
        val isPast: Int,
        val residuePart: Int,
        val startTime: String,
        val stationName: Any,
        val sumPart: Int,
        val updateTime: String,
        val fullSubtractMoney:String,
        val  useName:Int
)
