package uni.UNIAF9CAB0.model.repositoryBaen

import android.os.Build
import com.blankj.utilcode.util.PhoneUtils
import com.zensatra.base.entity.BaseData
import rxhttp.await
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.agencyModel
import uni.UNIAF9CAB0.model.loginUserModel
import uni.UNIAF9CAB0.model.userModel
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {
    /**
     * 注册
     */
    suspend fun registerUser(model: requestUserModel,town:Int): BaseData<Any> {
        var rxHttp = RxHttp.postJson(if(app.userType=="1"){ "job/user/new/register"}else{
            "user/new/register"}
        )
            .add("userPhone", model.userPhone)
            .add("userPassword", model.userPassword)
            .add("inviteCode", model.inviteCode)
            .add("phoneStruts", model.phoneStruts)
            .add("userJs", model.userJs)
            .add("registerSource","1")
            .add("os",0)
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            rxHttp=rxHttp
                .add("oaid",app.oaid)
                .add("muid","")
        }else{
            rxHttp=rxHttp
                .add("muid",PhoneUtils.getIMEI())
                .add("oaid","")
        }
            rxHttp=rxHttp.add("verifyCode", model.verifyCode)

        return getData(rxHttp.toClass<BaseData<Any>>().tryAwait())
    }
    /**
     * 合作引入
     */
    suspend fun pullEnter(
        province:String,
        area:String,
        city:String,
        detailed:String,
        name:String,
        phone:String,
        reason:String): BaseData<Any> {

        return getData(            RxHttp.postJson(if(app.userType=="1"){"rests/cooperationIn"}else{
            "other/setting/CooperationIn"}
            )
                .add("province",province)
                .add("area",area)
                .add("city",city)
                .add("detailed",detailed)
                .add("name",name)
                .add("phone",phone)
                .add("reason",reason)
                .toClass<BaseData<Any>>().await())
    }


    /**
     *登入
     */
    suspend fun loginUser(model: requestUserModel): loginUserModel? {
        return        RxHttp.postJson(if(app.userType=="1"){"job/user/new/login"}else{
            "user/new/login"}
        )
            .add("userPhone", model.userPhone) // 添加请求参数
            .add("userPassword", model.userPassword) // 添加请求参数
            .add("userJs", model.userJs) // 添加请求参数
            .toResponse<loginUserModel>()
            .tryAwait()
    }
    /**
     *验证码登入
     */
    suspend fun loginCodeUser(model: requestUserModel): loginUserModel {
        return        RxHttp.postJson(if(app.userType=="1"){"job/user/new/smsLogin"}else{
            "user/new/smsLogin"}
        )
            .add("userPhone", model.userPhone) // 添加请求参数
            .add("code", model.verifyCode) // 添加请求参数
            .add("userJs", model.userJs) // 添加请求参数
            .toResponse<loginUserModel>()
            .await()



    }
    /**
     *更改密码
     */
    suspend fun editPass(model: requestUserModel): BaseData<Any> {
        return getData(RxHttp.postJson(if(app.userType=="1"){"job/user/new/updatePwd"}else{"user/new/updatePwd"})
            .setAssemblyEnabled(false)
            .add("userPhone", model.userPhone) // 添加请求参数
            .add("userPassword", model.userPassword) // 添加请求参数
            .add("checkUserPassword", model.oldpassword) // 添加请求参数
            .add("code", model.verifyCode) // 添加请求参数
            .toClass<BaseData<Any>>().tryAwait())
    }
    /**
     *更改支付密码
     */
    suspend fun editPayPass(model: requestUserModel): BaseData<Any> {
        return getData(RxHttp.postJson(if(app.userType=="1"){"job/user/new/updateforgetpaypassword"}else{"user/new/updateforgetpaypassword"})
            .add("password", model.userPassword) // 添加请求参数
            .add("verifyCode", model.verifyCode) // 添加请求参数
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     *更改支付密码
     */
    suspend fun updatepayPassWord(model: requestUserModel): BaseData<Any> {
        return getData(RxHttp.postJson(if(app.userType=="1"){"job/user/new/updateforgetpaypassword"}else{"user/new/updateforgetpaypassword"})
            .add("password", model.userPassword) // 添加请求参数
            .add("verifyCode", model.verifyCode) // 添加请求参数
            .toClass<BaseData<Any>>().await())
    }
    /**
     *获取用户
     */
    suspend fun getUser(): BaseData<Any> {
        return getData(RxHttp.get("user/new/myInfo")
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun getUserModel(): userModel {
        return RxHttp.get("user/new/myInfo")
            .toResponse<userModel>().await()
    }

    suspend fun queryAgency(): agencyModel {
        return RxHttp.get("https://recruit-api.example/app/recruit/manage/query/agency")
            .toResponse<agencyModel>().await()
    }

    suspend fun getMyUser(): woUserModel {
        return RxHttp.get("user/new/myInfo")
            .toResponse<woUserModel>().await()
    }
}
