package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CollectGwResponseModel
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel
import uni.UNIAF9CAB0.model.HomeRecruitDetailModel
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel
import uni.UNIAF9CAB0.model.ToOrderListModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {
    //删用户子帐号
    suspend fun deleteUserZi(userId: Int): BaseData<Any> =
        RxHttp.postJson("set/deleteUserZi?userId=$userId")
            .toClass<BaseData<Any>>().tryAwait().getData()

    //退出登录
    suspend fun outLogin(): BaseData<Any> =
        RxHttp.get(if (app.userType == "1") "job/user/new/outLogin" else "user/new/outLogin")
            .toClass<BaseData<Any>>().tryAwait().getData()

    //绑定 状态请求

    suspend fun bindUser(userJs: String): BaseData<Any> =
        RxHttp.get((if (app.userType == "1") "job/user/new/bind/js" else "user/new/bind/js") + "?userJs=" + userJs)
            .toClass<BaseData<Any>>().tryAwait().getData()

    //地址查询
    suspend fun allAddressQuery(): BaseData<Any> =
        RxHttp.get("set/selectRegion")
            .toClass<BaseData<Any>>().tryAwait().getData()

    //兼职信息详情
    suspend fun homeRecruitDetail(recruitId: String): HomeRecruitDetailModel? =
        RxHttp.get("jobHuntHome/recruitDetail").add("recruitId", recruitId).apply {
            if (app.latitude != 0.0) add("userLatitude", app.latitude).add(
                "userLongitude",
                app.longitude
            )
        }.toResponse<HomeRecruitDetailModel>().tryAwait()

    //招聘信息详情
    suspend fun homeZpRecruitDetail(recruitId: String): HomeRecruitDetailModel? =
        RxHttp.postJson("recruitHome/recruitDetail").add("recruitId", recruitId).apply {
            if (app.latitude != 0.0) add("userLatitude", app.latitude).add(
                "userLongitude",
                app.longitude
            )
        }.toResponse<HomeRecruitDetailModel>().tryAwait()


    //收藏兼职
    suspend fun collectJob(id: String): String? =
        RxHttp.get("jobHuntHome/insetcollectionjob").add("id", id).toResponse<String>().tryAwait()

    //接受兼职
    suspend fun acceptJob(id: String): BaseData<Any> =
        RxHttp.get("jobHuntHome/insetapplytemporaryjob?id=$id").add("userLatitude", app.latitude)
            .add("userLongitude", app.longitude).toClass<BaseData<Any>>().tryAwait().getData()

    //投递简历
    suspend fun insetCastresume(id: String): BaseData<Any> =
        RxHttp.postJson("jobHuntHome/insetcastresume")
            .add("id", id).toClass<BaseData<Any>>().tryAwait().getData()


    //兼职收藏列表
    suspend fun collectionQzList(model: CollectQzPageRequestModel): CollectGwResponseModel? =
        RxHttp.postJson("jobHuntCollection/collectionList").add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize).toResponse<CollectGwResponseModel>().tryAwait()

    //对我评价的列表
    suspend fun evaluateMeQzList(model: CollectQzPageRequestModel): EvaluateMeQzResponseModel? =
        RxHttp.get("jobHuntComment/jobHuntCommentOnMy").add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize).toResponse<EvaluateMeQzResponseModel>().tryAwait()

    //我的评价列表
    suspend fun myEvaluateQzList(model: CollectQzPageRequestModel): MyEvaluateQzResponseModel? =
        RxHttp.get("jobHuntComment/jobHuntMyComment").add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize).toResponse<MyEvaluateQzResponseModel>().tryAwait()


    //获取订单列表
    suspend fun toOrderList(model: CollectQzPageRequestModel): ToOrderListModel? =
        RxHttp.get("jobHuntOrder/jobHuntOrderListNew").add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize).toResponse<ToOrderListModel>().tryAwait()

    //取消订单和删除订单
    suspend fun cancelDeleteOrder(order_id: String, type: Int): BaseData<Any> =
        RxHttp.get("jobHuntOrder/cancelDelete").add("orderId", order_id).add("type", type)
            .toClass<BaseData<Any>>().tryAwait().getData()


}
