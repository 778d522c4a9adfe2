/*
 * Wraps the app's HTTP calls and turns their replies into BaseData results that carry a code and a
 * message. Each suspend method builds one RxHttp request, awaits it with tryAwait, and either
 * returns the parsed model directly or passes the reply to a getData overload, which reports 200
 * for success and -1 otherwise. getOkData and getErrorData look for different success markers in a
 * JSON body. The member extensions let code inside this class or its subclasses write
 * reply.getData(). validatePhonePass is a separate format check that sends no request.
 */
package uni.UNIAF9CAB0.repository

import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.kongzue.baseokhttp.util.JsonMap
import com.zensatra.base.entity.BaseData
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.DemandEvaluationModel
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.chatListModel
import uni.UNIAF9CAB0.model.collectModel
import uni.UNIAF9CAB0.model.companyModel
import uni.UNIAF9CAB0.model.companyUserModel
import uni.UNIAF9CAB0.model.deliverResumeModel
import uni.UNIAF9CAB0.model.jobDetailsModel
import uni.UNIAF9CAB0.model.onAppointmentModel
import uni.UNIAF9CAB0.model.receiveResumeModel
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.model.resumeEditUserModel
import uni.UNIAF9CAB0.model.senMessageModel
import uni.UNIAF9CAB0.model.transactionNeedModel
import uni.UNIAF9CAB0.utils.AESUtils2

open class BaseRepository {
    /**
     * Copies data, code and medusa from a non-null reply unchanged, so the reply's own code is
     * kept. A null reply becomes code -1 with the fixed backend-error text.
     */
    open fun getData(response: BaseData<Any?>?): BaseData<Any> {
        return if (response != null) {
            BaseData(response.data, response.code, response.medusa)
        } else {
            BaseData(null, -1, "后端异常")
        }
    }

    open fun getOkData(data: String): BaseData<Any> {
        // The default result is returned whenever the text does not parse into a JsonMap.
        var baseData: BaseData<Any> = BaseData("", -1, "后端异常")
        val jsons= JsonMap.parse(data)
        if (jsons!=null){
            // The status sits one level down, under "data", and returnCode is read as a string
            // that defaults to "-1". For example, {"data":{"returnCode":"500","returnMsg":"x"}}
            // gives BaseData("", -1, "x").
            val dataMap: JsonMap = jsons.getJsonMap("data")
            val returnCode = dataMap.getString("returnCode", "-1")
            val message: String = if (returnCode != "200") {//接口返回错误
                dataMap.getString("returnMsg", "")
            } else {
                ""
            }
            baseData = if (returnCode =="200") {//接口返回成功
                // On success the payload is returnData as a string, and the message stays empty.
                val returnData = dataMap.getString("returnData")
                BaseData(returnData, 200, message)
            } else {
                BaseData("", -1, message)
            }
        }
        return baseData
    }

    /**
     * The raw string is kept as data in both outcomes; only the code changes. It is 200 when the
     * top-level "code" equals 200 and -1 otherwise, with the backend-error text.
     */
    open fun getData(data:String?): BaseData<Any> {
        var baseData: BaseData<Any> =BaseData(data, -1, "后端异常")
       val jsons= JsonMap.parse(data)
        if (jsons!=null){
            var code=jsons.getInt("code",-1);
            if (code==200){
                baseData =BaseData(data, 200, "")
            }
        }
        return baseData
    }

    /**
     * 后端错误码判断(err 或 code 为 0 表示成功，其它均为失败)
     */
    open fun getErrorData(data:String?): BaseData<Any> {
        var baseData: BaseData<Any> =BaseData(data, -1, "后端异常")
        val jsons= JsonMap.parse(data)
        if (jsons!=null){
            // Both fields default to -1 when absent, so a body with neither one counts as a
            // failure.
            var err= jsons.getInt("err",-1)
            var mCode= jsons.getInt("code",-1)
            // Either marker equal to 0 is enough. {"code":0,"data":{...}} yields the "data" map
            // with code 200, while a failure keeps the raw string and carries "msg" as the
            // message.
            if (err==0||mCode==0){
                val returnData = jsons.getJsonMap("data")
                baseData =BaseData(returnData, 200, "")
            }else{
                val msg = jsons.getString("msg")
                baseData =BaseData(data, -1,msg)
            }

        }
        return baseData
    }

    /**
     * Unlike getData(BaseData?), this overload ignores the reply's own code and reports 200 for
     * any non-null reply.
     */
    open fun getErrorData(response: BaseData<Any>?): BaseData<Any> {
        return if (response != null) {
            BaseData(response.data, 200, response.medusa)
        } else {
            BaseData(null, -1, "后端异常")
        }
    }

    /**
     * A non-null model counts as success with code 200. Null, which is what tryAwait yields when
     * the request fails, gives -1.
     */
    fun getErrorData(tryAwait: senMessageModel?): BaseData<senMessageModel> {
        return if (tryAwait != null) {
            BaseData(tryAwait, 200, "")
        } else {
            BaseData(null, -1, "后端异常")
        }
    }

    fun getErrorData(tryAwait: chatListModel?): BaseData<chatListModel> {
        return if (tryAwait != null) {
            BaseData(tryAwait, 200, "")
        } else {
            BaseData(null, -1, "后端异常")
        }
    }

    open fun getJson(data:String?): JsonMap {
        val jsons= JsonMap.parse(data)
        return jsons
    }

    // 链式写法（请求结果.getData() 等），同上面的同名方法
    @JvmName("getDataOf") fun BaseData<Any>?.getData(): BaseData<Any> = getData(this)
    @JvmName("getDataOf") fun String?.getData(): BaseData<Any> = getData(this)
    @JvmName("getOkDataOf") fun String.getOkData(): BaseData<Any> = getOkData(this)
    @JvmName("getErrorDataOf") fun String?.getErrorData(): BaseData<Any> = getErrorData(this)
    @JvmName("getErrorDataOf") fun senMessageModel?.getErrorData(): BaseData<senMessageModel> = getErrorData(this)
    @JvmName("getErrorDataOf") fun chatListModel?.getErrorData(): BaseData<chatListModel> = getErrorData(this)

    /**
     * 获取验证码
     */
    suspend fun send(model: requestUserModel): BaseData<Any> {
        // When this check on unewphone is true, the method returns -1 with a prompt message and
        // sends no request.
        if (RegexUtils.isMobileSimple(model.unewphone)) {
            return BaseData(null, -1, "请输入正确的手机号")
        }
        val param =
            RxHttp.get(if (app.userType == "1") "job/user/new/sendSms" else "user/new/sendSms")
                .apply {
                    add("type", model.type)
                    add("phone", model.userPhone)
                    // The smsKey header is AESUtils2.encrypt_AES applied to the same phone number
                    // that is sent as the "phone" parameter.
                    addHeader(
                        "smsKey", AESUtils2.encrypt_AES(
                            "TkRNNU5ucGlOemMz",
                            model.userPhone,
                            ""
                        )
                    )
                }
        return getData(param.toParser(BaseRepositorySendInlinedToClassClosure()).tryAwait())
    }

    /**
     * 获取页面数据
     */
    suspend fun selectonework(): BaseData<Any> {
        // The request takes no parameters, and its reply is judged by getData.
        val param = RxHttp.get("release/recruit/selectonework").apply { }
        return getData(param.toParser(BaseRepositorySelectoneworkInlinedToClassClosure()).tryAwait())
    }

    /**
     * 个人简历、职位信息
     */
    suspend fun getResumeDalis(type: Int): ResumeDalisModel? {
        // This queries the same endpoint as getResumeDalis2 but always sends type 5, and it parses
        // into ResumeDalisModel.
        val param = RxHttp.get("tResume/myResumeType").apply {
            add("type",5)
        }
        // Typed calls like this one return tryAwait's result as-is, so callers get null when the
        // request or parsing fails.
        return param.toParser(BaseRepositoryGetResumeDalisInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 个人简历、职位信息
     */
    suspend fun getResumeDalis2(type: Int): resumeEditUserModel? {
        // Here the caller's type is forwarded, and the reply is parsed into resumeEditUserModel.
        val param = RxHttp.get("tResume/myResumeType").apply {
            add("type",type)
        }
        return param.toParser(BaseRepositoryGetResumeDalis2InlinedToResponseClosure()).tryAwait()
    }

    /**
     * 获取页面数据
     */
    suspend fun selecttwowork(id: Int): BaseData<Any> {
        val param = RxHttp.get("release/recruit/selecttwowork").apply {
            add("id", id)
        }
        return getData(param.toParser(BaseRepositorySelecttwoworkInlinedToClassClosure()).tryAwait())
    }

    /**
     * 职位信息详情
     */
    suspend fun getDetails(id: Int): jobDetailsModel? {
        // The job id is sent as "id", whereas the two company lookups below send the same kind of
        // id as "recruitId".
        val param = RxHttp.get("home/selectrecruitdetailedjob").apply {
            add("id", id)
        }
        return param.toParser(BaseRepositoryGetDetailsInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 公司信息
     */
    suspend fun getCompanYinFormation(id: Int): companyModel? {
        val param = RxHttp.get("home/selectcompanyinformation").apply {
            add("recruitId", id)
        }
        return param.toParser(BaseRepositoryGetCompanYinFormationInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 公司介绍
     */
    suspend fun getCompanYinTroduce(id: Int): companyModel? {
        val param = RxHttp.get("home/selectcompanyintroduce").apply {
            add("recruitId", id)
        }
        return param.toParser(BaseRepositoryGetCompanYinTroduceInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 职位
     */
    suspend fun getCompanyRecruitment(id: Int): companyUserModel? {
        // The two numeric path segments are fixed in the URL, and only recruitId varies.
        val param = RxHttp.get("home/selectcompanyrecruitment/1/100").apply {
            add("recruitId", id)
        }
        return param.toParser(BaseRepositoryGetCompanyRecruitmentInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 投递简历
     */
    suspend fun getDeliverResume(
        pageNum: Int,
        pageSize: Int = 20,
    ): deliverResumeModel? {
        // Page requests send pageNum and pageSize as query parameters, and pageSize defaults to
        // 20.
        val param = RxHttp.get("tResumeInformation/deliverResume")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
        return param.toParser(BaseRepositoryGetDeliverResumeInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 收到简历
     */
    suspend fun getReceiveResume(
        pageNum: Int,
        pageSize: Int = 20,
    ): receiveResumeModel? {
        val param = RxHttp.get("tResumeInformation/receiveResume")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
        return param.toParser(BaseRepositoryGetReceiveResumeInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 交易取消
     */
    suspend fun putTransactionData(id: Int): BaseData<Any> {
        // Cancelling and settling an order both use a GET that carries only orderId. Both are
        // judged by getData.
        val param = RxHttp.get("tUser/transactionCancel").apply {
            add("orderId", id)
        }
        return getData(param.toParser(BaseRepositoryPutTransactionDataInlinedToClassClosure()).tryAwait())
    }

    /**
     * 交易完成
     */
    suspend fun settlement(id: Int): BaseData<Any> {
        val param = RxHttp.get("tUser/settlement").apply {
            add("orderId", id)
        }
        return getData(param.toParser(BaseRepositorySettlementInlinedToClassClosure()).tryAwait())
    }

    /**
     * 预约（企业服务）
     */
    suspend fun getTransactionService(pageNum: Int): onAppointmentModel? {
        // Unlike the other paged calls, this one fixes pageSize at 20 and has no parameter for it.
        val param = RxHttp.get("tUser/transactionService")
            .add("pageNum",pageNum)
            .add("pageSize",20)
        return param.toParser(BaseRepositoryGetTransactionServiceInlinedToResponseClosure()).tryAwait()
    }


    /**
     * 预约(求职者)
     */
    suspend fun getTransactionNeed(
        pageNum: Int,
        pageSize: Int = 20,
    ): transactionNeedModel? {
        val param = RxHttp.get("tUser/transactionNeed")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
        return param.toParser(BaseRepositoryGetTransactionNeedInlinedToResponseClosure()).tryAwait()
    }

    /**
     * 评价
     */
    suspend fun putEvaluation(
        evaluation: String,
        server: Int,
        skill: Int,
        name: String,
        userHeadPortrait: String,
        orderId: Int,
        img: String,
    ): BaseData<Any> {
        // The fields go as a JSON body. The img argument is sent under the key "picture".
        val param = RxHttp.postJson("tUser/demandEvaluation")
            .add("evaluation", evaluation)
            .add("server", server)
            .add("server", server)
            .add("skill", skill)
            .add("name", name)
            .add("userHeadPortrait", userHeadPortrait)
            .add("orderId", orderId)
            .add("picture", img)
        return getData(param.toParser(BaseRepositoryPutEvaluationInlinedToClassClosure()).tryAwait())
    }

    /**
     * 收藏
     */
    suspend fun getCollect(
        pageNum: Int,
        pageSize: Int = 20,
    ): collectModel? {
        // The app's current longitude and latitude are sent with every collect page request.
        val param = RxHttp.get("tUser/collect")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
            .add("longitude", app.longitude)
            .add("latitude", app.latitude)
        return param.toParser(BaseRepositoryGetCollectInlinedToResponseClosure()).tryAwait()
    }


    /**
     * 我的服务评价
     */
    suspend fun getDemandEvaluation(
        pageNum: Int,
        pageSize: Int = 20,
    ): DemandEvaluationModel? {
        val param = RxHttp.get("/tDemandEvaluation/demandEvaluation")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
        return param.toParser(BaseRepositoryGetDemandEvaluationInlinedToResponseClosure()).tryAwait()
    }

    suspend fun getServerEvaluation(
        pageNum: Int,
        pageSize: Int = 20,
    ): DemandEvaluationModel? {
        // This uses the same parameters and the same DemandEvaluationModel as getDemandEvaluation,
        // but calls the serverEvaluation path.
        val param = RxHttp.get("tDemandEvaluation/serverEvaluation")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
        return param.toParser(BaseRepositoryGetServerEvaluationInlinedToResponseClosure()).tryAwait()
    }




    /**
     * An empty or null-like empty string returns false before the regex runs.
     */
    fun validatePhonePass(pass: String): Boolean {
        if (TextUtils.isEmpty(pass)) {
            return false
        }
        // The password must be 6 to 16 characters. Each character is a letter, a digit, or any
        // other symbol, and parentheses count as symbols. The lookaheads reject strings made only
        // of digits, only of letters, or only of symbols, so at least two kinds are needed. For
        // example, "abc123" passes, while "123456" and "abc12" (five characters) fail.
        val mPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)]|[\\(\\)])+$)([^(0-9a-zA-Z)]|[\\(\\)]|[a-zA-Z]|[0-9]){6,16}$"
        // matches tests the whole string, not a substring, and the pattern is compiled again on
        // each call.
        return Regex(mPattern).matches(pass)
    }

}
