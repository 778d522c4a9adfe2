package uni.UNIAF9CAB0.model

/**
 * 教育经历
 */
data class EducationalModel(
    var  add_time:String?="",
    var  content:String?="",
    var  education:Int?=0,
    var  educational_id:String?="",
    var  end_time:String?="",
    var  major:String?="",
    var  resume_id:Int?=0,
    var  school_name:String?="",
    var  start_time:String?=""
)
