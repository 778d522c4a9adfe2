package uni.UNIAF9CAB0.model

/**
 * 收到的简历分页
 */
data class receiveResumeModel(
    var total: Int = 0,
    var endRow: Int = 0,
    var list: List<receiveResume> = listOf()
)
