/*
 * Mutable data holder pairing a non-null record page with a summed reward amount kept as a string.
 */
package uni.UNIAF9CAB0.activity.fx.model

data class shareModel(
    var recordPageInfo: RecordPageInfoModel,
    var sumRewardAmount: String
)
