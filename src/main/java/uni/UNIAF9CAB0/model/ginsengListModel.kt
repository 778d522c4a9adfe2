/*
 * Holds one flat record of user, location, charge, payment and security values, with equality,
 * hashing, copy and toString generated from all 22 constructor properties.
 */
package uni.UNIAF9CAB0.model

/**
 * Every property is a var with no default, so each must be passed at construction; only
 * payment_time accepts null.
 */
data class ginsengListModel(
    var add_time: Long,
    var area: String,
    var city: String,
    var cover_charge: Double,
    var amount: String,
    var fund_amount: Double,
    var cover_charge_scale: String,
    var pay_status: Int,
    var payment_status: Int,
    var payment_time: String?,
    var province: String,
    var reasons: String,
    var security_amount: Double,
    var security_gear: String,
    var security_id: String,
    var security_month: String,
    var security_status: Int,
    var security_type: Int,
    var user_id: Int,
    var user_id_code: String,
    var user_name: String,
    var user_phone: String
)
