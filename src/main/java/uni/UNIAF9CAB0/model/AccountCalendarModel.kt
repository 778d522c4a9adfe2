/*
 * One calendar entry whose time, rest flag and total are strings.
 */
package uni.UNIAF9CAB0.model

data class AccountCalendarModel(
    val addTime:String,
    val isRest:String,
    val totalAmount:String
)
