/*
 * Mutable membership record; amount and times are kept as Strings, flags and IDs as Ints.
 */
package uni.UNIAF9CAB0.model

data class ListModel(
    var accountRecordAmount:String,
    var closeDue:Int,
    var companyMemberType:Int,
    var deadline:String,
    var isValid:Int,
    var memberId:Int,
    var openingTime:String
)
