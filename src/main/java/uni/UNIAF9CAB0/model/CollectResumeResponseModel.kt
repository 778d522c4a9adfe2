/*
 * Describes a response that carries a page of resume entries as pageList, with every ResumeData
 * field arriving as a string.
 */
package uni.UNIAF9CAB0.model

data class CollectResumeResponseModel(
	val pageList: List<ResumeData> // 简历列表

) {

	/**
	 * Only age, userName, sex, splitPriceShow, userHeadPortrait and workYears may be null.
	 */
	data class ResumeData(
		val age: String?,
		val city: String,
		val expectPay: String,
		val expectPost: String,
		val userName: String?,
		val id: String,
		val maxSalary: String,
		val minSalary: String,
		val resumeId: String,
		val resumeType: String,
		val salaryCompany: String,
		val sex: String?,
		val splitPriceShow: String?,
		val userHeadPortrait: String?,
		val userId: String,
		val workYears: String?,
		val addTime: String
	)
}
