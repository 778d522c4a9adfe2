package uni.UNIAF9CAB0.model.repositoryBaen

import android.os.Build
import com.blankj.utilcode.util.PhoneUtils
import com.kongzue.baseokhttp.util.JsonMap
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.FeedBackModel
import uni.UNIAF9CAB0.model.chatListModel
import uni.UNIAF9CAB0.model.senMessageModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {



    suspend fun getUserId(token: String, phone: String): BaseData<Any> {
        return RxHttp.postJson("http://203.0.113.12/im/message/getUserId")
            .add("_token", token)
            .add("username", phone)
            .toStr()
            .tryAwait()
            .getErrorData()
    }


    suspend fun phoneLogin(userPhone: String): BaseData<Any> {
        return RxHttp.postJson(
            if (app.userType == "1") "job/user/new/phoneLogin" else "user/new/phoneLogin"
        )
            .add("userPhone", userPhone)
            .add("os", 0).run {
                // Android 9+ sends the OAID, older versions send the IMEI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    this.add("oaid", app.oaid)
                        .add("muid", "")
                } else {
                    this.add("muid", PhoneUtils.getIMEI())
                        .add("oaid", "")
                }
            }
            .add("province", app.province)
            .add("city", app.city)
            .add("district", app.district)
            .add("phoneStruts", 2)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }







    suspend fun eitUserData(tipId: Int = 0, state: Int = 0, userId: String): BaseData<Any> {
        return RxHttp.postJson("tResumeInformation/updateResumePostOnePointState")
            .add("state", state)
            .add("tipId", tipId)
            .add("userId", userId)
            .toStr()
            .tryAwait()
            .getData()
    }


    suspend fun senMessage(content: String, list_id: String, _token: String): BaseData<Any> {
        return RxHttp.postForm("http://203.0.113.12/im/message/textMsg")
            .add("list_id", list_id)
            .add("content", JsonMap().apply { put("text", content) })
            .add("_token", _token)
            .add("content_type", 0)
            .add("_agent_id", 1)
            .toStr()
            .tryAwait()
            .getErrorData()
    }


    suspend fun getMessage(list_id: String, _token: String): BaseData<senMessageModel> {
        return RxHttp.postJson("http://203.0.113.12/im/get/chatData")
            .add("list_id", list_id)
            .add("time", 0)
            .add("_token", _token)
            .add("_agent_id", 1)
            .add("is_up", 1)
            .toClass<senMessageModel>()
            .tryAwait()
            .getErrorData()
    }

    suspend fun getMessageList(_token: String): BaseData<chatListModel> {
        return RxHttp.postJson("http://203.0.113.12/im/get/chatList")
            .add("_token", _token)
            .toClass<chatListModel>()
            .tryAwait()
            .getErrorData()
    }

    suspend fun getFeedBack(model: FeedBackModel): BaseData<Any> {
        return RxHttp.postJson(
            if (app.userType == "1") "rests/feedback" else "other/setting/feedback"
        ).add("name", model.name)
            .add("userPhone", model.userPhone)
            .add("feedback_type", model.feedback_type)
            .add("phone_type", model.phone_type)
            .add("phone_type_describe", model.phone_type_describe)
            .add("issue_manifestation", model.issue_manifestation)
            .add("issue_manifestation_describe", model.issue_manifestation_describe)
            .add("feedback_details", model.feedback_details)
            .add("is_valid", "1")
            .add("user_id", app.getMauserId())
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }


    suspend fun addUserZi(userPhone: String, userName: String, userPassword: String): BaseData<Any> {
        return RxHttp.postJson("set/addUserZi")
            .add("userPhone", userPhone)
            .add("userName", userName)
            .add("userPassword", userPassword)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }



    //聊天
    suspend fun getChatMessageList(requestModel: ChatPageRequestModel): ChatMessageListModel? {
        return RxHttp.get("chat/selectPositionExcellent")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<ChatMessageListModel>()
            .tryAwait()
    }

}
