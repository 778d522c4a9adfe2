/*
 * Holds a user's profile and account figures as one mutable value object with generated equality
 * and copy.
 */
package uni.UNIAF9CAB0.model

/**
 * Every property is non-null with no default, so each must be supplied at construction.
 */
data class userDataModel(
    var city: String,
    var district: String,
    var label: String,
    var nick_name: String,
    var province: String,
    var user_autonym: String,
    var user_available: Double,
    var user_balance: Double,
    var user_balance1: String,
    var user_enterprise_state: String,
    var user_head_portrait: String,
    var user_phone: String,
    var work_type: String
)
