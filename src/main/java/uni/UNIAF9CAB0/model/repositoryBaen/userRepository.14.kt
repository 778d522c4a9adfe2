package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ChatNumModel
import uni.UNIAF9CAB0.model.ThirdLoginModel
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.model.qzMemberModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {
    //第三方登录
    suspend fun thirdIdLogin(thirdId:String, type:Int) = getOkData<Any>(RxHttp.get("third/login/thirdIdLogin")
        .add("thirdId", thirdId)
        .add("type", type)
        .toStr()
        .await())

    //第三方登录绑定数据
    suspend fun thirdIdBindPhone(thirdId:String, type:Int, phone: String, verificationCode: String) = getOkData<Any>(RxHttp.get("third/login/thirdIdBindPhone")
        .add("thirdId", thirdId)
        .add("type", type)
        .add("phone", phone)
        .add("verificationCode", verificationCode)
        .toStr()
        .await())

    //绑定微信/支付宝
    suspend fun bindWxAli(thirdId: String, type:Int) = getData(RxHttp.get("third/login/loginedthirdId")
        .add("thirdId", thirdId)
        .add("type", type)
        .toClass<BaseData<Any>>()
        .tryAwait())

    //解绑数据
    suspend fun deletethirdIdBindPhone(type: Int) = getData(RxHttp.postJson("job/user/new/thirdPartyUnbind")
        .add("type", type)
        .add("userJs", app.getUserType())
        .toClass<BaseData<Any>>()
        .await())

    //判断用户后台是否有配置微信，支付宝
    suspend fun wxorzfb() = getOkData<Any>(RxHttp.get("third/login/wxorzfb")
        .toStr()
        .await())

    suspend fun wxRecruitment() = getOkData<Any>(RxHttp.get("third/login/wxRecruitment")
        .toStr()
        .await())

    //续费
    suspend fun closeRenew(memberNumber: String) = getData(RxHttp.get("recruitment/closeRenew")
        .add("memberNumber", memberNumber)
        .toClass<BaseData<Any>>()
        .tryAwait())

    //第三方登录
    suspend fun thirdLogin(code: String, type: Int): ThirdLoginModel {
        return RxHttp.postJson("job/user/new/thirdAuthLogin")
            .add("code", code)
            .add("type", type)
            .add("registerSource", "1")
            .toResponse<ThirdLoginModel>()
            .await()
    }

    //第三方登录绑定数据
    suspend fun thirdBindPhone(openId: String, phone: String, smsCode: String, type: Int, nickName: String) : ThirdLoginModel{
        return RxHttp.postJson("job/user/new/thirdPartyBind")
            .add("openId", openId)
            .add("phone", phone)
            .add("smsCode", smsCode)
            .add("type", type)
            .add("nickName", nickName)
            .toResponse<ThirdLoginModel>()
            .await()
    }

    //第三方登录绑定数据
    suspend fun onLineBindThird(code: String, type: Int) = getData(RxHttp.postJson("job/user/new/thirdPartyOnlineBind")
        .add("code", code)
        .add("type", type)
        .add("userJs", app.getUserType())
        .toClass<BaseData<Any>>()
        .tryAwait())

    //判断用户是否为超级会员
    suspend fun qzIsMember() : qzMemberModel{
        return RxHttp.get("tMember/queryOpenOrNot")
            .toResponse<qzMemberModel>()
            .await()
    }

    //获取未读im数量
    suspend fun getChatCount() : ChatNumModel{
        return RxHttp.get("chat/chatCount")
            .toResponse<ChatNumModel>()
            .await()
    }

    //检查更新
    suspend fun upApp(): appCode {
        return RxHttp.get("edition/versionAndroid/new")
            .toResponse<appCode>()
            .await()
    }
}
