package uni.UNIAF9CAB0.model

//技能或者自我评价信息
data class TresumeInformationInfo(
    var info_id:Int,
    var info_type :Int  ,
    var skill_or_work :String,
    var user_id :Int,
    var work_type :Int
)
