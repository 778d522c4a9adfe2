/*
 * Plain data holder for one education entry of a resume, linked by resumeId; every field is
 * non-null, so each value must be supplied when it is built.
 */
package uni.UNIAF9CAB0.model

public data class Educational(
    /**
     * 填写时间
     */
    var addTime: String,
    /**
     * 其他
     */
    var content: String,
    /**
     * 学历
     */
    var education: String,
    /**
     * ID
     */
    var educationalId: Int,
    /**
     * 结束时间
     */
    var endTime: String,
    /**
     * 专业
     */
    var major: String,
    /**
     * 简历id
     */
    var resumeId: Int,
    /**
     * 学校名称
     */
    var schoolName: String,
    /**
     * 开始时间
     */
    var startTime: String
)
