package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.model.AddHomeServiceRequestModel
import uni.UNIAF9CAB0.model.CommitSkillModel
import uni.UNIAF9CAB0.model.GetHomeServiceResponseModel
import uni.UNIAF9CAB0.model.HomeQzAllTaskModel
import uni.UNIAF9CAB0.model.PushInviteWorkerResponseModel
import uni.UNIAF9CAB0.model.PushSuccessResponseModel
import uni.UNIAF9CAB0.model.SkillLabelModel
import uni.UNIAF9CAB0.model.pullNewModel
import uni.UNIAF9CAB0.repository.BaseRepository

// Request methods that post task, merchant and skill data to the server
// and return either a wrapped result or a typed response.
class userRepository : BaseRepository() {

    suspend fun bossYzAddOrModify(
        amount: String? = null,
        projectId: String? = null,
        durationUnit: String? = null,
        isValid: String? = null,
        remarks: String? = null,
        url: String? = null,
        workShift: String? = null,
        addTime: String? = null,
        workType: String? = null,
        id: String? = null,
        headId: String? = null
    ): BaseData<Any> {

        val param = RxHttp.postJson("tBossKeepAccounts/addOrModify")
            .add("amount", amount)
            .add("projectId", projectId)
            .add("id", id)
            .add("addTime", addTime)
            .add("isValid", isValid)
            .add("isRest", 2)
            .add("remarks", remarks)
            .add("url", url)
            .add("headId", headId)
            .add("isKeepAccount", "2")
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun addBankOrModify(
        title: String? = null,
        industryId: String? = null,
        labelId: String? = null,
        selfIntroduction: String? = null,
        url: String? = null,
        id: String? = null,
        skillLabel: MutableList<SkillLabelModel>? = null

        ): BaseData<Any> {
        val postModel = CommitSkillModel(title, industryId, labelId, selfIntroduction, url, skillLabel, id)
        val param = RxHttp.postJson("tSkillsBank/addOrModify")
            .addAll(GsonUtils.toJson(postModel))
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun tTaskAdd(model: pullNewModel?): PushSuccessResponseModel? {
        val param = RxHttp.postJson("tTask/add")
            .addAll(GsonUtils.toJson(model))
        return param.toResponse<PushSuccessResponseModel>().tryAwait()
    }

    suspend fun addHomeService(model: AddHomeServiceRequestModel?): BaseData<Any> {
        val param = RxHttp.postJson("tMerchant/addOrModify")
            .addAll(GsonUtils.toJson(model))
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun getHomeServiceDetail(merchantType: String?): GetHomeServiceResponseModel? {
        val param = RxHttp.postJson("tMerchant/details")
            .add("merchantType", merchantType)
        return param.toResponse<GetHomeServiceResponseModel>().tryAwait()
    }

    suspend fun pushInviteWorker(taskId: String?): PushInviteWorkerResponseModel? {
        val param = RxHttp.postJson("tTask/share")
            .add("taskId", taskId)
        return param.toResponse<PushInviteWorkerResponseModel>().tryAwait()
    }

    suspend fun homeQzLinkTask(taskId: String?): BaseData<Any> {
        val param = RxHttp.postJson("tTaskOrder/receiveTask")
            .add("taskId", taskId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzCancelTask(taskOrderId: String?): BaseData<Any> {
        val param = RxHttp.postJson("tTaskOrder/cancelOrRefuse")
            .add("taskOrderId", taskOrderId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzAcceptTask(taskOrderId: String?): BaseData<Any> {
        val param = RxHttp.postJson("tTaskOrder/accept")
            .add("taskOrderId", taskOrderId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzFinishTask(taskOrderId: String?): BaseData<Any> {
        val param = RxHttp.postJson("tTaskOrder/completeTask")
            .add("taskOrderId", taskOrderId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzAllTask(page: Int, size: Int): List<HomeQzAllTaskModel>? {
        val token = SPUtils.getInstance().getString("token")
        val param = RxHttp.postJson("tTaskOrder/homeTask")
        if(token != "null" && token != ""){
            param.add("token", token)
        }
        param.add("page", page)
            .add("size", size)
        return param.toResponse<List<HomeQzAllTaskModel>>().tryAwait()
    }
}
