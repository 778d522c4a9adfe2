package uni.UNIAF9CAB0.model

/**
 * 编辑个人信息请求
 */
data class EditUserInfoRuqestModel(
    var userHeadPortrait: String = "",
    var userName: String = "",
    var sex: String = "",
    var hrName: String = "",
    var province: String = "",
    var city: String = "",
    var district: String = "",
    var street: String = "",
    var addressDetail: String = "",
    var birthDate: String = "",
    var email: String = "",
    var jobWorkTime: String = ""
)
