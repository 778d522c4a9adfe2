/*
 * Holds one reward record as fifteen mutable, non-null String fields, so amounts, times and the
 * isClean flag arrive as text that callers must parse themselves.
 */
package uni.UNIAF9CAB0.view.activity.model

data class RrewardRecordsList(
    var addTime: String,
    var applyId: String,
    var copyWritingOne: String,
    var copyWritingTwo: String,
    var isClean: String,
    var listAddTime: String,
    var receiveAmount: String,
    var remarks: String,
    var rewardAmount: String,
    var rewardId: String,
    var rewardType: String,
    var userHeadPortrait: String,
    var userId: String,
    var userName: String,
    var userPhone: String
)
