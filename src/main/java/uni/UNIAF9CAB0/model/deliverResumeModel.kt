package uni.UNIAF9CAB0.model

/**
 * 投递的简历分页
 */
data class deliverResumeModel(
    var total: Int = 0,
    var endRow: Int = 0,
    var list: List<deliverList> = listOf()
)
