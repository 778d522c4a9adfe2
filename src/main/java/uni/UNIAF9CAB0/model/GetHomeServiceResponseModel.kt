package uni.UNIAF9CAB0.model

/**
 * 获取首页-服务商信息 返回实体类
 */
data class GetHomeServiceResponseModel(
    val addTime: String,
    val businessLicenseUrl: String,
    val contactNumber: String,
    val contacts: String,
    val corporateAddress: String,
    val corporateName: String,
    val isExistence: String,
    val merchantId: String,
    val merchantType: String,
    val reasonForRejection: String,
    val serviceScope: String,
    val state: String,
    val storePhotoUrl: String
)
