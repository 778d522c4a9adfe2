/*
 * Wraps a single RrewardRecords value in a mutable data-class property.
 */
package uni.UNIAF9CAB0.view.activity.model

data class activityRecordModel(
    var rrewardRecords: RrewardRecords
)
