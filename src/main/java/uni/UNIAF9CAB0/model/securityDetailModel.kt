/*
 * Holds one security record as a mutable data class, whose generated equals, hashCode, toString
 * and copy cover all twenty-one properties.
 */
package uni.UNIAF9CAB0.model

/**
 * payment_time is the only nullable property; every other value must be supplied on construction.
 */
data class securityDetailModel(
    var add_time: Long,
    var amount: String,
    var area: String,
    var city: String,
    var cover_charge: Double,
    var fund_amount: Double,
    var pay_status: Int,
    var payment_status: Int,
    var payment_time: String?,
    var province: String,
    var reasons: String,
    var security_amount: Double,
    var security_gear: String,
    var security_id: Int,
    var security_month: String,
    var security_status: Int,
    var security_type: Int,
    var user_id: Int,
    var user_id_code: String,
    var user_name: String,
    var user_phone: String
)
