package uni.UNIAF9CAB0.model

/**
 * 发布招聘提交结果（data 为订单号）
 */
data class PushCommitResponseModel(
    var code: Int = 0,
    var msg: String = "",
    var data: String = ""
)
