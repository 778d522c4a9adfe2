package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.CollectPageRequestModel
import uni.UNIAF9CAB0.model.CollectResumeResponseModel
import uni.UNIAF9CAB0.model.CollectStatusModel
import uni.UNIAF9CAB0.model.CommentMeDetailResponseModel
import uni.UNIAF9CAB0.model.CommentMeResponseModel
import uni.UNIAF9CAB0.model.CommentRequestModel
import uni.UNIAF9CAB0.model.MyCommentDetailResponseModel
import uni.UNIAF9CAB0.model.MyCommentResponseModel
import uni.UNIAF9CAB0.model.PushEvaluateRecruiterModel
import uni.UNIAF9CAB0.model.ReceiveJobDetaillModel
import uni.UNIAF9CAB0.model.ReceiveResumeRequestModel
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel
import uni.UNIAF9CAB0.model.ResumeJokkerQzListModel
import uni.UNIAF9CAB0.model.accountManagementModel
import uni.UNIAF9CAB0.model.chatCommunicateListModel
import uni.UNIAF9CAB0.model.chatCommunicateQzListModel
import uni.UNIAF9CAB0.model.getEvaluateUserInfoModel
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel
import uni.UNIAF9CAB0.repository.BaseRepository

/**
 * Request functions for orders, settlements, resumes, chat lists, evaluations and comments.
 * Each function builds its HTTP request, sends it through a parser and returns the result.
 */
class userRepository : BaseRepository() {

    suspend fun settlementUser(orderId: String): BaseData<Any?> {
        val result = RxHttp.get("settlement/user")
            .add("orderId", orderId)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }


    suspend fun deleteOrder(orderId: String): BaseData<Any?> {
        val result = RxHttp.postJson("recruit/manage/deleteOrder")
            .add("orderId", orderId)
            .add("t", orderId)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }


    suspend fun complainOrder(orderId: String, reason: String): BaseData<Any?> {
        val result = RxHttp.get("release/recruit/appeal/byId")
            .add("orderId", orderId)
            .add("reason", reason)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }



    suspend fun selectWorkChat(): List<selectWorkChatdialogItemModel>? {
        return RxHttp.get("chat/tells")
            .toResponse<List<selectWorkChatdialogItemModel>>()
            .tryAwait()
    }

    suspend fun chatCommunicateList(requestModel: ChatPageRequestModel): chatCommunicateListModel? {
        return RxHttp.get("chat/waits")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<chatCommunicateListModel>()
            .tryAwait()
    }

    suspend fun chatCommunicateQzList(requestModel: ChatPageRequestModel): chatCommunicateQzListModel? {
        return RxHttp.get("Jokeerchat/call")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<chatCommunicateQzListModel>()
            .tryAwait()
    }

    suspend fun resumeJokkerQzList(requestModel: ChatPageRequestModel): ResumeJokkerQzListModel? {
        return RxHttp.get("resumes/resumeJokker")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<ResumeJokkerQzListModel>()
            .tryAwait()
    }


    suspend fun receiveResume(model: ReceiveResumeRequestModel): ReceiveResumeResponseModel? {

        val rxHttp = RxHttp.get("resume/received")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)

        if (model.recruitId != null && model.recruitId != "") {
            rxHttp.add("recruitId", model.recruitId)
        }

        return rxHttp.toResponse<ReceiveResumeResponseModel>().tryAwait()

    }

    suspend fun getResumeNumber(): BaseData<Any> {
       return  getData(RxHttp.get("/resume/see/resume/number").toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun myCollectResume(model: CollectPageRequestModel): CollectResumeResponseModel? {

        return  RxHttp.postJson("collection/resume/list/new")
            .add("page", model.page)
            .add("pageSize", model.pageSize)
            .toResponse<CollectResumeResponseModel>()
            .tryAwait()

    }

    suspend fun sendEvaluate(model: PushEvaluateRecruiterModel): BaseData<Any?> {
        val result = RxHttp.postJson("release/recruit/addcom")
            .add("orderId", model.orderId)
            .add("content", model.content)
            .add("image", model.image)
            .add("ability_learn", model.ability_learn)
            .add("work_attitude", model.work_attitude)
            .add("work_efficiency", model.work_efficiency)
            .add("work_quality", model.work_quality)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }

    suspend fun getEvaluateUserInfo(orderId: String): getEvaluateUserInfoModel? {
        val result = RxHttp.get("release/recruit/com")
            .add("orderId", orderId)
            .toResponse<getEvaluateUserInfoModel>()
            .tryAwait()


        return result
    }


    suspend fun receivingJobDetail(orderId: String): ReceiveJobDetaillModel? {
        val result = RxHttp.get("release/recruit/order/details/byId")
            .add("orderId", orderId)
            .toResponse<ReceiveJobDetaillModel>()
            .tryAwait()


        return result
    }


    suspend fun commentOnMyList(model: CommentRequestModel): CommentMeResponseModel? {
        val result = RxHttp.get("comment/commentOnMy")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)
            .toResponse<CommentMeResponseModel>()
            .tryAwait()


        return result
    }


    suspend fun commentOnMyDetails(comment_id: String): CommentMeDetailResponseModel? {
        val result = RxHttp.get("comment/commentOnMyDetails")
            .add("comment_id", comment_id)
            .toResponse<CommentMeDetailResponseModel>()
            .tryAwait()


        return result
    }


    suspend fun myCommentsList(model: CommentRequestModel): MyCommentResponseModel? {
        val result = RxHttp.get("comment/myComments")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)
            .toResponse<MyCommentResponseModel>()
            .tryAwait()


        return result
    }


    suspend fun myCommentsDetails(comment_id: String): MyCommentDetailResponseModel? {
        val result = RxHttp.get("comment/myCommentsDetails")
            .add("comment_id", comment_id)
            .toResponse<MyCommentDetailResponseModel>()
            .tryAwait()


        return result
    }



    suspend fun getUserZi(): List<accountManagementModel>? {
        return RxHttp.get("set/selectZi")
            .toResponse<List<accountManagementModel>>()
            .tryAwait()
    }

    /**
     * 收藏
     */
    suspend fun collectResume(
        resumeId: String,
        type: String
    ): CollectStatusModel? {
        return RxHttp.get("collection/saves")
            .add("resumeId", resumeId)
            .add("type", type)
            .toResponse<CollectStatusModel>()
            .tryAwait()
    }
}
