package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.WaitDetailModel
import uni.UNIAF9CAB0.model.loginModel
import uni.UNIAF9CAB0.model.singModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {





    suspend fun agencyList(pageNum: Int, pageSize: Int,  type:Int): WaitDetailModel? {
        return RxHttp.get("recruit/manage/agency/list")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
            .add("type", type)
            .toResponse<WaitDetailModel>()
            .tryAwait()
    }


    suspend fun securityCancel(securityId: String): BaseData<Any> {
        val data = RxHttp.get("tUserSecurity/securityCancel")

            .add("securityId", securityId)
            .toClass<BaseData<Any>>()
            .tryAwait()

        return getData(data)
    }

    suspend fun securityDetail(securityId: String): BaseData<Any> {
        val data = RxHttp.get("tUserSecurity/securityDetail")

            .add("securityId", securityId)
            .toClass<BaseData<Any>>()
            .tryAwait()

        return getData(data)
    }
    suspend fun upCollecting(id: Int): BaseData<Any> {
        val data = RxHttp.get("home/insetcollectionjob")
            .add("id", id)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }
    suspend fun goSing(): BaseData<Any> {
        val data = RxHttp.get("user/new/Sing")
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }

    suspend fun goFirst(): BaseData<Any> {
        val data = RxHttp.get("user/new/first")
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }

    suspend fun goIsSing(): singModel? {
        return RxHttp.get( if (app.userType =="1") {
            "job/user/new/isSing"
        }else {
             "user/new/isSing"
        })
            .add("userId", app.mauserId)
            .toResponse<singModel>()
            .tryAwait()
    }


    suspend fun goSingConfig(): BaseData<Any> {
        val data = RxHttp.get("userSing/singConfig")
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }


    suspend fun getPhone(token: String): loginModel {

        return RxHttp.get("job/user/new/getPhoneLogin")
            .add("YMtoken", token)
            .add("registerSource", "1")
            .toResponse<loginModel>()
            .await()

    }

    //即时聊天登录
    suspend fun imLogin(userPhone: String): BaseData<Any> {
        return RxHttp.postJson( "http://203.0.113.10/im/in/login")
            .add("username", userPhone)
            .add("password", "123456")
            .add("client_id","")
            .add("_agent_id", "1")
            .toStr()
            .tryAwait()
            .run { getErrorData(this) }

    }

    suspend fun imReg(userPhone: String,password:String="123456"): BaseData<Any> {

        return RxHttp.postJson( "http://203.0.113.10/im/in/reg")
            .add("username", userPhone)
            .add("password", password)
            .toStr()
            .tryAwait()
            .run { getErrorData(this) }

    }

    suspend fun getListId(): BaseData<Any> {
        return RxHttp.postJson( "http://203.0.113.10/im/message/getListId")
            .add("_token", SPUtils.getInstance().getString("_token"))
            .add("user_id", SPUtils.getInstance().getString("_user_id"))
            .toStr()
            .tryAwait()
            .run { getErrorData(this) }

    }





}
