/*
 * Holds a payment breakdown in mutable fields, almost all of them strings, not numbers; only type
 * is an Int, three fields are nullable, and ismembers defaults to "-1".
 */
package uni.UNIAF9CAB0.model

class payPriceModel(
    var sum: String,
    var onLinePayAmount: String,
    var technicalString: String,
    var poundageString: String,
    var urgentString: String,
    var serveString: String,
    var salaryString: String,
    var isOpen: String,
    var technicalDiscountStringAfter: String,
    var poundageDiscountStringAfter: String,
    var urgentDiscountStringAfter: String,
    var serveDiscountStringAfter: String,
    var type:Int,
    var userBalance: String?,
    var sumPayAmount:String?,
    var discountsMone:String?,
    var ismembers:String = "-1"
)
