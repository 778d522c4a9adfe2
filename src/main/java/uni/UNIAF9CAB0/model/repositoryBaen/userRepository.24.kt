package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.GsonUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.model.BossChatModel
import uni.UNIAF9CAB0.model.HomeJsCalculateMoneyModel
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel
import uni.UNIAF9CAB0.model.ModifyPayAmountModel
import uni.UNIAF9CAB0.model.businessModel
import uni.UNIAF9CAB0.model.orderTaskModel
import uni.UNIAF9CAB0.model.taskOrderModel
import uni.UNIAF9CAB0.repository.BaseRepository

// Network calls for home tasks, payments, order lists and job-user approvals.
// Each function builds a request, parses the response and returns the result.
class userRepository : BaseRepository() {
  
  // 首页发布任务-我的任务-参与任务列表
  
  suspend fun homeQzMyTask(page: Int, size: Int): List<HomeQzMyTaskModel>? {
    val param = RxHttp.postJson("tTaskOrder/myOrderTask").add("page", page).add("size", size)
    
    return param.toResponse<List<HomeQzMyTaskModel>>().tryAwait()
  }
  
  
  // 计算金额
  
  suspend fun homeZpCalculateMoney(
    taskId: String,
    taskOrderIds: String,
  ): HomeJsCalculateMoneyModel? {
    
    val param = RxHttp.postJson("tTask/paymentAmount").add("taskId", taskId).add("taskOrderIds", taskOrderIds)
    
    return param.toResponse<HomeJsCalculateMoneyModel>().tryAwait()
  }
  
  // 结算
  
  suspend fun homeZpJsPay(
    taskId: String,
    taskOrderIds: String,
    payType: Int,
    payPassword: String = "",
    settlementMethod: String,
  ): BaseData<Any> {
    
    val param = RxHttp.postJson("tTask/settlement")
    .add("isAppletPay", 2)
    .add("taskId", taskId)
    .add("taskOrderIds", taskOrderIds)
    .add("settlementMethod", settlementMethod)
    .add("payType", payType)
    // 密码为空时不提交
    if (payPassword != "")
      param.add("payPassword", payPassword)
    
    
    return getData(param.toClass<BaseData<Any>>().await())
  }
  
  
  // 结算
  
  suspend fun offLinePay(
    taskId: String,
    taskOrderIds: String,
    settlementVoucher: String,
    settlementMethod: String,
  ): BaseData<Any> {
    
    val param = RxHttp.postJson("tTask/settlement").add("taskId", taskId).add("taskOrderIds", taskOrderIds)
    .add("settlementMethod", settlementMethod)
    .add("settlementVoucher", settlementVoucher)
    
    return getData(param.toClass<BaseData<Any>>().await())
  }
  
  // 任务列表订单
  
  suspend fun getBossChatOrderList(
    taskId: String,
    taskOrderState: String,
  )
  : BossChatModel? {
    val param = RxHttp.postJson("tTask/orderList")
    .add("taskId", taskId)
    .add("taskOrderState", taskOrderState)
    
    return param.toResponse<BossChatModel>().tryAwait()
  }
  
  // 业务列表
  
  suspend fun getBusinessList(): List<businessModel>? {
    val param = RxHttp.get("tTask/businessList").add("page", 1).add("size", 100)
    
    return param.toResponse<List<businessModel>>().tryAwait()
  }
  
  // 我的发布
  
  suspend fun getMyOrderTask(): List<orderTaskModel>? {
    val param = RxHttp.postJson("tTask/myTask").add("page", 1).add("size", 100)
    
    return param.toResponse<List<orderTaskModel>>().tryAwait()
  }
  
  // 取消任务、
  
  suspend fun tTaskCancel(
    taskId: String,
  ): BaseData<Any> {
    val param = RxHttp.postJson("tTask/cancel")
    .add("taskId", taskId)
    
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }
  
  // 参与记录
  
  suspend fun getOrderList(taskId: String, taskOrderState: String): taskOrderModel? {
    
    val param = RxHttp.postJson("tTask/orderList").add("taskId", taskId).add("taskOrderState", taskOrderState)
    
    return param.toResponse<taskOrderModel>().tryAwait()
  }
  
  // 拒绝参与
  
  suspend fun refuseJobUser(
    reasonForRejection: String,
    taskId: String,
    taskOrderIds: String,
  ): BaseData<Any> {
    val param = RxHttp.postJson("tTask/refuseJobUser")
    .add("reasonForRejection", reasonForRejection)
    
    .add("taskId", taskId)
    .add("taskOrderIds", taskOrderIds
    
    )
    
    
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }
  
  // 同意参与
  
  suspend fun agreeJobUser(taskId: String, taskOrderIds: String): BaseData<Any> {
    
    val param = RxHttp.postJson("tTask/agreeJobUser").add("taskId", taskId).add("taskOrderIds", taskOrderIds)
    
    
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }
  // 修改金额
  
  suspend fun modifyPayAmount(model: ModifyPayAmountModel): BaseData<Any> {
    
    val param = RxHttp.postJson("tTask/modifyAmount").addAll(GsonUtils.toJson(model))
    
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }


}
