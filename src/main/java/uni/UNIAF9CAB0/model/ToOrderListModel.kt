/*
 * Holds a list of order entries, each a flat set of text fields where only hrName and workTime may
 * be null.
 */
package uni.UNIAF9CAB0.model

/**
 * Equality, hashCode and copy come from the data class and cover the whole list.
 */
data class ToOrderListModel(
    val list: List<ToOrderListData>
){
    /**
     * Statuses, times and salaries are kept as plain Strings and are not parsed or checked here.
     */
    data class ToOrderListData(
        val appointmentTime: String,
        val auditStruts: String,
        val enterpriseName: String,
        val hrName: String?,
        val lengthEmployment: String,
        val orderId: String,
        val recruitId: String,
        val orderStatus: String,
        val positionInfoName: String,
        val positionName: String,
        val recruitContact: String,
        val recruitTitle: String,
        val totalSalary: String,
        val recruitType: String,
        val salary: String,
        val userEnterpriseState: String,
        val userHeadPortrait: String,
        val userPhone: String,
        val workTime: String?,
        val workArea: String,
        val workCity: String,
    )
}
