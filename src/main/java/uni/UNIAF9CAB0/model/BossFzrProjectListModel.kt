package uni.UNIAF9CAB0.model

data class BossFzrProjectListModel (
    val headNames:List<String>,
    val projectNames:List<String>
)
