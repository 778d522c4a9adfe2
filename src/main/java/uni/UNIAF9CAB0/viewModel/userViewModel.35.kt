package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.BossChatModel
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.ModifyPayAmountModel
import uni.UNIAF9CAB0.model.orderTaskModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.taskOrderModel

class userViewModel : BaseViewModel() {
    private val user: userRepository by lazy(UserViewModelUserClosure2)

    // 获取商家召集列表
    private val getBossChatOrderListData = MutableLiveData<VmState<BossChatModel>>()
    fun getBossChatOrderList(taskId: String, taskOrderState: String) {
        launchVmList({ user.getBossChatOrderList(taskId, taskOrderState) }, getBossChatOrderListData)
    }

    // 获取我的任务
    private val getmyOrderTaskData = MutableLiveData<VmState<List<orderTaskModel>>>()
    fun getmyOrderTask() {
        launchVmList({ user.getMyOrderTask() }, getmyOrderTaskData)
    }

    // 取消任务
    private val tTaskCancelData = MutableLiveData<VmState<Any>>()
    fun tTaskCancel(taskId: String) {
        launchVmRequest({ user.tTaskCancel(taskId) }, tTaskCancelData)
    }

    // 获取报名人员列表
    private val getOrderData = MutableLiveData<VmState<taskOrderModel>>()
    fun getOrderList(taskId: String, taskOrderState: String) {
        launchVmList({ user.getOrderList(taskId, taskOrderState) }, getOrderData)
    }

    private val getOrderData2 = MutableLiveData<VmState<taskOrderModel>>()
    fun getOrderList2(taskId: String, taskOrderState: String) {
        launchVmList({ user.getOrderList(taskId, taskOrderState) }, getOrderData2)
    }

    private val getOrderData3 = MutableLiveData<VmState<taskOrderModel>>()
    fun getOrderList3(taskId: String, taskOrderState: String) {
        launchVmList({ user.getOrderList(taskId, taskOrderState) }, getOrderData3)
    }

    // 拒绝申请
    private val refuseJobUserData = MutableLiveData<VmState<Any>>()
    fun refuseJobUser(reasonForRejection: String, taskId: String, taskOrderIds: String) {
        launchVmRequest(
            { user.refuseJobUser(reasonForRejection, taskId, taskOrderIds) }, refuseJobUserData
        )
    }

    // 同意申请
    private val agreeJobUserData = MutableLiveData<VmState<Any>>()
    fun agreeJobUser(taskId: String, taskOrderIds: String) {
        launchVmRequest({ user.agreeJobUser(taskId, taskOrderIds) }, agreeJobUserData)
    }

    // 线上需求金额变化
    private val modifyOnlinePayAmountData = MutableLiveData<VmState<Any>>()
    fun modifyOnlinePayAmount(model: ModifyPayAmountModel) {
        launchVmRequest({ user.modifyPayAmount(model) }, modifyOnlinePayAmountData)
    }


    // 需求金额变化
    private val modifyPayAmountData = MutableLiveData<VmState<Any>>()
    fun modifyPayAmount(model: ModifyPayAmountModel) {
        launchVmRequest({ user.modifyPayAmount(model) }, modifyPayAmountData)
    }

    // 我的需求金额变化
    private val modifyMyPayAmountData = MutableLiveData<VmState<Any>>()
    fun modifyMyPayAmount(model: ModifyPayAmountModel) {
        launchVmRequest({ user.modifyPayAmount(model) }, modifyMyPayAmountData)
    }


    // 兼职招募列表
    fun partJobRecruitList(model: JobRequestListModel) {
    }
}
