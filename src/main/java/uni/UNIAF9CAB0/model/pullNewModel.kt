/*
 * Holds one task record's fields as mutable values, with location split into province, city, area
 * and detailed parts.
 */
package uni.UNIAF9CAB0.model

/**
 * Every field has a default, so an empty instance can be built and then filled; userList alone
 * starts null rather than empty.
 */
data class pullNewModel(
    var amount:String = "",
    var appointmentTime:String = "",//约定时间
    var area:String="",
    var assignId:String="",
    var assignType:String="3",
    var city:String="",
    var detailed:String="",
    var positionId:String = "",
    var positionName:String = "",
    var priceType:String = "1",
    var priceUnit:String = "2",
    var province:String="",
    var settlementMethod:Int=1,
    var taskDescribe:String="",
    var taskNumber:String="",
    var taskSex:String="",
    var userList:List<pullUserModel>? = null,
    var workingHours:String="",
    var contacts:String="",
    var contactNumber:String="",
    var picUrls:String=""
)
