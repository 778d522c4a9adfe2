package uni.UNIAF9CAB0.model

/**
 * 负责人 / 项目名称列表
 */
data class FzrProjectListModel(
    val bossNames: MutableList<String> = mutableListOf(),
    val categoryNames: MutableList<String> = mutableListOf()
)
