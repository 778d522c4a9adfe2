package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ChatNumModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.model.GetCouponListModel
import uni.UNIAF9CAB0.model.GetCouponPriceModel
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.model.qzMemberModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

class userViewModel : BaseViewModel() {


    private val qzIsMemberData = MutableLiveData<VmState<qzMemberModel>>()
    private val getChatCountData = MutableLiveData<VmState<ChatNumModel>>()
    private val upAppData = MutableLiveData<VmState<appCode>>()
    private val getWxConfigData = MutableLiveData<VmState<Any>>()
    private val upUserRegionData = MutableLiveData<VmState<Any>>()
    private val getDiscountsData = MutableLiveData<VmState<Any>>()
    private val updatePhoneInfoData = MutableLiveData<VmState<Any>>()
    private val getCouponListData = MutableLiveData<VmState<GetCouponListModel>>()
    private val getCouponPriceData = MutableLiveData<VmState<GetCouponPriceModel>>()
    private val getCouponIdData = MutableLiveData<VmState<Any>>()
    private val getTypeCouponData = MutableLiveData<VmState<CouponPackageListModel>>()

    private val queryUserCouponData = MutableLiveData<VmState<couponsModel>>()

    /**查询知识库会员是否过期*/
    fun qzIsMember() =
        launchVmList(
            { getUser_2().qzIsMember() }, qzIsMemberData
        )

    /**剩余聊天条数*/
    fun getChatCount() =
        launchVmList(
            { getUser_2().getChatCount() }, getChatCountData
        )


    fun upApp() =
        launchVmList(
            { getUser_2().upApp() }, upAppData
        )

    fun getWxConfig(userJs: String) =
        launchVmRequest(
            { getUser_2().getWxConfig(userJs) }, getWxConfigData
        )

    /**上传用户区域*/
    fun upUserRegion(harvestLocation: String) =
        launchVmRequest(
            { getUser_2().upUserRegion(harvestLocation) }, upUserRegionData
        )

    fun updatePhoneInfo() =
        launchVmRequest(
            { getUser_2().updatePhoneInfo() }, updatePhoneInfoData
        )

    /**用户优惠券列表*/
    fun getCouponList(page: Int, pageSize: Int) =
        launchVmList(
            { getUser_2().getCouponList(page, pageSize) }, getCouponListData
        )

    /**购买优惠券获取金额*/
    fun getCouponPrice(id: String) =
        launchVmList(
            { getUser_2().getCouponPrice(id) }, getCouponPriceData
        )

    /**查询抵扣券套餐列表*/
    fun getTypeCoupon(isUse: String, page: Int, pageSize: Int) =
        launchVmList(
            { getUser_2().getTypeCoupon(isUse, page, pageSize) }, getTypeCouponData
        )

    /**兑换优惠券*/
    fun getCouponId(id: String) =
        launchVmRequest(
            { getUser_2().getCouponId(id) }, getCouponIdData
        )

    fun getDiscounts(amount: String, id: String) =
        launchVmRequest(
            { getUser_2().getDiscountsData(amount, id) }, getDiscountsData
        )

    /** 查询可使用的优惠券 */
    fun queryUserCoupon(amount: String, use_type: Int) =
        launchVmList(
            { getUser_2().queryUserCoupon(amount,use_type) }, queryUserCouponData
        )


}
