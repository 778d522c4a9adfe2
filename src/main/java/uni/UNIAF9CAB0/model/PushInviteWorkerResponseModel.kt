/*
 * Holds the pay, boss contact, position and working hours of a worker invitation, and turns the
 * price unit code into a display label.
 */
package uni.UNIAF9CAB0.model

data class PushInviteWorkerResponseModel(
    val amount: String,
    val bossName: String,
    val bossPhone: String,
    val positionName: String,
    val priceUnit: String,
    val workingHours: String
){

    /**
     * Maps code 1 to hour, 2 to day and 3 to time; any other code, including an empty one, gives
     * an empty string.
     */
    fun getPriceUnits(): String {
        when(priceUnit){
            "1"->return "小时"
            "2"->return "日"
            "3"->return "次"
            else -> return ""
        }
    }
}
