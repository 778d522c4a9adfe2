package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.HomeJsCalculateMoneyModel
import uni.UNIAF9CAB0.model.HomeQzAllTaskModel
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

class userViewModel : BaseViewModel() {

//通用

    private val homeQzLinkTaskData = MutableLiveData<VmState<Any>>()//邀请考证
    private val homeQzCancelTaskData = MutableLiveData<VmState<Any>>()//取消考证
    private val homeQzRefuseTaskData = MutableLiveData<VmState<Any>>()//拒绝考证
    private val homeQzAcceptTaskData = MutableLiveData<VmState<Any>>()//接受考证
    private val homeQzFinishTaskData = MutableLiveData<VmState<Any>>()//完成考证
    private val homeQzAllTaskData = MutableLiveData<VmState<List<HomeQzAllTaskModel>>>()//获取考证任务
    private val homeQzMyTaskData = MutableLiveData<VmState<List<HomeQzMyTaskModel>>>()//获取自己的考证任务
    private val homeZpCalculateMoneyData = MutableLiveData<VmState<HomeJsCalculateMoneyModel>>()//张批计算小二代优
    private val homeZpJsPayData = MutableLiveData<VmState<Any>>()//张批支付小二代优
    private val offLinePayData = MutableLiveData<VmState<Any>>()//线下核销


    fun homeQzLinkTask(taskId: String) {//邀请企证
        launchVmRequest({
            getUser_2().homeQzLinkTask( taskId)
        }, homeQzLinkTaskData)
    }


    fun homeQzCancelTask(taskOrderId: String) {//取消考证
        launchVmRequest({
            getUser_2().homeQzCancelTask(taskOrderId)
        }, homeQzCancelTaskData)
    }


    fun homeQzRefuseTask(taskOrderId: String) {//拒绝考证
        launchVmRequest({
            getUser_2().homeQzCancelTask(taskOrderId)
        }, homeQzRefuseTaskData)
    }



    fun homeQzAcceptTask(taskOrderId: String) {//接受考证
        launchVmRequest({
            getUser_2().homeQzAcceptTask(taskOrderId)
        }, homeQzAcceptTaskData)
    }


    fun homeQzFinishTask(taskOrderId: String) {//完成考证
        launchVmRequest({
            getUser_2().homeQzFinishTask(taskOrderId)
        }, homeQzFinishTaskData)
    }

    fun homeQzAllTask(page: Int, size: Int = 30) {//获取考证任务
        launchVmList({ getUser_2().homeQzAllTask(page, size) }, homeQzAllTaskData)
    }


    fun homeQzMyTask(page: Int, size: Int = 30) {//获取自己的考证任务
        launchVmList({ getUser_2().homeQzMyTask(page, size) }, homeQzMyTaskData)
    }


    fun homeZpCalculateMoney(taskId: String, taskOrderIds: String) {//计算结算金额
        launchVmList({ getUser_2().homeZpCalculateMoney(taskId,taskOrderIds) }, homeZpCalculateMoneyData)
    }




    fun homeZpJsPay(taskId: String, taskOrderIds: String,payType:Int,payPassword: String="",settlementMethod:String) {//张批支付小二代优
        launchVmRequest({
            getUser_2().homeZpJsPay(taskId,taskOrderIds,payType,payPassword,settlementMethod)
        }, homeZpJsPayData)
    }

    fun offLinePay(taskId: String, taskOrderIds: String,settlementVoucher: String,settlementMethod:String) {//线下核销
        launchVmRequest({
            getUser_2().offLinePay(taskId,taskOrderIds,settlementVoucher,settlementMethod)
        }, offLinePayData)
    }


}
