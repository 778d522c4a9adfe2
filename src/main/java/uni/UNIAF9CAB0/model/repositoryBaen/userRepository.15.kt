package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.GsonUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.model.CouponNumModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.model.GetCouponListModel
import uni.UNIAF9CAB0.model.GetCouponPriceModel
import uni.UNIAF9CAB0.model.PushQueryMoneyRequestModel
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.repository.BaseRepository
import uni.UNIAF9CAB0.utils.PhoneInfoUtils

// Suspend requests for WeChat config, region, phone info and coupon operations,
// each building an RxHttp request and awaiting its parsed result.
class userRepository : BaseRepository() {
    //获取公众号信息
    suspend fun getWxConfig(userJs: String): BaseData<Any> {
        return RxHttp.get("third/login/getWxConfig")
            .add("userJs",userJs)
            .toStr().await()
            .getOkData()
    }
    //上传收货地址
    suspend fun upUserRegion(harvestLocation: String): BaseData<Any> {
        return RxHttp.postJson("user/new/upUserRegion").add("harvestLocation",harvestLocation).toClass<BaseData<Any>>(
        ).tryAwait().getData()
    }

    suspend fun updatePhoneInfo(): BaseData<Any> {
        return RxHttp.postJson("job/user/new/phoneType")
            .add("phoneType", PhoneInfoUtils.getPhoneInfo())
            .add("loginSource", "1")
            .toClass<BaseData<Any>>().tryAwait().getData()
    }
    //领取优惠券包列表
    suspend fun getCouponList(page: Int, pageSize: Int): GetCouponListModel? {
        return RxHttp.get("coupon/boss/selectDiscountsRule")
            .add("page",page)
            .add("pageSize",pageSize)
            .toResponse<GetCouponListModel>().tryAwait()
    }
    //获取优惠券包价格
    suspend fun getCouponPrice(id: String): GetCouponPriceModel? {
        return RxHttp.get("coupon/boss/gainDiscountsRule")
            .add("id",id)
            .toResponse<GetCouponPriceModel>().tryAwait()
    }
    //获取优惠券包类型
    suspend fun getTypeCoupon(
        isUse: String,
        page: Int,
        pageSize: Int
    ): CouponPackageListModel? {
        return RxHttp.get("coupon/boss/user")
            .add("isUse", isUse)
            .add("page", page)
            .add("pageSize", pageSize)
            .toResponse<CouponPackageListModel>().tryAwait()
    }
      //领取优惠券包
    suspend fun getCouponId(id: String): BaseData<Any> {
        return RxHttp.get("coupon/boss/drawDiscountsRule")
            .add("id",id)
            .toClass<BaseData<Any>>().tryAwait().getData()
    }
    //获取优惠金额
    suspend fun getDiscountsData(amount: String, id: String): BaseData<Any> {
        return RxHttp.get("coupon/boss/discounts")
            .add("amount",amount)
            .add("id",id)
            .toClass<BaseData<Any>>().tryAwait().getData()
    }
    //查询用户优惠券
    suspend fun queryUserCoupon(amount: String, type: Int):couponsModel? {
        return RxHttp.get("coupon/boss/queryUserCoupon")
            .add("amount",amount)
            .add("use_type",type)
            .toResponse<couponsModel>().tryAwait()
    }
    //查询用户优惠券
    suspend fun queryUserCoupon2(amount: String, type: Int):couponsModel? {
        return RxHttp.get("coupon/boss/queryUserCoupon")
            .add("amount",amount)
            .add("use_type",type)
            .toResponse<couponsModel>().tryAwait()
    }

    suspend fun getCouponNum():CouponNumModel? {
        return RxHttp.get("coupon/boss/userNumber")
            .toResponse<CouponNumModel>().tryAwait()
    }

    suspend fun pushQueryMoney(model: PushQueryMoneyRequestModel): PushQueryMoneyResponseModel? {
        return RxHttp.postJson("tRecruit/queryAmount")
            .addAll(GsonUtils.toJson(model))
            .toResponse<PushQueryMoneyResponseModel>().tryAwait()
    }

}
