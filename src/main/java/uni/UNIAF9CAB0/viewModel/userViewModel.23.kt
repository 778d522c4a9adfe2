package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CouponNumModel
import uni.UNIAF9CAB0.model.PlatFormPriceRequestModel
import uni.UNIAF9CAB0.model.PushCommitResponseModel
import uni.UNIAF9CAB0.model.PushQueryMoneyRequestModel
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

/**
 * View model whose members issue user, coupon, recruit and payment requests and publish
 * their results through live data.
 */
class userViewModel : BaseViewModel() {

    val getCouponNumData = MutableLiveData<VmState<CouponNumModel>>()
    fun getCouponNum() {
        launchVmList(this, { getUser_2().getCouponNum() }, getCouponNumData)
    }

    val queryUserCouponData2 = MutableLiveData<VmState<couponsModel>>()
    fun queryUserCoupon2(amount: String, use_type: Int) {
        launchVmList(
            this,
            { getUser_2().queryUserCoupon2(amount, use_type) },
            queryUserCouponData2
        )
    }

///充值支付和剩余结算///
    val rechargepayreleasetypeData = MutableLiveData<VmState<Any>>()
    fun pushPayOrder(payType: String, recruitId: String, walletPassword: String) {
        launchVmRequest(
            this,
            { getUser_2().pushPayOrder(payType, recruitId, walletPassword) },
            rechargepayreleasetypeData
        )
    }

    //平台结算，结果与充值支付共用同一个 LiveData
    fun platformSettle(
        payType: String,
        recruitId: String,
        walletPassword: String,
        bean: List<PlatFormPriceRequestModel.OrderBean>
    ) {
        launchVmRequest(
            this,
            { getUser_2().platformSettle(payType, recruitId, walletPassword, bean) },
            rechargepayreleasetypeData
        )
    }

///充值支付和剩余结算///
    val addMoneyOnLineData = MutableLiveData<VmState<Any>>()
    fun addMoneyOnLine(
        payType: String,
        recruitId: String,
        walletPassword: String,
        payAmount: String
    ) {
        launchVmRequest(
            this,
            { getUser_2().addMoneyOnLine(payType, recruitId, walletPassword, payAmount) },
            addMoneyOnLineData
        )
    }

    //查询报销材计算总客单价
    val pushQueryMoneyData = MutableLiveData<VmState<PushQueryMoneyResponseModel>>()
    fun pushQueryMoney(model: PushQueryMoneyRequestModel) {
        launchVmList(
            this,
            { getUser_2().pushQueryMoney(model) },
            pushQueryMoneyData
        )
    }

    //发布招募
    val pushRecruitReleaseData = MutableLiveData<VmState<PushCommitResponseModel>>()
    fun pushRecruitRelease(model: PushReleaseModel) {
        launchVmList(this, { getUser_2().pushRecruitRelease(model) }, pushRecruitReleaseData)
    }

    //取消招募
    val pushCancelRecruitData = MutableLiveData<VmState<Any>>()
    fun pushCancelRecruit(recruitId: String) {
        launchVmRequest(
            this,
            { getUser_2().pushCancelRecruit(recruitId) },
            pushCancelRecruitData
        )
    }

    //取消招募充值账户
    val addMoneyOffLineData = MutableLiveData<VmState<Any>>()
    fun addMoneyOffLine(
        recruitId: String,
        fillingMoney: String
    ) {
        launchVmRequest(
            this,
            { getUser_2().addMoneyOffLine(recruitId, fillingMoney) },
            addMoneyOffLineData
        )
    }

    //删除招募
    val pushDeleteRecruitData = MutableLiveData<VmState<Any>>()
    fun pushDeleteRecruit(recruitId: String) {
        launchVmRequest(
            this,
            { getUser_2().pushDeleteRecruit(recruitId) },
            pushDeleteRecruitData
        )
    }

    val recruitMemberRetrunData = MutableLiveData<VmState<Any>>()
    fun recruitMemberRetrun(recruitId: String) {
        launchVmRequest(
            this,
            { getUser_2().recruitMemberRetrun(recruitId) },
            recruitMemberRetrunData
        )
    }

}
