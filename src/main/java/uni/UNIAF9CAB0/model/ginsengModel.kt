/*
 * Holds location, charge, fund and security values as strings, each defaulting to empty so no
 * arguments are required.
 */
package uni.UNIAF9CAB0.model

import kotlinx.android.parcel.Parcelize
import uni.UNIAF9CAB0.base.baseModel

/**
 * Parceling code is generated from these constructor properties only.
 */
@Parcelize
data class ginsengModel(

    var area: String = "",
    var city: String = "",
    var cover_charge: String = "",
    var cover_charge_scale: String = "",
    var fund_amount: String = "",
    var province: String = "",
    var security_amount: String = "",
    var security_gear: String = "",
    var security_month: String = "",
    var security_type: String = "",
    var user_id: String = ""

) : baseModel()
