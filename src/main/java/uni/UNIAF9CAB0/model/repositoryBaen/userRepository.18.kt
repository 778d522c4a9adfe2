package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.activity.fx.model.exchangeModel
import uni.UNIAF9CAB0.activity.fx.model.obtainModdel
import uni.UNIAF9CAB0.activity.fx.model.shareModel
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.AllAreaModel
import uni.UNIAF9CAB0.model.MyReportListModel
import uni.UNIAF9CAB0.model.PlatFormPayModel
import uni.UNIAF9CAB0.model.PlatFormPriceRequestModel
import uni.UNIAF9CAB0.model.ReportDetailModel
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.WithDrawalPageModel
import uni.UNIAF9CAB0.model.ruPayModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {
    suspend fun payTeamWork(model: ruPayModel): BaseData<Any> {
        return getData(
            RxHttp.postJson("tTeamwork/payTeamWork")
                .add("channelType", model.channelType)
                .add("payAmount", model.payAmount)
                .add("payType", model.payType)
                .add("teamWorkId", model.teamWorkId)
                .add("walletPassword", model.walletPassword).toClass<BaseData<Any>>().await())

    }

    suspend fun queryEntryFee(): BaseData<Any> {
        return getData(
            RxHttp.get("tTeamwork/queryEntryFee")
                .toClass<BaseData<Any>>().await())

    }

    suspend fun platformPay(recruitId:String):PlatFormPayModel? {
        return RxHttp.get("recruit/manage/platform")
            .add("recruitId", recruitId)
            .toResponse<PlatFormPayModel>().tryAwait()
    }

    suspend fun platformCalculate(bean: List<PlatFormPriceRequestModel.OrderBean>):Double? {
        return RxHttp.postJsonArray("recruit/manage/calculate")
            .addAll(bean)
            .toResponse<Double>().tryAwait()
    }

    suspend fun getSeeResume():BaseData<Any>{
        return getData(RxHttp.postJson("resume/see/resume").toClass<BaseData<Any>>().await())
    }

    suspend fun getDistrictsByCityCode(cityCode:String): AllAreaModel? {
        return RxHttp.postJson("rests/getDistrictsByCityCode")
            .add("cityCode", cityCode)
            .toResponse<AllAreaModel>().tryAwait()
    }

    suspend fun commodityExchange(activityId: String,goodsId:String):BaseData<Any>{
        return getData(
        RxHttp.postJson("activity/commodityExchange")
            .add("activityId",activityId)
            .apply {
                if (goodsId!="") add("goodsId",goodsId)
            }
        .toClass<BaseData<Any>>().await())
    }

    suspend fun recordActivities(latitude: String, longitude: String):ShareHelpModel? {
        return RxHttp.postJson("activity/recordActivities")
            .add("latitude", latitude)
            .add("longitude", longitude)
            .toResponse<ShareHelpModel>().tryAwait()
    }


    suspend fun activityApply(userLatitude:String,userLongitude:String):BaseData<Any> {
        return getData(RxHttp.postJson("hActivityApply/activityApply")
            .add("userLatitude",userLatitude)
            .add("userLongitude",userLongitude)
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun addShareRecord(applyId:String,shareType: String):BaseData<Any> {
        return getData(RxHttp.postJson("activity/addShareRecord")
            .add("applyId",applyId)
            .add("shareType",shareType)
            .toClass<BaseData<Any>>().await())
    }

    suspend fun rewardRecordList(page:Int,applyId:String,activityId: String): obtainModdel? {
        return RxHttp.postJson("activity/rewardRecord")
            .add("page",page)
            .add("size",20)
            .add("applyId",applyId)
            .add("activityId",activityId)
            .toResponse<obtainModdel>().tryAwait()
    }
    suspend fun exchangeRecordList(page:Int,applyId:String,activityId: String): exchangeModel? {
        return RxHttp.postJson("activity/exchangeRecord")
            .add("page",page)
            .add("size",20)
            .add("applyId",applyId)
            .add("activityId",activityId)
            .toResponse<exchangeModel>().tryAwait()
    }
    suspend fun shareRecordsList(page:Int,activityId: String,applyId:String): shareModel? {
        return RxHttp.postJson("activity/shareRecords")
            .add("page",page)
            .add("size",20)
            .add("activityId",activityId)
            .add("applyId",applyId)
            .toResponse<shareModel>().tryAwait()
    }


    suspend fun activityQueryIsOpen():ActivityStatusModel? {
        return RxHttp.postJson("activity/queryIsOpen")
            .apply {
                if (app.latitude==0.0){
                    // No location known yet: send fixed fallback coordinates
                    add("latitude", 30.742682)
                    add("longitude", 120.828825)
                }else{
                    add("latitude",app.latitude)
                    add("longitude",app.longitude)
                }
            }
            .toResponse<ActivityStatusModel>().tryAwait()
    }
    suspend fun withdrawalPage():WithDrawalPageModel?{
        return RxHttp.get("user/new/withdrawalPage")
            .toResponse<WithDrawalPageModel>().tryAwait()
    }
    suspend fun reportDetail(complaintId:String):ReportDetailModel?{
        return RxHttp.postJson("rests/details")
            .apply {
                add("complaintId",complaintId)
            }
            .toResponse<ReportDetailModel>().tryAwait()
    }
    suspend fun reportDetailList(page:Int,size:Int):MyReportListModel?{
        return RxHttp.postJson("rests/complaint")
            .apply {
                add("port",app.userType)
                add("page",page)
                add("size",size)
            }
            .toResponse<MyReportListModel>().tryAwait()
    }

}
