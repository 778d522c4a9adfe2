/*
 * Carries invoice request fields as mutable properties, so callers can create an empty instance
 * and set fields later.
 */
package uni.UNIAF9CAB0.model

import java.util.ArrayList

data class InvoiceInfoRequestModel(
    var endTime: String = "",
    var isAll: String = "",
    var recruitIdList: List<String> = ArrayList(),
    var latitude: String = "",
    var longitude: String = "",
    var startTime: String = "",
    var invoiceType: String = "",
    var riseType: String = ""
)
