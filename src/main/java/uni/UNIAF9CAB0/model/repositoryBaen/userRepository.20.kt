package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import java.io.File
import rxhttp.await
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.FacePersonModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.TmessageVosModel
import uni.UNIAF9CAB0.model.tMessageModel
import uni.UNIAF9CAB0.repository.BaseRepository
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel

// Suspend calls that send requests to the novice activity, wallet, message,
// custom function, upload, login and face recognition endpoints, and return
// their parsed results.
class userRepository : BaseRepository(){


    suspend fun activitiesWithdrawApply(activitiesApplyId:String,activitiesApplyType:Int,money:String,payPwd:String,type:Int) =
        RxHttp.postJson("job/wallet/activitiesWithdrawApply")
            .add("activitiesApplyId",activitiesApplyId)
            .add("activitiesApplyType",activitiesApplyType)
            .add("money",money)
            .add("payPwd",payPwd)
            .add("type",type)
            .add("userNowIs",app.userType)
            .add("withdrawApplyDevice",2)
            .toClass<BaseData<Any>>()
            .await()
            .getData()


    suspend fun activitiesWithdrawApply(applyId: String?,shareType: String?) =
        RxHttp.postJson("novice/activity/share")
            .add("applyId",applyId)
            .add("shareType",shareType)
            .toClass<BaseData<Any>>()
            .await()
            .getData()


    suspend fun activityRule() =
        RxHttp.postJson("novice/activity/rule")
            .add("latitude",app.latitude)
            .add("longitude",app.longitude)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    suspend fun getExchangeRecord(applyId: String?)=
        RxHttp.postJson("novice/activity/withdrawRecord")
            .apply {
                applyId?.let { add("applyId", it) }
            }
            .add("page",1).add("size",100)
            .toResponse<exchangeRecordModel>()
            .tryAwait()

    suspend fun getNoviceExchangeRecordModel(applyId: String)=
        RxHttp.postJson("novice/activity/shareRecord")
            .add("applyId", applyId)
            .add("page",1).add("size",100)
            .toResponse<noviceExchangeRecordModel>()
            .tryAwait()

    suspend fun getActivityRecord(applyId: String?)=
        RxHttp.postJson("novice/activity/rewardRecord")
            .add("applyId", applyId)
            .add("page",1).add("size",100)
            .toResponse<activityRecordModel>()
            .tryAwait()

    suspend fun gettMessageList(port:Int)=
        RxHttp.postJson("tMessage/messageList")
            .add("port",port)
            .add("page",1).add("size",100)
            .toResponse<tMessageModel>()
            .tryAwait()

    suspend fun saveCustomFunction(functionId: String)=
        RxHttp.postJson("function/user/save")
            .add("sortStr",functionId)
            .add("userJs",app.userType)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    suspend fun uploadFile(path: String): BaseData<Any> =
        RxHttp.postForm("release/recruit/uploadFile")
            .addFile("file", File(path))
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    suspend fun pcCodeLogin(requestId: String) =
        RxHttp.postJson("job/user/new/pcCodeLogin")
            .add("requestId", requestId)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    suspend fun oneLoginRegister(port:String) =
        RxHttp.postJson("job/user/new/bindLogin")
            .add("port", port)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    suspend fun homeCustomFunctionMore()=
        RxHttp.get("function/user/view")
            .add("userJs",app.userType)
            .toResponse<HomeCustomFunctionMoreModel>()
            .tryAwait()

    suspend fun facePerson(s:String)= RxHttp.get("human/recognition")
        .add("ImageURLB", s)
        .toResponse<FacePersonModel>()
        .tryAwait()

    suspend fun getSelectOne(id: String) =
        RxHttp.get("tMessage/selectOne")
            .add("id", id)
            .toResponse<TmessageVosModel>()
            .tryAwait()
}
