package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CardCenterListModel
import uni.UNIAF9CAB0.model.CardCoinListModel
import uni.UNIAF9CAB0.model.RecordModel
import uni.UNIAF9CAB0.model.ShareGetListModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.model.myPointsModel
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {

    /**
     * 礼品身份证 兑换券中心
     * @param page Int
     * @param size Int
     * @return CardCenterListModel，请求失败时为 null
     */
    suspend fun voucherCenter(page: Int,size: Int): CardCenterListModel? {
        return RxHttp.postJson("cardCurrency/voucherCenter")
            .add("port",app.userType)
            .add("page",page)
            .add("size",size)
            .toResponse<CardCenterListModel>().tryAwait()
    }

    /**
     * 礼品身份证 已兑换券列表
     * @param page Int
     * @param size Int
     * @return CardCoinListModel，请求失败时为 null
     */
    suspend fun cardCoinList(page: Int,size: Int): CardCoinListModel? {
        return RxHttp.postJson("cardCurrency/record")
            .add("port",app.userType)
            .add("page",page)
            .add("size",size)
            .toResponse<CardCoinListModel>().tryAwait()
    }

    /**
     * 我的礼品 领取记录
     * @param applyId String
     * @param page Int
     * @param size Int
     * @return ShareGetListModel，请求失败时为 null
     */
    suspend fun rewardRecordTwo(applyId: String?,page: Int,size: Int): ShareGetListModel? {
        return RxHttp.postJson("novice/activity/rewardRecord")
            .add("applyId",applyId)
            .add("page",page)
            .add("size",size)
            .toResponse<ShareGetListModel>().tryAwait()
    }

    /**
     * 绑卡条数查询
     * @param linkId String
     * @param shoppingType Int
     * @return queryCardCoinModel，请求失败时为 null
     */
    suspend fun queryCardCoin(linkId: String?,shoppingType: Int): queryCardCoinModel? {
        return RxHttp.postJson("tCardcoinRecord/queryCardCoin")
            .add("linkId",linkId)
            .add("shoppingType",shoppingType)
            .toResponse<queryCardCoinModel>().tryAwait()
    }

    /**
     *  我的积分
     */
    suspend fun getMyPoints(): myPointsModel? {
        return RxHttp.postJson("integral/myPoints")
            .add("port",app.userType)
            .toResponse<myPointsModel>().tryAwait()
    }

    /**
     * 积分兑换礼品
     */
    suspend fun integralExchange(exchangeId: String?): BaseData<Any> {
        return getData(RxHttp.postJson("integral/integralExchange")
            .add("exchangeId",exchangeId)
            .add("port",app.userType)
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 积分兑换记录
     */
    suspend fun getRecord(): RecordModel? {
        return RxHttp.postJson("integral/record")
            .add("page",1)
            .add("size",100)
            .add("port",app.userType)
            .toResponse<RecordModel>().tryAwait()
    }

    /**
     * 查看简历
     * @param type Int
     * @param resumeId String 用户简历id
     * @param shoppingType Int
     * @param payPassword String 支付密码
     * @return BaseData
     */
    suspend fun viewResume(type: Int,resumeId: String?,shoppingType: Int,payPassword: String?): BaseData<Any> {
        return getData(RxHttp.postJson("cardCurrency/payView")
            .add("type",type)
            .add("isAppletPay",2)
            .add("obtainId",resumeId)
            .add("shoppingType",shoppingType)
            .add("payPassword",payPassword)
            .add("port",app.userType)
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun verifyLook(linkId: String?,shoppingType: Int): BaseData<Any> {
        return getData(RxHttp.postJson("tCardcoinRecord/verifyLook")
            .add("linkId",linkId)
            .add("shoppingType",shoppingType)
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun aliAxg(callUserPhone: String?): BaseData<Any> {
        return getData(RxHttp.postJson("job/user/new/aliAxg")
            .add("callUserPhone",callUserPhone)
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 寻求帮助 礼品记录
     * @param latitude String
     * @param longitude String
     * @return ShareHelpTwoModel，请求失败时为 null
     */
    suspend fun recordActivitiesTwo(latitude: String?,longitude: String?): ShareHelpTwoModel? {
        return RxHttp.postJson("novice/activity/content")
            .add("latitude",latitude)
            .add("longitude",longitude)
            .toResponse<ShareHelpTwoModel>().tryAwait()
    }

    /**
     * 寻求帮助 申请
     * @param userLatitude String
     * @param userLongitude String
     * @return ShareLinkModel，请求失败时为 null
     */
    suspend fun activityApplyTwo(userLatitude: String?,userLongitude: String?): ShareLinkModel? {
        return RxHttp.postJson("RActivityApply/activityApply")
            .add("userLatitude", userLatitude)
            .add("userLongitude", userLongitude)
            .toResponse< ShareLinkModel>().tryAwait()
    }

    /**
     * 寻求帮助 兑换
     * @param exchangeId String
     * @return BaseData
     */
    suspend fun activityExchangeTwo(exchangeId: String?): BaseData<Any> {
        return getData(RxHttp.postJson("novice/activity/exchange")
            .add("exchangeId",exchangeId)
            .toClass< BaseData<Any>>().tryAwait())
    }

    /**
     * 寻求帮助 分享
     * @param applyId String
     * @param shareType String
     * @return BaseData
     */
    suspend fun activityShareTwo(applyId: String?,shareType: String?): BaseData<Any> {
        return getData(RxHttp.postJson("novice/activity/share")
            .add("applyId",applyId)
            .add("shareType",shareType)
            .toClass< BaseData<Any>>().await())
    }

}
