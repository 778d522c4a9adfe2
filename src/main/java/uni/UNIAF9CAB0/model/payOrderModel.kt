/*
 * Holds a recruitment pay order, keeping fees such as poundage and urgent as numbers next to
 * companion String fields, with price, sum and contact data as plain Strings.
 */
package uni.UNIAF9CAB0.model

/**
 * Every property is a non-null var, so even the Any-typed fields reject null, and the generated
 * equals, hashCode and copy cover all of them.
 */
data class payOrderModel(
    var ageScope: Any,
    var education_type : Int,
    var experience: Any, // 经验要求
    var is_urgent: Int,
    var name: String,
    var onLinePayAmount: String,
    var onLinePayAmountString: String,
    var poundage: Double,   // 手续费
    var poundageString: String,
    var price: String,
    var recruitId: Int,
    var recruitName: String,
    var recruitOffline: Any,
    var recruitType: Int,
    var recruit_contact: String,
    var salary: Int,
    var salaryString: String,
    var serve: Int,
    var serveString: String, // 服务费用
    var sex: Any,
    var sum: String,
    var sumString: String, // 总金额
    var technical: Int,
    var technicalString: String, // 技术费用
    var type: Any,
    var urgent: Double,     // 加急费用
    var urgentString: String,
    var user_phone: String,
    var wage: Any,
)
