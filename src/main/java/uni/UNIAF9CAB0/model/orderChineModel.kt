/*
 * Groups one recruit entry's time strings, coordinates, pay figures and TorderModel list into a
 * single data class with mutable properties.
 */
package uni.UNIAF9CAB0.model

/**
 * equals, hashCode and copy use all twenty-two properties, including the torders list; only
 * appointmentTime can be null.
 */
data class orderChineModel (
    var applyNumber: Int,
    var appointmentTime: String?,
    var appointmentTimeStr: String,
    var auditStruts: Int,
    var dataSplicing: String,
    var detailed: String,
    var endTime: String,
    var hourSalary: String,
    var latitude: Double,
    var lengthEmployment: Int,
    var longitude: Double,
    var priceUnit: String,
    var recruitAddTime: String,
    var recruitAmount: String,
    var recruitCount: String,
    var recruitId: String,
    var recruitOffline: Int,
    var recruitTitle: String,
    var recruitedNumber: String,
    var salary: Int,
    var startTime: String,
    var torders: List<TorderModel>
)
