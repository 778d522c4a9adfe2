package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.RecordModel
import uni.UNIAF9CAB0.model.ShareGetListModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

class userViewModel : BaseViewModel() {

    private val getRecordData = MutableLiveData<VmState<RecordModel>>()
    private val viewResumeData = MutableLiveData<VmState<Any>>()
    private val verifyLookData = MutableLiveData<VmState<Any>>()
    private val aliAxgData = MutableLiveData<VmState<Any>>()
    private var recordActivitiesTwoData = MutableLiveData<VmState<ShareHelpTwoModel>>()
    private var rewardRecordTwoData = MutableLiveData<VmState<ShareGetListModel>>()
    private val activityApplyTwoData = MutableLiveData<VmState<ShareLinkModel>>()
    private val activityExchangeTwoData = MutableLiveData<VmState<Any>>()
    private val activityShareTwoData = MutableLiveData<VmState<Any>>()
    private val activitiesWithdrawApplyData = MutableLiveData<VmState<Any>>()
    private val activityRuleData = MutableLiveData<VmState<Any>>()

    //记录列表
    fun getRecord() {
        launchVmList({ user.getRecord() }, getRecordData)
    }
    //查看详情
    fun viewResume(type: Int, resumeId: String, shoppingType: Int, payPassword: String) {
        launchVmRequest(
            { user.viewResume(type,resumeId,shoppingType,payPassword) },
            viewResumeData
        )
    }
    //查看权限
    fun verifyLook(linkId: String,shoppingType: Int) {
        launchVmList({ user.verifyLook(linkId,shoppingType) }, verifyLookData)
    }

    fun aliAxg(callUserPhone:String) {
        launchVmRequest(
            { user.aliAxg(callUserPhone) },
            aliAxgData
        )
    }

    //活动-面板
    fun recordActivitiesTwo(latitude:String,longitude:String) {
        launchVmList({ user.recordActivitiesTwo(latitude,longitude) }, recordActivitiesTwoData)
    }
    //活动-记录列表
    fun rewardRecordTwo(applyId:String,page:Int,size:Int) {
        launchVmList({ user.rewardRecordTwo(applyId,page,size) }, rewardRecordTwoData)
    }
    //活动-申请
    fun activityApplyTwo(latitude: String, longitude: String) {
        launchVmList({ user.activityApplyTwo(latitude,longitude) }, activityApplyTwoData)
    }
    //活动-兑换
    fun activityExchangeTwo(exchangeId: String) {
        launchVmRequest(
            { user.activityExchangeTwo(exchangeId) },
            activityExchangeTwoData
        )
    }
    //活动-更新分享状态
    fun activityShareTwo(applyId: String,shareType: String) {
        launchVmRequest(
            { user.activityShareTwo(applyId,shareType) },
            activityShareTwoData
        )
    }
    //活动-提现申请
    fun activitiesWithdrawApply(activitiesApplyId:String,activitiesApplyType:Int,money:String,payPwd:String,type:Int) {
        launchVmRequest(
            { user.activitiesWithdrawApply(activitiesApplyId,activitiesApplyType,money,payPwd,type) },
            activitiesWithdrawApplyData
        )
    }
    //活动-活动规则
    fun activityRule() {
        launchVmRequest(
            { user.activityRule() },
            activityRuleData
        )
    }


}
