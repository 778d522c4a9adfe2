package uni.UNIAF9CAB0.model

/**
 * 积分记录条目
 */
data class RecordPageInfoModel(
    var recordName: String = "",
    var recordTime: String = "",
    var integralNum: String = "",
    var isIncome: String = ""
)
