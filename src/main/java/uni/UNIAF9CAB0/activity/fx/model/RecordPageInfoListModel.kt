/*
 * Holds one share record as a mutable data value.
 */
package uni.UNIAF9CAB0.activity.fx.model

/**
 * remarks is typed Any, so it accepts any non-null value; no property here allows null.
 */
data class RecordPageInfoListModel(
    var addTime: String,
    var applyId: Int,
    var isDelete: Int,
    var recordId: Int,
    var remarks: Any,
    var rewardAmount: String,
    var shareName: String,
    var shareType: Int,
    var userId: Int
)
