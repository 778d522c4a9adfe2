package uni.UNIAF9CAB0.model

/**
 * Every field has a default, so this can be built empty and filled in; sex starts as "1".
 */
class AnswerQuestModel(//问卷，本人
        var user_name: String = "",// 姓名
        var age: String = "",// 年龄
        var sex: String = "1",// 性别
        var identity: String = "",// 身份证
        var identity_card_number: String = "",//身份证后6位
        var user_phone: String = "",// 手机号
        var postcode: String = "",// 邮政编码
        var email: String = "",// 邮箱
        var current_address: String = "",// 地区
        var address_detail: String = "",//地址详情
        var job_detail: String = "",//工作
        var user_source: String = "",// 用户渠道

        var town_list: String = "",// 乡镇code
        var questDetail: MutableList<Map<String, String>> = mutableListOf()

)
