/*
 * Holds one reward record as a mutable value with twelve properties.
 */
package uni.UNIAF9CAB0.activity.fx.model

/**
 * Only remarks and rewardAmount accept null; every other property must be given a value.
 */
data class RecordPageInfoList(
    var addTime: String,
    var applyId: Int,
    var recordName: String,
    var remarks: String?,
    var rewardAmount: String?,
    var rewardId: Int,
    var rewardType: Int,
    var userId: Int,
    var userName: String,
    var userPhone: String,
    var isExchange : Int,
    var isClean : Int
)
