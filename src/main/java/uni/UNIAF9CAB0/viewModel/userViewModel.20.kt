package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ResumeDetailsModel
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.openUserPriceModel
import uni.UNIAF9CAB0.model.pullPriceModel
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.userMembersModel

class userViewModel : BaseViewModel() {

    private val closeYhrData = MutableLiveData<VmState<Any>>() // 关闭会员
    private val getProfitData = MutableLiveData<VmState<userMembersModel>>() // 查询选择开通会员列表
    private val shareNumAddData = MutableLiveData<VmState<Any>>() // 分享点击次数统计
    private val getWithdrawalData = MutableLiveData<VmState<Any>>() // 获取提现金额
    private val memberNotData = MutableLiveData<VmState<queryProfitModel>>() // 获取会员权益
    private val memberAmountData = MutableLiveData<VmState<openUserPriceModel>>() // 获取开通会员金额
    private val memberOpenData = MutableLiveData<VmState<Any>>() // 开通会员
    private val queryProfitData = MutableLiveData<VmState<queryProfitModel>>() // 查询收益记录
    private val recruitCloseData = MutableLiveData<VmState<Any>>() // 关闭招聘
    private val selectrecruitmentData = MutableLiveData<VmState<pullPriceModel>>() // 查询默认招聘人数
    private val getResumeDetailsData = MutableLiveData<VmState<ResumeDetailsModel>>() // 获取简历详情
    private val nowOrderData = MutableLiveData<VmState<nowOrderModel>>() // 获取商品支付信息

    /**
     * 关闭会员
     * @param memberNumber String 会员账号
     */
    fun closeYh(memberNumber: String) {
        launchVmRequest({ getUser_2().closeYh(memberNumber) }, closeYhrData)
    }

    /**
     * 查询选择开通会员列表
     */
    fun getProfit() {
        launchVmList({ getUser_2().getProfit() }, getProfitData)
    }

    /**
     * 分享点击次数统计
     */
    fun shareNumAdd() {
        launchVmRequest({ getUser_2().shareNumAdd() }, shareNumAddData)
    }

    /**
     * 获取提现金额
     */
    fun getWithdrawal() {
        launchVmRequest({ getUser_2().getWithdrawal() }, getWithdrawalData)
    }

    /**
     * 获取会员权益
     */
    fun memberNot() {
        launchVmList({ getUser_2().memberNot() }, memberNotData)
    }

    /**
     * 获取开通会员金额
     */
    fun memberAmount() {
        launchVmList({ getUser_2().memberAmount() }, memberAmountData)
    }

    /**
     * 开通会员
     * @param ruleId String id
     * @param type Int 类型
     * @param isAutoRenew Int 是否自动续费
     * @param couponId String 优惠券ID
     */
    fun memberOpen(ruleId: String, type: Int, isAutoRenew: Int, couponId: String, content: String = "") {
        launchVmRequest({ getUser_2().memberOpen(ruleId, type, isAutoRenew, content, couponId) }, memberOpenData)
    }

    /**
     * 查询收益记录
     * @param pageNum Int 页码
     */
    fun queryProfit(pageNum: Int) {
        launchVmList({ getUser_2().queryProfit(pageNum) }, queryProfitData)
    }

    /**
     * 关闭招聘
     */
    fun recruitClose() {
        launchVmRequest({ getUser_2().recruitClose() }, recruitCloseData)
    }

    /**
     * 查询默认招聘人数
     */
    fun getSelectrecruitment() {
        launchVmList({ getUser_2().getSelectrecruitment() }, selectrecruitmentData)
    }

    /**
     * 获取简历详情
     * @param resumeId String resumeId
     */
    fun getResumeDetails(resumeId: String) {
        launchVmList({ getUser_2().getResumeDetails(resumeId) }, getResumeDetailsData)
    }

    /**
     * 获取商品支付信息
     * @param id String id
     */
    fun nowOrder(id: String) {
        launchVmList({ getUser_2().nowOrder(id) }, nowOrderData)
    }

}
