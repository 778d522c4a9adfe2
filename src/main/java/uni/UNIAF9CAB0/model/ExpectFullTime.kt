/*
 * Data class of mutable string fields for location, expected pay, post, specialty and salary
 * bounds, where only city and expect_specialty may be null.
 */
package uni.UNIAF9CAB0.model

data class ExpectFullTime(
    var area: String,
    var city: String?,
    var expect_pay: String,
    var expect_post: String,
    var expect_post_String: String,
    var expect_specialty: String?,
    var expect_specialty_String: String,
    var max_salary: String,
    var min_salary: String,
    var province: String,
    var salary_company: String
)
