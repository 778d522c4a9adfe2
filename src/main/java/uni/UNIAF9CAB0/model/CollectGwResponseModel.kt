/*
 * Holds a response as a list of GwData records, with no behaviour beyond what Kotlin data classes
 * generate.
 */
package uni.UNIAF9CAB0.model

/**
 * Equality, hashing and copy come from the single list property, so two models are equal when
 * their lists hold equal records in the same order.
 */
data class CollectGwResponseModel(
    val list: List<GwData>
) {
    /**
     * Every field is a String, even counts, distances, salaries and times, so any numeric
     * comparison needs parsing first. Only hrName, recruitContact, recruitType and workCity may be
     * null.
     */
    data class GwData(
        val addTime: String,
        val ageScope: String,
        val appointmentTime: String,
        val auditStruts: String,
        val authStatus: String,
        val collect: String,
        val collectionTime: String,
        val companyAddress: String,
        val companyName: String,
        val delivery: String,
        val distance: String,
        val educationType: String,
        val enterpriseName: String,
        val experience: String,
        val headPortrait: String,
        val hrName: String?,
        val isUrgent: String,
        val jobRequirements: String,
        val lengthEmployment: String,
        val orders: String,
        val positionInfoName: String,
        val positionName: String,
        val recruitContact: String?,
        val recruitCount: String,
        val recruitId: String,
        val recruitKnot: String,
        val recruitTitle: String,
        val recruitType: String?,
        val salary: String,
        val sex: String,
        val userId: String,
        val userPhone: String,
        val workAddress: String,
        val workArea: String,
        val workCity: String?,
        val workExperience: String
    )
}
