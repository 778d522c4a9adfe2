/*
 * Holds the resume and user profile values edited together, as one mutable record of mostly
 * nullable fields.
 */
package uni.UNIAF9CAB0.model

/**
 * Every property except userAutonym is nullable, so a caller must always pass a non-null Int for
 * it; the generated equals, hashCode and copy use all the listed properties.
 */
data class resumeEditUserModel(
    var user_name: String?,
    var age: Int?,
    var area: String?,
    var birth_date: String?,
    var city: String?,
    var degree: Int?,
    var contact_number:String?,
    var email:String?,
    var expect_day:String?,
    var head_portrait:String?,
    var province:String?,
    var resume_id:String?,//简历id
    var resume_type:String?,//简历类型
    var work_years:String?,//工作时长
    var sex:Int?,//性别
    var town:String?,//街道
    var uaddressDetail:String?,//用户详细地址
    var ucity:String?,//用户城市
    var udistrict:String?,//用户区域
    var uprovince:String?,//用户省份
    var userAutonym:Int,//用户等级，判断是否实名认证
    var user_id:String?,//用户id
    var utown:String?,//用户街道
    var workDate:String?//工作年限
)
