package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.PartTimeListDataRightModel
import uni.UNIAF9CAB0.model.AllJobResponseListModel
import uni.UNIAF9CAB0.model.ChatCustomDetailModel
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.CodeResponseModel
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.LineCustomChatDetailModel
import uni.UNIAF9CAB0.model.PartTimeListDataModel
import uni.UNIAF9CAB0.model.ReceiveJobListModel
import uni.UNIAF9CAB0.model.SendRecruitDetailModel
import uni.UNIAF9CAB0.model.ToDealWithRequestModel
import uni.UNIAF9CAB0.model.ToDealWithResponseModel
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {


    //********************************企业聊天 **************************/
    suspend fun getChatMessageQzList(requestModel: ChatPageRequestModel): ChatMessageQzListModel? =
        RxHttp.get(  "Jokeerchat/selectJokeer")
            .add("page", requestModel.page).add("rows", requestModel.rows)
            .toResponse<ChatMessageQzListModel>()
            .tryAwait()


    suspend fun hasMessageQz(): BaseData<Any> {
        return getData(
            RxHttp.get("Jokeerchat/isChatNulls").toClass<BaseData<Any>>().tryAwait()
        )
    }
    suspend fun hasMessageZp(): BaseData<Any> {
        return getData(
            RxHttp.get("chat/isChatNull").toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun getChatDetail(jobSeekers : String, recruitId : String): ChatCustomDetailModel? =
        RxHttp.get("chat/selectchatPosition")
            .add("jobSeekers", jobSeekers)
            .add("recruitId", recruitId)
            .toResponse<ChatCustomDetailModel>()
            .tryAwait()

    suspend fun getChatQzDetail(jobSeekers : String, recruitId : String): ChatCustomDetailModel? =
        RxHttp.get( "Jokeerchat/selectchatdb")
            .add("jobSeekers", jobSeekers)
            .add("recruitId", recruitId)
            .toResponse<ChatCustomDetailModel>()
            .tryAwait()

    suspend fun addChatMessage(recruitId: String,sendContent: String,jobSeekersId : String): BaseData<Any>? =
        RxHttp.get("chat/addchatPosition").add("recruitId", recruitId).add("sendContent", sendContent)
            .add("jobSeekers", jobSeekersId)
            .toResponse<BaseData<Any>>()
            .tryAwait()

    suspend fun addChatQzMessage(recruitId: String,sendContent: String,jobSeekersId : String): BaseData<Any>? =
        RxHttp.get(  "Jokeerchat/addchatPositions").add("recruitId", recruitId).add("sendContent", sendContent)
            .add("jobSeekers", jobSeekersId)
            .toResponse<BaseData<Any>>()
            .tryAwait()
   //********************************平台人工聊天*************************************
    suspend fun lineCustomChatDetail(): List<LineCustomChatDetailModel>? =
        RxHttp.get(
            if (app.userType == "1") "Jokeerchat/selectcChatCustomerhats"
            else "chat/selectcChatCustomerhat"
        )
            .toResponse<List<LineCustomChatDetailModel>>()
            .tryAwait()

    suspend fun addLineChatMessage(sendContent: String): BaseData<Any>? =
        RxHttp.get(if (app.userType == "1")  "Jokeerchat/addchatcustomers"  else   "chat/addchatcustomer").add("sendContent", sendContent)
            .toResponse<BaseData<Any>>()
            .tryAwait()

    //********************************发布 求职管理*************************************
    suspend fun allJobRecruitList(model: JobRequestListModel): AllJobResponseListModel? =
        RxHttp.postJson("recruit/manage/fullTimeList")
                .add("endAmount", model.endAmount)
                .add("endTime", model.endTime)
                .add("page", model.page)
                .add("pageSize", model.pageSize)
                .add("payRanges", model.payRanges)
                .add("positionName", model.positionName)
                .add("releaseStatus", model.releaseStatus)
                .add("startAmount", model.startAmount)
            .add("startTime", model.startTime)
            .toResponse<AllJobResponseListModel>()
            .tryAwait()

    // 兼职请求
    suspend fun getPartTimeList(model:partTimeListModel) =
        RxHttp.postJson("recruit/manage/partTimeList")
            .apply {
                if (model.auditStruts != ""){ add("auditStruts",model.auditStruts) }
                if (model.endDate != ""){ add("endDate",model.endDate) }
                if (model.positionId != ""){ add("positionId",model.positionId) }
                if (model.salaryScope != ""){ add("salaryScope",model.salaryScope) }
                if (model.salaryUnit != "" && model.salaryUnit!="0"){ add("salaryUnit",model.salaryUnit) }
                if (model.startDate != ""){ add("startDate",model.startDate) }
                if (model.jzMaxSalary != ""){ add("maxSalary",model.jzMaxSalary) }
                if (model.jzMinSalary != ""){ add("minSalary",model.jzMinSalary) }
                if (model.isUrgent != "" && model.isUrgent !="0"){ add("isUrgent",model.isUrgent) }
                if (model.recruitOffline != ""){ add("recruitOffline",model.recruitOffline) }
            }.add("pageNum",model.pageNum)
                .add("pageSize",model.pageSize)
            .toResponse<PartTimeListDataModel>()
            .tryAwait()
    // 全职列表请求
    suspend fun getPartTimeList2(model:partTimeListModel) =
        RxHttp.postJson("recruit/manage/fullTimeList")
            .apply {
                if (model.auditStruts != ""){ add("auditStruts",model.auditStruts) }
                if (model.ageScope != ""  && model.ageScope != "不限"){ add("ageScope",model.ageScope) }
                if (model.positionId != ""){ add("positionId",model.positionId) }
                if (model.educationRequirement != ""  && model.educationRequirement != "0"){ add("educationRequirement",model.educationRequirement) }
                if (model.isUrgent != "" ){ add("isUrgent",model.isUrgent) }
                if (model.maxSalary != ""){ add("maxSalary",model.maxSalary) }
                if (model.minSalary != ""){ add("minSalary",model.minSalary) }
                if (model.sexRequirement != "" && model.sexRequirement != "0"){
                    if (model.sexRequirement =="1") {
                        add("sexRequirement",2)
                    }else{
                        add("sexRequirement",3)
                    }
                }
                if (model.workExperience != "" && model.workExperience!= "1"){ add("workExperience",model.workExperience) }

            }.add("pageNum",model.pageNum)
                .add("pageSize",model.pageSize)
            .toResponse<PartTimeListDataRightModel>()
            .tryAwait()

    // 领取工位 - 领取详情
    suspend fun receivingJobList(recruitId:String): ReceiveJobListModel? =
        RxHttp.get("release/recruit/partJob/receiving/details/byId")
            .add("recruitId", recruitId)
            .toResponse<ReceiveJobListModel>()
            .tryAwait()

    // 取消招聘 - 详情
    suspend fun cancerJobInfo(recruitId:String): BaseData<Any> =
        getData(
            RxHttp.get("release/recruit/recruit/cancel/byId")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )

    // 取消招聘 - 取消招聘
    suspend fun cancelWorker(tOrderId:String) =
        RxHttp.get("release/recruit/recruit/cancel/worker/byId")
            .add("tOrderId", tOrderId)
            .toResponse<CodeResponseModel>()
            .tryAwait()

    // 待处理
    suspend fun toDealWith(model: ToDealWithRequestModel): ToDealWithResponseModel? =
        RxHttp.postJson("release/recruit/settled/list/new")
            .add("page", model.page).add("pageSize", model.pageSize)
            .toResponse<ToDealWithResponseModel>()
            .tryAwait()

    // 社区 - 查看发布人信息
    suspend fun sendRecruitDetail(recruitId:String): SendRecruitDetailModel? =
        RxHttp.get("release/recruit/full/details/byId")
            .add("recruitId", recruitId)
            .toResponse<SendRecruitDetailModel>()
            .tryAwait()

}
