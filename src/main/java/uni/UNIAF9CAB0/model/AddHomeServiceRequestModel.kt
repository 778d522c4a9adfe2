package uni.UNIAF9CAB0.model

/**
 * Every field defaults to an empty string, so it can be built with no arguments and filled in
 * later.
 */
data class AddHomeServiceRequestModel(
    //营业执照
    var businessLicenseUrl: String="",
    //联系方式
    var contactNumber: String="",
    //联系人
    var contacts: String="",
    //公司地址
    var corporateAddress: String="",
    //公司名称
    var corporateName: String="",
    //商户id
    var merchantId: String="",
    //商户类型
    var merchantType: String="",
    //服务范围
    var serviceScope: String="",
    //门头照
    var storePhotoUrl: String=""
)
