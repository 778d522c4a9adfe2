package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.GsonUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.model.PlatFormPriceRequestModel
import uni.UNIAF9CAB0.model.PushCommitResponseModel
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {
    suspend fun recruitMemberRetrun(
        recruitId: String,
    ) : BaseData<Any> {
        return getData(
            RxHttp.get("tRecruit/recruitMemberRetrun")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }




     suspend fun pushPayOrder(
         payType: String,
        recruitId: String,
        walletPassword: String,
    ) : BaseData<Any> {
        return getData(
            RxHttp.postJson("tRecruit/payRecruit")
                .add("payType", payType)
                .add("recruitId", recruitId)
                .add("walletPassword", walletPassword)
                .add("channelType", "2")
                .toClass<BaseData<Any>>().tryAwait()
        )
    }

    /**
     * 后台结算
     */
    suspend fun platformSettle(payType: String,
                                      recruitId: String,
                                      walletPassword: String,bean: List<PlatFormPriceRequestModel.OrderBean>
    ) :  BaseData<Any>{
        return getData(
            RxHttp.postJson("recruit/manage/settle")
                .add("payType", payType)
                .add("recruitId", recruitId)
                .add("payPassword", walletPassword)
                .add("channelType", "2")
                .add("applyList", bean )
                .toClass<BaseData<Any>>().tryAwait()
        )

    }

    /**
     * 线上补款
     */
    suspend fun addMoneyOnLine(payType: String,
                               recruitId: String,
                               walletPassword: String,       payAmount: String) : BaseData<Any>{
        return getData(
            RxHttp.postJson("tRecruit/fillingMoney/onLine")
                .add("payType", payType)
                .add("recruitId", recruitId)
                .add("walletPassword", walletPassword)
                .add("payAmount", payAmount)
                .add("channelType", "2")
                .toClass<BaseData<Any>>().tryAwait()
        )
    }


    suspend fun pushRecruitRelease(
        model:PushReleaseModel

        ) : PushCommitResponseModel {

            return RxHttp.postJson("tRecruit/recruitRelease")
                .addAll(GsonUtils.toJson(model))
                .toClass<PushCommitResponseModel>().tryAwait()


    }


    ///删除招投标信息
    suspend fun pushDeleteRecruit(recruitId:String) : BaseData<Any> {
        return getData(
            RxHttp.postJson("recruit/manage/deleteRecruit?recruitId=$recruitId")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }

    ///取消招投标信息
    suspend fun pushCancelRecruit(recruitId:String) : BaseData<Any>{
        return getData(
            RxHttp.postJson("tRecruit/cancelRecruit?recruitId=$recruitId")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>().tryAwait()
        )

    }

    /**
     * 线下补款
     */
    suspend fun addMoneyOffLine(recruitId: String,
                                       fillingMoney: String) : BaseData<Any>{
        return getData(
            RxHttp.postJson("tRecruit/fillingMoney/offline")
                .add("recruitId", recruitId)
                .add("fillingMoney", fillingMoney)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }

    /**
     * 下架招投标
     */
    suspend fun takeDownRecruit(recruitId: String) : BaseData<Any>{
        return getData(
            RxHttp.postJson("tRecruit/takeDownRecruit?recruitId=$recruitId")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }




    }
