/*
 * Holds an expected post, specialty, pay range and location, with every String defaulting to
 * empty, plus an optional nested expectPartTimeJodataModel.
 */
package uni.UNIAF9CAB0.model

data class expectPartTimeExpectFullModel(
    var area: String = "",
    var city: String = "",
    var expect_pay: String = "",
    var expect_post: String = "",
    var expect_post_String: String = "",
    var expect_specialty: String = "",
    var expect_specialty_String: String = "",
    var max_salary: String = "",
    var min_salary: String = "",
    var province: String = "",
    var salary_company: String? = "",
    var model: expectPartTimeJodataModel? = null
) {
    /**
     * Replaces the generated toString to wrap each string in single quotes, so a null
     * salary_company prints as 'null' and model prints through its own toString.
     */
    override fun toString(): String {
        return "expectPartTimeExpectFullModel(area='$area', city='$city', expect_pay='$expect_pay', expect_post='$expect_post', expect_post_String='$expect_post_String', expect_specialty='$expect_specialty', expect_specialty_String='$expect_specialty_String', max_salary='$max_salary', min_salary='$min_salary', province='$province', salary_company='$salary_company', model=$model)"
    }
}
