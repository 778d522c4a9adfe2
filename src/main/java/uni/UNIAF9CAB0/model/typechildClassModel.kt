package uni.UNIAF9CAB0.model

/**
 * 已选岗位（p 为一级类目，c 为二级岗位）
 */
data class typechildClassModel(
    var pid: Int = 0,
    var pName: String = "",
    var cid: Int = 0,
    var cName: String = ""
)
