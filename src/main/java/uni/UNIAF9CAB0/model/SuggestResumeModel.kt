/*
 * Holds one recruitment record with an optional nested list of candidate resumes. All three types
 * are immutable data classes, so equals, hashCode, copy and componentN cover every constructor
 * property. The record owns a Resumes wrapper, which owns the UserResume entries, and nothing is
 * computed.
 */
package uni.UNIAF9CAB0.model

/**
 * Counts, amounts and times are all Strings, so callers must parse them; only five String?
 * properties and resumes may be null.
 */
data class SuggestResumeModel(
    val applyNumber: String,
    val appointmentTime: String,
    val auditStruts: String,
    val recruitType: String,
    val dataSplicing: String,
    val detailed: String,
    val endTime: String,
    val hourSalary: String,
    val lengthEmployment: String,
    val priceUnit: String,
    val recruitAddTime: String,
    val recruitAmount: String,
    val recruitCount: String,
    val recruitId: String,
    val recruitOffline: String,
    val recruitTitle: String,
    val wage: String,
    val wageTotal: String,
    val auditTime: String?,
    val experience: String?,
    val educationType: String?,
    val ageScope: String?,
    val sex: String?,
    val recruitedNumber: String,
    val resumes: Resumes?,
    val salary: String,
    val startTime: String
) {
    /**
     * Since list is non-null, no resumes shows up as a null resumes field or an empty list.
     */
    data class Resumes(
        val list: List<UserResume>
    ){
        /**
         * jobScore is the only numeric property; seven strings are nullable.
         */
        data class UserResume(
            val add_time: String,
            val area: String,
            val city: String,
            val contact_number: String,
            val degree: String,
            val expect_day: String,
            val expect_pay: String,
            val expect_post: String?,
            val expect_specialty: String?,
            val expect_time: String,
            val head_portrait: String,
            val max_salary: String,
            val min_salary: String,
            val my_advantage: String,
            val nick_name: String,
            val jobScore: Float,
            val sex: String?,
            val age: String?,
            val province: String,
            val resume_id: String,
            val resume_type: String,
            val talentSalary: String?,
            val expectCity: String?,
            val work_years: String?,
            val salary_company: String,
            val user_id: String,
            val isLook: String
        )
    }
}
