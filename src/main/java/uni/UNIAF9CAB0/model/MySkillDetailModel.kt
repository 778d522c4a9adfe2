package uni.UNIAF9CAB0.model

/**
 * 添加人才我的列表 标签数据
 */
data class MySkillDetailModel(
        val id: String?,
        val industryName: String?,
        val labelList: List<String>,
        val isAdded: String,
        val selfIntroduction: String?,
        val title: String?,
        val url: List<String>,
        val bossIsMember: String?,
        val jobPhone:String?,
        var tskillsBandLabels : List<skillDetailModel.tskillsBandLabelsBean>
)
