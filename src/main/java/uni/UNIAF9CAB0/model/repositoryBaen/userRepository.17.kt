package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.GsonUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.CommonShareUrlModel
import uni.UNIAF9CAB0.model.FinalManageResponseModel
import uni.UNIAF9CAB0.model.InvoiceDetailModel
import uni.UNIAF9CAB0.model.InvoiceInfoRequestModel
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel
import uni.UNIAF9CAB0.model.InvoiceModel
import uni.UNIAF9CAB0.model.InvoiceOrderListModel
import uni.UNIAF9CAB0.model.InvoiceRequestModel
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel
import uni.UNIAF9CAB0.model.OrderListModel
import uni.UNIAF9CAB0.model.PushOrderDetailModel
import uni.UNIAF9CAB0.model.QzOrderEvaluateModel
import uni.UNIAF9CAB0.model.SuggestResumeModel
import uni.UNIAF9CAB0.model.allCountModel
import uni.UNIAF9CAB0.model.applyDetailsModel
import uni.UNIAF9CAB0.model.jobHuntOverviewModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.selectApplyListModel
import uni.UNIAF9CAB0.model.singleModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {

    /**
     * 获取用户协议签署情况
     * @param townId
     * @return
     */
    suspend fun isContract(townId: String?): BaseData<Any?>? {
        return getData(
            RxHttp.postJson("tTeamwork/isContract")
                .add("townList", townId)
                .toClass<BaseData<Any?>>().tryAwait())
    }

    suspend fun agreeEnroll(isConsent: String?, orderId: String?, userBossPhone: String?, wxBossName: String?):BaseData<Any?>? {
        val param = RxHttp.get("tRecruit/isConsent")
            .add("isConsent", isConsent)
            .add("orderId", orderId)
        if (isConsent == "1") {
            param.add("userBossPhone", userBossPhone)
        }
        if (wxBossName != "") {
            param.add("wxBossName", wxBossName)
        }
        return getData(param.toClass<BaseData<Any?>>()
            .tryAwait())
    }

    suspend fun recruitDetail(recruitId: String?): PushOrderDetailModel? {
        return RxHttp.postJson("tRecruit/recruitDetail?recruitId=$recruitId")
            .add("recruitId", recruitId).toResponse<PushOrderDetailModel>().tryAwait()
    }

    suspend fun jobHuntOverview(): jobHuntOverviewModel? {
        return RxHttp.get("https://www.api-host.example/app/jobHuntOrder/jobHuntOverview")
            .toResponse<jobHuntOverviewModel>().tryAwait()
    }

    suspend fun financeManage(): FinalManageResponseModel? {
        return RxHttp.get("job/user/new/finance/Supervise")
            .toResponse<FinalManageResponseModel>().tryAwait()
    }

    suspend fun qzCommentDetails(orderId: String?): QzOrderEvaluateModel? {
        return RxHttp.get("jobHuntOrder/commentDetails")
            .add("orderId", orderId)
            .toResponse<QzOrderEvaluateModel>().tryAwait()
    }

    suspend fun qzJobHuntSum(): Int? {
        return RxHttp.get("jobHuntOrder/jobHuntSum").toResponse<Int>(
        ).tryAwait()
    }

    suspend fun selectFull(): MutableList<positionModel?>? {
        return RxHttp.get("release/recruit/selectFull").toResponse<MutableList<positionModel?>>(
        ).tryAwait()
    }

    suspend fun partTimeList(): MutableList<positionModel?>? {
        return RxHttp.get("release/recruit/selectFull").toResponse<MutableList<positionModel?>>(
        ).tryAwait()
    }

    suspend fun getOrderList(model: CollectQzPageRequestModel): OrderListModel? {
        val response = RxHttp.postJson("jobHuntOrder/jobHuntOrderListNew")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)
            .add("latitude", app.latitude)
            .add("longitude", app.longitude)
        if (model.tradeStatus != "" && model.tradeStatus != "0") {
            response.add("tradeStatus", model.tradeStatus)
        }
        if (model.endDate != "") {
            response.add("endDate", model.endDate)
        }
        if (model.startDate != "") {
            response.add("startDate", model.startDate)
        }
        return response.toResponse<OrderListModel>().tryAwait()
    }

    suspend fun getpartTimeDetail(orderId: String?): applyDetailsModel? {
        return RxHttp.get("recruit/manage/partTime/orderDetail")
            .add("orderId", orderId).toResponse<applyDetailsModel>(
            ).tryAwait()
    }

    /**
     * 兼职我的申请接口
     * @param recruitId
     * @return
     */
    suspend fun getPartOrderList(recruitId: String?): singleModel? {
        return RxHttp.get("https://www.api-host.example/app/recruit/manage/partTime/orderList")
            .add("recruitId", recruitId).toResponse<singleModel>().tryAwait()
    }

    /**
     * 该接口公用接口
     */
    suspend fun shareCommonUrl(): CommonShareUrlModel? {
        return RxHttp.get("https://www.api-host.example/app/agreement/agreementRetrun").toResponse<CommonShareUrlModel>(
        )
            .tryAwait()
    }

    /**
     * 兼职申请列表当前数量接口
     */
    suspend fun getAllCount(): allCountModel? {
        return RxHttp.get("recruit/manage/allCount").toResponse<allCountModel>().tryAwait()
    }

    /**
     * 查看意向
     */
    suspend fun getSelectApplyList(recruitId: String?): selectApplyListModel? {
        return RxHttp.get("tRecruit/selectApplyList")
            .add("recruitId", recruitId).toResponse<selectApplyListModel>().tryAwait()
    }

    suspend fun suggestResume(pageNum: Int, pageSize: Int, recruitId: String?): SuggestResumeModel? {
        return RxHttp.get("recruit/manage/talent/list")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
            .add("recruitId", recruitId)
            .toResponse<SuggestResumeModel>().tryAwait()
    }

    /**
     * 查看开票订单
     * @param pageNum
     * @param pageSize
     * @return
     */
    suspend fun selectInvoiceOrder(
        pageNum: Int,
        pageSize: Int,
        startTime: String?,
        endTime: String?
    ): InvoiceModel? {
        val response = RxHttp.get("tInvoice/selectInvoiceOrder")
            .add("page", pageNum)
            .add("size", pageSize)
        if (startTime != "") {
            response.add("startTime", "$startTime 00:00:00")
        }
        if (endTime != "") {
            response.add("endTime", "$endTime 23:59:59")
        }
        return response.toResponse<InvoiceModel>(
            ).tryAwait()
    }

    /**
     * 发票申请
     * @param model
     * @return
     */
    suspend fun applySaveInvoice(model: InvoiceRequestModel?): BaseData<Any?>? {
        return getData(RxHttp.postJson("tInvoice/payInvoice")
            .addAll(GsonUtils.toJson(model)).toClass<BaseData<Any?>>().tryAwait())
    }

    /**
     * 查看开票记录
     * @param pageNum
     * @param pageSize
     * @return
     */
    suspend fun selectInvoiceRecord(
        pageNum: Int,
        pageSize: Int,
        invoiceType: String?
    ): InvoiceSuccessListModel? {
        val response = RxHttp.get("tInvoice/selectInvoiceRecord")
            .add("page", pageNum)
            .add("size", pageSize)
            
        if (invoiceType != "0") {
            response.add("invoiceType", invoiceType)
        }
        return response.toResponse<InvoiceSuccessListModel>(
            ).tryAwait()
    }

    /**
     * 开票模块待开票订单
     */
    suspend fun selectInvoiceRecruit(pageNum: Int, pageSize: Int, id: String?): InvoiceOrderListModel? {
        return RxHttp.get("tInvoice/selectInvoiceRecruit")
            .add("page",pageNum)
            .add("size",pageSize)
            .add("id",id)
            .toResponse<InvoiceOrderListModel>().tryAwait()
    }

    /**
     * 查看用户开票信息
     */
    suspend fun selectUserSite(
        model: InvoiceInfoRequestModel?
    ): InvoiceInfoResponseModel? {
        val response = RxHttp.postJson("tInvoice/selectUserSite")
            .addAll(GsonUtils.toJson(model))

        return response.toResponse<InvoiceInfoResponseModel>().tryAwait()
    }

    /**
     * 查看开票订单详情
     */
    suspend fun invoiceDetail(id: String?): InvoiceDetailModel? {
        return RxHttp.get("tInvoice/selectInvoiceRecord/particulars").add("id", id).toResponse<InvoiceDetailModel>(
        ).tryAwait()
    }
}
