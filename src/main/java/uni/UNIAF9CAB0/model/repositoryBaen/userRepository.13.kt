package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ResumeDetailsModel
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.openUserPriceModel
import uni.UNIAF9CAB0.model.pullPriceModel
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.model.userMembersModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository :BaseRepository() {





    //查询会员收益
    suspend fun getProfit():userMembersModel{
        return RxHttp.get("/tMember/memberProfit")
            .toResponse<userMembersModel>().await()
    }


    //会员特权解约
    suspend fun closeMember(memberNumber:String): BaseData<Any> {
        return getData(RxHttp.get("tMember/closeRenew")
            .add("memberNumber",memberNumber)
            .toClass<BaseData<Any>>().await())
    }

    //特惠招聘解约
    suspend fun closeYh(memberNumber:String): BaseData<Any> {
        return getData(RxHttp.get("tMember/closeMember")
            .add("memberNumber",memberNumber)
            .toClass<BaseData<Any>>().await())
    }

    //分享积分
    suspend fun shareNumAdd(): BaseData<Any> {
        return getData(RxHttp.get("member/share/numAdd")
            .toClass<BaseData<Any>>().await())
    }

    //申请提现
    suspend fun getWithdrawal(): BaseData<Any> {
        return getData(RxHttp.postJson("member/withdrawal")
            .toClass<BaseData<Any>>().await())
    }



    //查询是否开通招聘
    suspend fun memberNot():queryProfitModel{
        return RxHttp.get("recruitment/queryOpenOrNot")
            .toResponse<queryProfitModel>().await()
    }

    //查询价格
    suspend fun memberAmount():openUserPriceModel{
        return RxHttp.get("recruitment/queryAmount")
            .toResponse<openUserPriceModel>().await()
    }

    //开通招聘
    suspend fun memberOpen(ruleId:String,type:Int,isAutoRenew:Int,content:String,couponId:String):BaseData<Any>{
        return getData(RxHttp.postJson("recruitment/open")
            .add("ruleId",ruleId)
            .add("type",type)
            .add("isAutoRenew",isAutoRenew)
            .add("payPassword",content)
            .add("couponId",couponId)
            .toClass<BaseData<Any>>().tryAwait())
    }

    //获取收益记录
    suspend fun queryProfit(pageNum:Int = 1):queryProfitModel{
        return RxHttp.postJson("recruitment/getProfitNew")
            .add("pageNum",pageNum)
            .add("pageSize",30)
            .toResponse<queryProfitModel>().await()
    }

    //招聘关闭
    suspend fun recruitClose():BaseData<Any> {
        return getData(RxHttp.get("recruitment/close")
            .toClass<BaseData<Any>>().await())
    }


    //刷新日期
    suspend fun getSelectrecruitment():pullPriceModel{
        return RxHttp.get("/release/recruit/selectrecruitment")
            .add("recruitId",app.payId)
            .toResponse<pullPriceModel>().await()
    }

    //查询指定id简历
    suspend fun getResumeDetails(resumeId: String): ResumeDetailsModel {
        return RxHttp.get("resume/my")
            .add("resumeId", resumeId)
            .toResponse<ResumeDetailsModel>().await()
    }

    suspend fun nowOrder(id:String): nowOrderModel {
        return RxHttp.get("tax/NowOrder")
            .add("id", id)
            .toResponse<nowOrderModel>().await()
    }

    suspend fun putInsetapplytemporaryjob(id: String,userPhone: String,wxName: String): BaseData<Any> {
        return getData(RxHttp.get("jobHuntHome/insetapplytemporaryjob")
            .add("id", id)
            .add(
                "userLatitude",
                app.latitude
            )
            .add(
                "userLongitude",
                app.longitude
            )
            .apply {
                if (userPhone!=""){
                    add("userPhone",userPhone)
                }
                if (wxName!=""){
                    add("wxName",wxName)
                }

            }.toClass<BaseData<Any>>().tryAwait())
    }


}
