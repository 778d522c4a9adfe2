package uni.UNIAF9CAB0.app

/**
 * 接口与分享地址
 */
object api {
    // 接口根地址（RxHttp 相对路径接在其后）
    @JvmField
    var baseUrl = "https://www.api-host.example/app/"

    // 优惠券分享地址（启动后由 agreement/agreementRetrun 更新）
    @JvmField
    var coupleShareUrl = "https://www.h5-host.example/coupon/"

    // 发布详情分享地址，后接 recruitId
    @JvmField
    var pushShareUrl = "https://www.h5-host.example/release/#/?recruitId="

    // 岗位详情分享地址，后接 recruitId
    @JvmField
    var shareGwUrl = "https://www.h5-host.example/recruitDetail/#/?recruitId="

    // 发布任务邀请工人地址，后接参数
    @JvmField
    var pushInviteWorkerUrl = "https://www.h5-host.example/inviteWorker/#/?"

    // 记账邀请工人地址，后接参数
    @JvmField
    var accountInviteWorkerUrl = "https://www.h5-host.example/accountInviteWorker/#/?"
}
