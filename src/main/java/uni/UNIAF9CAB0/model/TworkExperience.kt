package uni.UNIAF9CAB0.model

//工作经历信息
data class TworkExperience(
    var addTime:String,
    var companyName:String,
    var jobContent  :String,
    var jobEndTime:String   ,
    var jobIndustry    :String,
    var jobPosition:String,
    var jobStartTime  :String,
    var jobType             :Int     ,
    var resumeId :Int,
    var workId :Int
)
