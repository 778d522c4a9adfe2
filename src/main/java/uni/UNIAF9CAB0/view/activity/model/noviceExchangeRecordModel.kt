/*
 * Wraps a single RecordShares value in a mutable data holder.
 */
package uni.UNIAF9CAB0.view.activity.model

data class noviceExchangeRecordModel(
    var recordShares: RecordShares
)
