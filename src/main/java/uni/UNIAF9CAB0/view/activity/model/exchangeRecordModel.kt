/*
 * Wraps one Records value, with equality and copy generated by the data class.
 */
package uni.UNIAF9CAB0.view.activity.model

data class exchangeRecordModel(var records: Records)
