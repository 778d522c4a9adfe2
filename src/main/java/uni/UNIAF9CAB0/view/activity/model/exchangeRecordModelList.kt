/*
 * Holds one exchange entry whose amount, status text and time stay as non-null Strings.
 */
package uni.UNIAF9CAB0.view.activity.model

data class exchangeRecordModelList(
    var addTime: String,
    var userId: String,
    var statusText: String,
    var withdrawApplyAmount: String
)
