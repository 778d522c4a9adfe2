/*
 * Holds one company's registration record as a single mutable data class: business details, the
 * legal person's identity card fields, an address split into province, city, district and town,
 * and the review outcome fields.
 */
package uni.UNIAF9CAB0.model

/**
 * Every property must be supplied at construction; only townId accepts null, and the generated
 * equals, hashCode and copy cover all properties.
 */
data class companyStatusModel(
    var address_detail: String,
    var city: String,
    var district: String,
    var enterprise_address: String,
    /*注册资本*/
    var enterprise_capital: String,
    /*成立日期*/
    var enterprise_establish_date: String,
    /*企业名称*/
    var enterprise_name: String,
    /*企业法人*/
    var enterprise_person: String,
    /*拒绝原因*/
    var enterprise_refusal_reasons: String,
    /*工商注册号*/
    var enterprise_reg_num: String,
    /*企业类型*/
    var enterprise_type: String,
    /*营业期限*/
    var enterprise_valid_period: String,
    /*身份证反面*/
    var identity_card_behind: String,
    /*身份证正面*/
    var identity_card_front: String,
    var identity_card_number: String,
    /*省*/
    var province: String,
    var uccn_url: String,
    var user_address_id: Int,
    var user_enterprise_business: String,
    var user_enterprise_id: Int,
    /*审核状态*/
    var user_enterprise_state: Int,
    var townId: Int?,
    var town: String,
    var user_id: Int
)
