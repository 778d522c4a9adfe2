/*
 * Mutable data holder whose four fields, including a record page and reward totals as strings, may
 * all be null.
 */
package uni.UNIAF9CAB0.activity.fx.model

data class obtainModdel(
    var getCopy: String?,
    var recordPageInfo: RecordPageInfo?,
    var sumRewardAmount: String?,
    var totalAmountExchange: String?
)
