/*
 * Holds one share record: its ids, share time, share type and user.
 */
package uni.UNIAF9CAB0.view.activity.model

data class noviceExchangeRecordList(
    var applyId: String,
    var shareId: String,
    var shareTime: String,
    var shareType: Int ,
    var userId: String
)
