/*
 * Carries a price breakdown of fees, discounts and payable totals as one mutable record; every
 * amount is a String except the Double full-reduction discount.
 */
package uni.UNIAF9CAB0.model

/**
 * As a data class, equality, hashCode and copy cover every field, including isSelect.
 */
data class pullPirceModel(
    var formalities:String,//手续费
    var offlinePayAmount:String,
    var onLinePayAmount:String,
    var release:String,//项目金额
    var salarySum:String,//工资总计
    var salarySumOld:String,
    var serve:String,//技术服务费
    var urgent:String,//加急费用
    var isMember:String,//是否会员
    var technicalDiscountStringAfter:String,//技术服务折扣后
    var poundageDiscountStringAfter:String,//手续费折扣后
    var urgentDiscountStringAfter:String,//加急费用后
    var serveDiscountStringAfter:String,//会员服务费
    var sumPayAmount:String,
    var fullSubtractMoney:String,
    var discountsMone:Double,//满减
    var isSelect:Boolean
)
