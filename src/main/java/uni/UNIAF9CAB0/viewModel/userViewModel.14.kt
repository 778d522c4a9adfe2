package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.CodeResponseModel
import uni.UNIAF9CAB0.model.ResumeJokkerQzListModel
import uni.UNIAF9CAB0.model.SendRecruitDetailModel
import uni.UNIAF9CAB0.model.ToDealWithRequestModel
import uni.UNIAF9CAB0.model.ToDealWithResponseModel
import uni.UNIAF9CAB0.model.chatCommunicateListModel
import uni.UNIAF9CAB0.model.chatCommunicateQzListModel
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel

class userViewModel : BaseViewModel() {

    private val cancerJobInfoData = MutableLiveData<VmState<Any>>()
    private val cancelWorkerData = MutableLiveData<VmState<CodeResponseModel>>()
    private val toDealWithData = MutableLiveData<VmState<ToDealWithResponseModel>>()
    private val sendRecruitDetailData = MutableLiveData<VmState<SendRecruitDetailModel>>()
    private val settlementUserData = MutableLiveData<VmState<Any>>()
    private val deleteOrderUserData = MutableLiveData<VmState<Any>>()
    private val complainOrderData = MutableLiveData<VmState<Any>>()
    private val selectWorkChatData = MutableLiveData<VmState<List<selectWorkChatdialogItemModel>>>()
    private val chatCommunicateListData = MutableLiveData<VmState<chatCommunicateListModel>>()

    fun cancerJobInfo(recruitId:String) {
        launchVmRequest(this, { user.cancerJobInfo(recruitId) }, cancerJobInfoData)
    }


    fun cancelWorker(tOrderId:String) {
        launchVmList(this, { user.cancelWorker(tOrderId) }, cancelWorkerData)
    }


    fun toDealWith(model: ToDealWithRequestModel) {
        launchVmList(this, { user.toDealWith(model) }, toDealWithData)
    }


    fun sendRecruitDetail(recruitId:String) {
        launchVmList(this, { user.sendRecruitDetail(recruitId) }, sendRecruitDetailData)
    }

    /**
     * 结算下单用户
     */

    fun settlementUser(orderId:String) {
        launchVmRequest(this, { user.settlementUser(orderId) }, settlementUserData)
    }


    /**
     * 删除订单
     */

    fun deleteOrder(orderId:String) {
        launchVmRequest(this, { user.deleteOrder(orderId) }, deleteOrderUserData)
    }


    fun complainOrder(orderId:String,reason:String) {
        launchVmRequest(this, { user.complainOrder(orderId,reason) }, complainOrderData)
    }
    /**
     * 查询汇总聊天
     */
    fun selectWorkChat( ) {
        launchVmList(this, { user.selectWorkChat() }, selectWorkChatData)
    }


    /**
     * 用户与一个招聘岗位聊天记录
     */
    fun chatCommunicateList(requestModel: ChatPageRequestModel) {
        launchVmList(this, {user.chatCommunicateList(requestModel) }, chatCommunicateListData)
    }

    private val chatCommunicateQzListData = MutableLiveData<VmState<chatCommunicateQzListModel>>()
    /**
     * 用户与一个招聘岗位聊天记录
     */
    fun chatCommunicateQzList(requestModel: ChatPageRequestModel) {
        launchVmList(this, {user.chatCommunicateQzList(requestModel) }, chatCommunicateQzListData)
    }

    private val resumeJokkerListData = MutableLiveData<VmState<ResumeJokkerQzListModel>>()
    /**
     * 生成简历用岗位列表
     */
    fun resumeJokkerList(requestModel: ChatPageRequestModel) {
        launchVmList(this, {user.resumeJokkerQzList(requestModel) }, resumeJokkerListData)
    }
}
