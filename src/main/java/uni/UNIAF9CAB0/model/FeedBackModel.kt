package uni.UNIAF9CAB0.model

/**
 * This is not a data class, so equality is by reference. Every field defaults to empty or zero.
 */
class FeedBackModel(
    var name:String="", //姓名
    var userPhone:String="", //联系电话
    var feedback_type:Int=0, //反馈类型
    var phone_type:Int=0, //机型
    var phone_type_describe:String="", //机型简述
    var issue_manifestation:Int=0, //问题表现
    var issue_manifestation_describe:String="", //问题表现简述
    var feedback_details:String="" //问题详细表现
)
