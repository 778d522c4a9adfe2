/*
 * Defines userRepository, a BaseRepository subclass whose suspend functions each build one RxHttp
 * request (a GET, a JSON POST, a form POST or a JSON-array POST), fill it from arguments, model
 * objects, the app singleton or SPUtils storage, then await and parse the reply. Many paths depend
 * on app.userType: when it equals "1" a job-prefixed or alternative endpoint is used, so that
 * field must be set before these calls run. Replies come back in three ways: as a typed model
 * through toResponse, as a BaseData or model through toClass, or as raw text through toStr. Most
 * BaseData results then pass through the inherited getData, getErrorData or getOkData helpers.
 * Calls ending in tryAwait produce null when the request or parsing fails, while calls ending in
 * await throw, so callers must handle the two groups differently.
 */
package uni.UNIAF9CAB0.model.repositoryBaen

import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.kongzue.baseokhttp.util.JsonMap
import com.zensatra.base.entity.BaseData
import java.io.File
import rxhttp.await
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.activity.fx.model.exchangeModel
import uni.UNIAF9CAB0.activity.fx.model.obtainModdel
import uni.UNIAF9CAB0.activity.fx.model.shareModel
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.PartTimeListDataRightModel
import uni.UNIAF9CAB0.model.AccountAllMonthModel
import uni.UNIAF9CAB0.model.AccountJsMoneyModel
import uni.UNIAF9CAB0.model.AccountProjectListModel
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.AddHomeServiceRequestModel
import uni.UNIAF9CAB0.model.AdvStatusModel
import uni.UNIAF9CAB0.model.AllAreaModel
import uni.UNIAF9CAB0.model.AllJobResponseListModel
import uni.UNIAF9CAB0.model.AnswerModel
import uni.UNIAF9CAB0.model.AnswerQuestModel
import uni.UNIAF9CAB0.model.BossAccountAllMonthModel
import uni.UNIAF9CAB0.model.BossAccountJsMoneyModel
import uni.UNIAF9CAB0.model.BossBookDetailsModel
import uni.UNIAF9CAB0.model.BossBookYzDetailsModel
import uni.UNIAF9CAB0.model.BossChatModel
import uni.UNIAF9CAB0.model.BossFzrProjectListModel
import uni.UNIAF9CAB0.model.BossProjectModel
import uni.UNIAF9CAB0.model.BossWorkerModel
import uni.UNIAF9CAB0.model.CardCenterListModel
import uni.UNIAF9CAB0.model.CardCoinListModel
import uni.UNIAF9CAB0.model.ChatCustomDetailModel
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.model.ChatNumModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.CodeResponseModel
import uni.UNIAF9CAB0.model.CollectGwResponseModel
import uni.UNIAF9CAB0.model.CollectPageRequestModel
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.CollectResumeResponseModel
import uni.UNIAF9CAB0.model.CollectStatusModel
import uni.UNIAF9CAB0.model.CommentMeDetailResponseModel
import uni.UNIAF9CAB0.model.CommentMeResponseModel
import uni.UNIAF9CAB0.model.CommentQzGwInfoModel
import uni.UNIAF9CAB0.model.CommentRequestModel
import uni.UNIAF9CAB0.model.CommitSkillModel
import uni.UNIAF9CAB0.model.CommonShareUrlModel
import uni.UNIAF9CAB0.model.CouponNumModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.model.EditUserInfoRuqestModel
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel
import uni.UNIAF9CAB0.model.FacePersonModel
import uni.UNIAF9CAB0.model.FeedBackModel
import uni.UNIAF9CAB0.model.FinalManageResponseModel
import uni.UNIAF9CAB0.model.FreezeWalletListModel
import uni.UNIAF9CAB0.model.FzrProjectListModel
import uni.UNIAF9CAB0.model.GetCouponListModel
import uni.UNIAF9CAB0.model.GetCouponPriceModel
import uni.UNIAF9CAB0.model.GetHomeServiceResponseModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.HomeJsCalculateMoneyModel
import uni.UNIAF9CAB0.model.HomeQzAllTaskModel
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel
import uni.UNIAF9CAB0.model.HomeRecruitDetailModel
import uni.UNIAF9CAB0.model.HomeResumeModel
import uni.UNIAF9CAB0.model.HomeTabStatusModel
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.InvoiceDetailModel
import uni.UNIAF9CAB0.model.InvoiceInfoRequestModel
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel
import uni.UNIAF9CAB0.model.InvoiceModel
import uni.UNIAF9CAB0.model.InvoiceOrderListModel
import uni.UNIAF9CAB0.model.InvoiceRequestModel
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.LineCustomChatDetailModel
import uni.UNIAF9CAB0.model.ModifyPayAmountModel
import uni.UNIAF9CAB0.model.MyCommentDetailResponseModel
import uni.UNIAF9CAB0.model.MyCommentResponseModel
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel
import uni.UNIAF9CAB0.model.MyReportListModel
import uni.UNIAF9CAB0.model.MySkillDetailModel
import uni.UNIAF9CAB0.model.OrderListModel
import uni.UNIAF9CAB0.model.PartTimeListDataModel
import uni.UNIAF9CAB0.model.PlatFormPayModel
import uni.UNIAF9CAB0.model.PlatFormPriceRequestModel
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.model.PushCommitResponseModel
import uni.UNIAF9CAB0.model.PushEvaluateQzModel
import uni.UNIAF9CAB0.model.PushEvaluateRecruiterModel
import uni.UNIAF9CAB0.model.PushInviteWorkerResponseModel
import uni.UNIAF9CAB0.model.PushOrderDetailModel
import uni.UNIAF9CAB0.model.PushQueryMoneyRequestModel
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.PushSuccessResponseModel
import uni.UNIAF9CAB0.model.PushTitleModel
import uni.UNIAF9CAB0.model.QzOrderEvaluateModel
import uni.UNIAF9CAB0.model.ReceiveJobDetaillModel
import uni.UNIAF9CAB0.model.ReceiveJobListModel
import uni.UNIAF9CAB0.model.ReceiveResumeRequestModel
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel
import uni.UNIAF9CAB0.model.RecordModel
import uni.UNIAF9CAB0.model.ReportDetailModel
import uni.UNIAF9CAB0.model.ResumeDetailsModel
import uni.UNIAF9CAB0.model.ResumeJokkerQzListModel
import uni.UNIAF9CAB0.model.RuleListModel
import uni.UNIAF9CAB0.model.SendRecruitDetailModel
import uni.UNIAF9CAB0.model.ShareGetListModel
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.model.SkillLabelModel
import uni.UNIAF9CAB0.model.SuggestResumeModel
import uni.UNIAF9CAB0.model.ThirdLoginModel
import uni.UNIAF9CAB0.model.TmessageVosModel
import uni.UNIAF9CAB0.model.ToDealWithRequestModel
import uni.UNIAF9CAB0.model.ToDealWithResponseModel
import uni.UNIAF9CAB0.model.ToOrderDetailModel
import uni.UNIAF9CAB0.model.ToOrderListModel
import uni.UNIAF9CAB0.model.WaitDetailModel
import uni.UNIAF9CAB0.model.WithDrawalPageModel
import uni.UNIAF9CAB0.model.accountManagementModel
import uni.UNIAF9CAB0.model.agencyModel
import uni.UNIAF9CAB0.model.allCountModel
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.model.applyDetailsModel
import uni.UNIAF9CAB0.model.bookDetailsModel
import uni.UNIAF9CAB0.model.businessModel
import uni.UNIAF9CAB0.model.chatCommunicateListModel
import uni.UNIAF9CAB0.model.chatCommunicateQzListModel
import uni.UNIAF9CAB0.model.chatListModel
import uni.UNIAF9CAB0.model.companyStatusModel
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.model.getEvaluateUserInfoModel
import uni.UNIAF9CAB0.model.ginsengListModel
import uni.UNIAF9CAB0.model.ginsengModel
import uni.UNIAF9CAB0.model.jlRegionModel
import uni.UNIAF9CAB0.model.jobHuntOverviewModel
import uni.UNIAF9CAB0.model.loginModel
import uni.UNIAF9CAB0.model.loginUserModel
import uni.UNIAF9CAB0.model.managementModel
import uni.UNIAF9CAB0.model.myPointsModel
import uni.UNIAF9CAB0.model.myTeamModel
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.openUserPriceModel
import uni.UNIAF9CAB0.model.orderModel
import uni.UNIAF9CAB0.model.orderTaskModel
import uni.UNIAF9CAB0.model.pageModel
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.model.payModel
import uni.UNIAF9CAB0.model.payOrderModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.pullListBeanModel
import uni.UNIAF9CAB0.model.pullNewModel
import uni.UNIAF9CAB0.model.pullPirceModel
import uni.UNIAF9CAB0.model.pullPriceModel
import uni.UNIAF9CAB0.model.putPullModel
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.model.qzMemberModel
import uni.UNIAF9CAB0.model.ruPayModel
import uni.UNIAF9CAB0.model.selectApplyListModel
import uni.UNIAF9CAB0.model.selectOneModel
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel
import uni.UNIAF9CAB0.model.senMessageModel
import uni.UNIAF9CAB0.model.singModel
import uni.UNIAF9CAB0.model.singleModel
import uni.UNIAF9CAB0.model.skillDetailModel
import uni.UNIAF9CAB0.model.tMessageModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.tUserMember
import uni.UNIAF9CAB0.model.taskOrderModel
import uni.UNIAF9CAB0.model.teamWorkDetailModel
import uni.UNIAF9CAB0.model.userMembersModel
import uni.UNIAF9CAB0.model.userModel
import uni.UNIAF9CAB0.model.userStatusModel
import uni.UNIAF9CAB0.model.walletListModol
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.repository.BaseRepository
import uni.UNIAF9CAB0.utils.PhoneInfoUtils
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

/**
 * Declares no fields, so the class keeps no state between calls; shared values are read from app
 * and SPUtils at the moment each request is built. Every member is a suspend function and must be
 * called from a coroutine.
 */
class userRepository : BaseRepository() {
    /**
     * 注册
     */
    suspend fun registerUser(model: requestUserModel,town:Int): BaseData<Any> {
        // When app.userType is "1" the request goes to the job-prefixed register path, otherwise
        // to user/new/register. registerSource "1" and os 0 are fixed values sent with every
        // registration.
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
        // Exactly one of oaid and muid carries a value, and both keys are always sent. On Android
        // 9 (API 28, the P constant) and later, the OAID held by app is sent with an empty muid.
        // Below that, the IMEI from PhoneUtils is sent with an empty oaid.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            // The result of add is assigned back so that both branches leave the same variable
            // holding the builder that the later verifyCode add and the send use.
            rxHttp=rxHttp
                .add("oaid",app.oaid)
                .add("muid","")
        }else{
            rxHttp=rxHttp
                .add("muid",PhoneUtils.getIMEI())
                .add("oaid","")
        }
            // verifyCode is added after the device branch, so it goes out whichever identifier
            // branch ran.
            rxHttp=rxHttp.add("verifyCode", model.verifyCode)

        // tryAwait turns any network or parsing exception into null, and that nullable BaseData
        // goes straight to the inherited getData. What a failed registration returns to the caller
        // is therefore decided by getData.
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

        // This call ends in await rather than tryAwait, so a failed request throws out of
        // pullEnter instead of reaching getData as null. When userType is "1" the path is
        // rests/cooperationIn, otherwise other/setting/CooperationIn.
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
        // The parsed loginUserModel is returned directly, without getData. Because tryAwait is
        // used, null covers every failure raised while sending or parsing, and callers must check
        // for it.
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
        // Uses the same endpoint switch and parsing as loginUser, but the verification code is
        // sent under key "code". Because it ends in await, failures throw and the return type is
        // non-null.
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
        // setAssemblyEnabled(false) tells RxHttp to skip its global parameter-assembly callback
        // for this request only, so any common parameters the app adds there are not attached. The
        // old password goes under checkUserPassword and the SMS code under code.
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
        // The new pay password is sent under the key "password" together with verifyCode. A
        // failure reaches getData as null.
        return getData(RxHttp.postJson(if(app.userType=="1"){"job/user/new/updateforgetpaypassword"}else{"user/new/updateforgetpaypassword"})
            .add("password", model.userPassword) // 添加请求参数
            .add("verifyCode", model.verifyCode) // 添加请求参数
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     *更改支付密码
     */
    suspend fun updatepayPassWord(model: requestUserModel): BaseData<Any> {
        // Sends the same path and the same two fields as editPayPass. The only difference is
        // await, so a failure throws here instead of being passed to getData.
        return getData(RxHttp.postJson(if(app.userType=="1"){"job/user/new/updateforgetpaypassword"}else{"user/new/updateforgetpaypassword"})
            .add("password", model.userPassword) // 添加请求参数
            .add("verifyCode", model.verifyCode) // 添加请求参数
            .toClass<BaseData<Any>>().await())
    }
    /**
     *获取用户
     */
    suspend fun getUser(): BaseData<Any> {
        // Reads myInfo as a loosely typed BaseData. getUserModel and getMyUser request the same
        // path but parse the reply into userModel or woUserModel.
        return getData(RxHttp.get("user/new/myInfo")
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * Sends the same myInfo request as getUser but parses the reply with toResponse into
     * userModel. Because it ends in await, failures throw and the result is non-null.
     */
    suspend fun getUserModel(): userModel {
        return RxHttp.get("user/new/myInfo")
            .toResponse<userModel>().await()
    }

    suspend fun queryAgency(): agencyModel {
        // The absolute URL replaces RxHttp's default base address for this request only, so this
        // call does not follow the base domain the relative paths use.
        return RxHttp.get("https://recruit-api.example/app/recruit/manage/query/agency")
            .toResponse<agencyModel>().await()
    }

    /**
     * A third parse of the myInfo reply, this time into woUserModel. Pick among getUser,
     * getUserModel and getMyUser by the model the caller needs.
     */
    suspend fun getMyUser(): woUserModel {
        return RxHttp.get("user/new/myInfo")
            .toResponse<woUserModel>().await()
    }

// Network requests for account, wallet, withdrawal and user-profile operations.

    /**
     * 获取我的账户
     */
    suspend fun getAccount(): BaseData<Any> {

        // Not switched on userType: every user type requests the same myAccount path.
        val request = RxHttp.get("user/new/myAccount")
        return getData(request.toClass<BaseData<Any>>().tryAwait())

    }
    /**
     * 注销账号
     */
    suspend fun cancelUser(): BaseData<Any> {
        // A GET whose path switches on userType in the same way as the login calls. The reply goes
        // through getData.
        val request = RxHttp.get(if (app.userType == "1") "job/user/new/cancel" else "user/new/cancel")
        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }
    /**
     * 保存编辑用户
     */
    suspend fun upUser(model: EditUserInfoRuqestModel): BaseData<Any> {
        // The model's street value is sent under key "town", and every other field keeps its own
        // name. Keep this mapping if the model or the server keys are renamed.
        val request = RxHttp.postJson("set/upUser")
            .add("userHeadPortrait", model.userHeadPortrait)
            .add("userName", model.userName)
            .add("sex", model.sex)
            .add("hrName", model.hrName)
            .add("province", model.province)
            .add("city", model.city)
            .add("district", model.district)
            .add("town", model.street)
            .add("addressDetail", model.addressDetail)
        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 充值
     */
    suspend fun rechargeData(money: String, type: String): BaseData<Any> {
        // money and type are passed through as strings with no checks here. Any validation of
        // amount or type has to happen in the caller or on the server.
        val request = RxHttp.postJson("wallet/rechargeaccount")
            .add("money", money)
            .add("type", type)

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 保存支付用户 ID
     */
    suspend fun savePayUserId(userId: String): BaseData<Any> {
        // A GET that sends the id as a query parameter.
        val request = RxHttp.get("wallet/savePayUserId")
            .add("userId", userId)

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 检查是否绑定支付宝
     */

    suspend fun isAliPay(): BaseData<Any> {
        // A JSON POST with no body fields. The answer arrives only through the BaseData handed to
        // getData.
        val request = RxHttp.postJson("wallet/aliPay")

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 查询用户是否开通钱包
     */

    suspend fun isWallet(): BaseData<Any> {
        // A GET with no parameters. The wallet state is read by callers from the BaseData that
        // getData returns.
        val request = RxHttp.get("user/new/selectwallet")

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 开通钱包
     */

    suspend fun openWallet(payPassword: String): BaseData<Any> {
        // Sends payPassword as the only parameter of the request. The result is handed to getData.
        val request = RxHttp.get("user/new/insetwallet")
            .add("payPassword", payPassword)

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 提现 payPwd：支付密码
     */
    suspend fun withdrawApply(payPassword: String,money:String,type:String): BaseData<Any> {
        // When userType is "1" the path is wallet/withdrawApply, otherwise
        // wallet/withdrawApply/Recruitment. userNowIs repeats app.userType in the body, and
        // withdrawApplyDevice is fixed at "2".
        val request = RxHttp.postJson(if (app.userType=="1") "wallet/withdrawApply" else "wallet/withdrawApply/Recruitment")
            .add("payPwd", payPassword)
            .add("money", money)
            .add("type", type)
            .add("userNowIs", app.userType)
            .add("withdrawApplyDevice", "2")

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 流水列表
     */
    suspend fun getWalletList(
        type:Int,month:String,year:String,
        page:Int, pageSize:Int
    ): walletListModol? {

        // type, page and pageSize are sent as numbers and month and year as strings. userNowIs
        // tells the server which user type is asking.
        val request = RxHttp.get("wallet/allDateil")
            .add("month", month)
            .add("year", year)
            .add("type", type)
            .add("page", page)
            .add("userNowIs", app.userType)
            .add("pageSize", pageSize)

        // The whole body is parsed with toClass into walletListModol, not through toResponse, and
        // returned without getData. A null result means the request or parsing failed.
        return request.toClass<walletListModol>().tryAwait()
    }


// This file holds one section of the userRepository class: the remote requests for
// wallet and withdrawal records, identity and business verification, complaints,
// and the calculation and publishing of recruitment postings.
    suspend fun getFreezeRecord(page: Int, pageSize : Int) : FreezeWalletListModel?{
        // The page size goes under key "size" here, while getWalletList and getBillRecordList send
        // "pageSize". Match the key to the endpoint when copying these calls.
        return RxHttp.get("wallet/selelctWithdrawApply")
                .add("page",page).add("userNowIs", app.userType).add("size", pageSize).toClass<FreezeWalletListModel>().tryAwait()
    }


    suspend fun getBillRecordList(type : Int, month : String, year : String, page : Int, pageSize : Int) : walletListModol?{
        // Takes the same parameters and returns the same walletListModol as getWalletList, but
        // targets wallet/billRecord and parses through toResponse.
        return RxHttp.get("wallet/billRecord")
            .add("month",month)
            .add("year",year)
            .add("type",type)
            .add("page",page)
            .add("userNowIs", app.userType)
            .add("pageSize", pageSize).toClass<walletListModol>().tryAwait()
    }

    /**
     * Sends the address parts, both ID card image values and the name from the model. The values
     * go through unchanged, so the model must already hold what the server expects.
     */
    suspend fun putCardAuth(model: requestUserModel) : BaseData<Any> {
        return getData(
            RxHttp.postJson("userOauth/idCardOauth")
                .add("area", model.area)
                .add("town", model.town)
                .add("detailSite", model.detailSite)
                .add("idCardBack", model.idCardBack)
                .add("idCardFront", model.idCardFront)
                .add("name", model.name)
                .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * Unlike putCardAuth, the region is sent as townId and no name is sent, while business comes
     * from the model. The result goes through getData.
     */
    suspend fun putBusinessAuth(model:requestUserModel ) : BaseData<Any> {
        return getData(
            RxHttp.postJson("userOauth/enterpriseOauth")
                .add("area", model.area)
                .add("business", model.business)
                .add("detailSite", model.detailSite)
                .add("idCardBack", model.idCardBack)
                .add("idCardFront", model.idCardFront)
                .add("townId", model.townId)
                .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * Returns the parsed enterprise verification status, or null if the request failed.
     */
    suspend fun getBusinessAuth() : companyStatusModel? {
        return RxHttp.get("userOauth/getEnterpriseOauth")
                .toResponse<companyStatusModel>().tryAwait()
    }

    /**
     * Returns the parsed ID card verification status, or null if the request failed.
     */
    suspend fun getIdAuth() : userStatusModel? {
        return RxHttp.get("userOauth/getUserIdCardOauth")
                .toResponse<userStatusModel>().tryAwait()
    }

    /**
     * Arguments are sent under different server keys: feedbackTitle as complaint_title,
     * feedbackDetails as detailed and img as enclosure. The path switches on userType, and await
     * makes failures throw.
     */
    suspend fun putComplaint(feedbackTitle: String, feedbackDetails: String, type: String, to_user_id: String ,recruit_id: String,img:String) : BaseData<Any> {
        return getData(
            RxHttp.postJson(if (app.userType == "1"){"rests/toReportComplaints"}else{"other/setting/toReportComplaints"})
                .add("complaint_title", feedbackTitle)
                .add("type", type)
                .add("to_user_id", to_user_id)
                .add("recruit_id", recruit_id)
                .add("detailed", feedbackDetails)
                .add("enclosure", img)
                .toClass<BaseData<Any>>().await())
    }

    /**
     * type defaults to -1 and is nullable, and whatever it holds is added, null included. id is
     * sent only when it is not empty. Example: calculation(model, 2, "") sends peoNum, salary,
     * time, type 2 and isUrgent, but no id.
     */
    suspend fun calculation(model: putPullModel, type: Int? = -1, id:String) : pullPirceModel {
        val http = RxHttp.get("release/recruit/salary/calculation")
            .add("peoNum",model.number)
            .add("salary",model.wage)
            .add("time",model.workTime)
            .add("type",type)
        if (id != ""){
            // The return value of add is ignored because add changes this same builder, so the id
            // still goes out with the request.
            http.add("id",id)
        }
        // isUrgent is added last, after the optional id, and the reply is parsed into
        // pullPirceModel. await makes failures throw.
        return http
            .add("isUrgent",model.urgent)
            .toResponse<pullPirceModel>()
            .await()
    }

    /**
     * Posts only recruitId and isModify to the same endpoint that pullData and pullData2 fill with
     * full bodies. recruitId defaults to an empty string.
     */
    suspend fun upData(recruitId : String = "", isModify : Int) : payModel {
        return RxHttp.postJson("release/recruit/recruitment/new")
            .add("recruitId",recruitId)
            .add("isModify",isModify)
            .toResponse<payModel>()
            .await()
    }

    /**
     * Builds the body in three stages: the common head, a block that depends on type, and a shared
     * tail of timing, location and contact fields. couponId carries the nullable id, and isModify
     * is always 0.
     */
    suspend fun pullData(model: putPullModel, type: Int, img: String, recruitId: String, id: String?): payModel {
        val http =RxHttp.postJson("release/recruit/recruitment/new")
            .add("title",model.title)
            .add("zpType",model.zpType)
            .add("zwOneId",model.zwOneId)
            .add("zwOneName",model.zwOneName)
            .add("zwTwoId",model.zwTwoId)
            .add("zwTwoName",model.zwTwoName)
            .add("urgent",model.urgent)
            .add("couponId",id)
            .add("isModify",0)
            .add("recruitId",recruitId)
        // For any type other than 3, age, experience, years and gender are sent blank, wage comes
        // from the model, maxWage and minWage are fixed at "0", and the image URL is sent as
        // picUrl.
        if (type != 3){
            http.add("ageRange","")
                .add("experience",""  )
                .add("yearsOfWorking","")
                .add("gender","")
                .add("wage",model.wage)
                .add("maxWage","0")
                .add("minWage","0")
                .add("picUrl",img)
            // A non-empty model.ids sends isAssign 1 with assignId set to those ids. Empty ids
            // send isAssign 0 and assignId 0.
            if (model.ids != ""){
                http.add("isAssign",1)
                    .add("assignId",model.ids)
            }else{
                http.add("isAssign",0)
                    .add("assignId",0)

            }

        }else{
            // For type 3, experience and yearsOfWorking both take model.yearsOfWorking, and the
            // wage range comes from maxWage and minWage. Neither wage nor picUrl is sent. isAssign
            // and assignId are always 0 in this branch.
            http.add("ageRange",model.ageRange)
                .add("experience",model.yearsOfWorking )
                .add("yearsOfWorking",model.yearsOfWorking)
                .add("gender",model.gender)
                .add("recruitOffline",1)
                .add("maxWage",model.maxWage)
                .add("minWage",model.minWage)
                .add("isAssign",0)
                .add("assignId",0)
                .add("way",model.way)
                .add("schooling",model.schooling)
        }
        // The tail is common to both branches. startTime is sent twice, under laborTime and under
        // startTime.
        return http.add("recruitKnot",model.recruitKnot)
            .add("recruitOffline",model.recruitOffline)
            .add("priceUnit",model.priceUnit)
            .add("workTime",model.workTime)
            .add("laborTime",model.startTime)
            .add("startTime",model.startTime)
            .add("number",model.number)
            .add("latitude",model.latitude)
            .add("longitude",model.longitude)
            .add("area",model.area)
            .add("city",model.city)
            .add("province",model.province)
            .add("detailedAddress",model.detailedAddress)
            .add("contact",model.contact)
            .add("phone",model.phone)
            .add("note",model.note)
            .add("jobRequirements",model.jobRequirements)
            .toResponse<payModel>()
            .await()
    }

    /**
     * Has the same shape as pullData, but without couponId, isModify and the type-3 block. When
     * type is 3, only the common head and tail are sent.
     */
    suspend fun pullData2(model: putPullModel, type: Int, img: String, recruitId: String): payModel {
        val http = RxHttp.postJson("release/recruit/recruitment/new")
            .add("title", model.title)
            .add("zpType", model.zpType)
            .add("zwOneId", model.zwOneId)
            .add("zwOneName", model.zwOneName)
            .add("zwTwoId", model.zwTwoId)
            .add("zwTwoName", model.zwTwoName)
            .add("recruitId", recruitId)
            .add("urgent", model.urgent)
        // The same non-3 block as pullData: blank demographic fields, the model wage, "0" wage
        // bounds and the image URL.
        if (type != 3) {
            http.add("ageRange", "")
                .add("experience", "")
                .add("yearsOfWorking", "")
                .add("gender", "")
                .add("wage", model.wage)
                .add("maxWage", "0")
                .add("minWage", "0")
                .add("picUrl", img)
            // Non-empty ids mark the posting as assigned with those ids; empty ids send 0 for both
            // keys.
            if (model.ids != "") {
                http.add("isAssign", 1)
                    .add("assignId", model.ids)
            }else {
                http.add("isAssign", 0)
                    .add("assignId", 0)

            }
        }
        // The tail is identical to pullData, including startTime sent under both laborTime and
        // startTime.
        return http
            .add("recruitKnot", model.recruitKnot)
            .add("recruitOffline",model.recruitOffline)
            .add("priceUnit",model.priceUnit)
            .add("workTime",model.workTime)
            .add("laborTime",model.startTime)
            .add("startTime",model.startTime)
            .add("number",model.number)
            .add("latitude",model.latitude)
            .add("longitude",model.longitude)
            .add("area",model.area)
            .add("city",model.city)
            .add("province",model.province)
            .add("detailedAddress",model.detailedAddress)
            .add("contact",model.contact)
            .add("phone",model.phone)
            .add("note",model.note)
            .add("jobRequirements",model.jobRequirements)
            .toResponse<payModel>()
            .await()
    }




    /**
     * Pays for the item with the given id using the given password and pay type. The result goes
     * through getData.
     */
    suspend fun payPull(id:String,password:String,type:Int): BaseData<Any> {
        return  getData(
            RxHttp.postJson("release/payrelease")
                .add("id",id)
                .add("password",password)
                .add("type",type)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    /**
     * releaseType is sent under the key "type", and recruitKnot and recruitOffline are passed
     * along unchanged. Unlike most paths here, this one starts with a slash.
     */
    suspend fun putRechargepayreleasetype(id:String,password:String,releaseType:Int,recruitKnot:String,recruitOffline:Int): BaseData<Any> {
        return  getData(
            RxHttp.postJson("/release/recruit/payrelease/new")
                .add("id",id)
                .add("password",password)
                .add("type",releaseType)
                .add("recruitKnot",recruitKnot)
                .add("recruitOffline",recruitOffline)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    /**
     * id is sent as security_id, and type defaults to 1 when the caller leaves it out.
     */
    suspend fun paySecurity(id:String,password:String,type:Int=1): BaseData<Any> {
        return  getData(
            RxHttp.postJson("tUserSecurity/paySecurity")
                .add("security_id",id)
                .add("password",password)
                .add("type",type)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    //我的发布
    suspend  fun getPullList(model: pageModel): pullListBeanModel? {
        // Only pageNum is read from the model. The page size is fixed at 20.
        return RxHttp.get( "tUser/myPublish")
                .add("pageNum",model.pageNum)
                .add("pageSize",20)
                .toResponse<pullListBeanModel>()
                .tryAwait()
    }


    //关闭发布信息
    suspend  fun closePublish(id:Int): BaseData<Any> {
        // The Int id is sent as the query parameter recruitId.
        return  getData(
            RxHttp.get( "tUser/closePublish")
                .add("recruitId",id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    /**
     * Sends id and releaseType as query parameters and hands the reply to getData.
     */
    suspend fun getSelectpayreleasetype(id:Int,releaseType:Int): BaseData<Any> {
        return  getData(
            RxHttp.get( "tUser/selectpayreleasetype")
                .add("id",id)
                .add("releaseType",releaseType)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    //保存编辑
    suspend fun putUser(model: editUserDataBean,type:Int): BaseData<Any> {
        // user_id is read from SPUtils at call time, and a missing key gives SPUtils' default
        // empty string. birth_date is sent under both birthday and birth_date. The text reply from
        // toStr goes to getData.
        return getData(
                RxHttp.postJson("tResume/addOrUpdateInfo")
                    .add("user_id",SPUtils.getInstance().getString("user_id"))
                    .add("user_name",model.user_name)
                    .add("sex",model.user_sex)
                    .add("birthday",model.birth_date)
                    .add("degree",model.degree)
                    .add("resume_type",type)
                    .add("ucity",model.expect_city)
                    .add("uprovince",model.province)
                    .add("udistrict",model.area)
                    .add("utown",model.street)
                    .add("uaddressDetail",model.uaddressDetail)
                    .add("work_years",model.work_date)
                    .add("birth_date",model.birth_date)
                    .add("contact_number",model.phone)
                    .add("email",model.user_email)
                    .add("headPortrait",model.user_head_portrait)
                    .toStr()
                    .tryAwait()
        )
    }


    /**
     * Posts the location string and parses jlRegionModel. Because it ends in await, failures
     * throw.
     */
    suspend fun queryRegion(harvestLocation:String): jlRegionModel {
        return  RxHttp.postJson("user/new/queryRegion")
            .add("harvestLocation",harvestLocation)
            .toResponse<jlRegionModel>().await()
    }

    /**
     * Same resume/my path as getResumeDetails, but parsed into HomeResumeModel with tryAwait, so a
     * failure returns null instead of throwing.
     */
    suspend fun getMyHomeResume(resumeId:String): HomeResumeModel? {
        return RxHttp.get( "resume/my")
                .add("resumeId",resumeId)
                .toResponse<HomeResumeModel>()
                .tryAwait()
    }

    /**
     * user_id comes from app.mauserId here, not from SPUtils as in putUser. The two stores must
     * agree for both calls to target the same user.
     */
    suspend fun  updateResumePost(model: editUserDataBean): BaseData<Any> {
        return getData(
                RxHttp.postJson("tResumeInformation/updateResumePost")
                    .add("user_id",app.mauserId)
                    .add("expect_city",model.expect_city)
                    .add("expect_pay",model.expect_pay)
                    .add("type",  model.type)
                    .add("expect_post",model.expect_post)
                    .add("work_type",model.work_type)

                    .toClass<BaseData<Any>>()
                    .tryAwait()
        )

    }


    // 用户发布简历

    // 发布学历/修改学历

    suspend fun addDegree(
        model: editUserDataBean,
        type: Int,
        is_delete: Int,
        isEdit: Boolean
    ): BaseData<Any> {

        // educational_id is sent only when deleting (is_delete 1) or editing. Example: is_delete 0
        // with isEdit false sends no id, so the request carries no record id. job_type is fixed at
        // 3, and resume_id comes from app.
        return getData(RxHttp.postJson("tResume/addOrUpdateEducational")
            .add("resume_id", app.resume_id)
            .add("education", model.degree)
            .add("school_name", model.school)
            .add("major", model.profession)
            .add("is_delete", is_delete)
            .add("job_type", 3)
            .apply { if (is_delete == 1 || isEdit) add("educational_id", model.educational_id) }
            .add("start_time", model.startTime)
            .add("end_time", model.endTime)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 修改或则删除工作经历

    suspend fun addWork(
        model: editUserDataBean,
        is_delete: Int,
        type: Int,
        isEdit: Boolean,
    ): BaseData<Any> {
        // work_id from app.work_id is added only for a delete or an edit. resume_id and is_delete
        // are always sent.
        return getData(RxHttp.postJson("tResume/addOrUpdateWork")
            .apply { if (is_delete == 1 || isEdit) add("work_id", app.work_id) }
            .apply {
                // The whole add chain belongs to this if. When is_delete is 1, every content field
                // is skipped together and only the ids and is_delete are sent.
                if (is_delete != 1) add("job_content", model.work_content)
                    .add("company_name", model.enterprise_name)
                    .add("job_start_time", model.startTime)
                    .add("job_end_time", model.endTime)
                    .add("job_industry", model.job_industry)
                    .add("job_position", model.job_position)
                    .add("job_type", 3)
                    .add("job_department", model.job_department)
            }
            .add("resume_id", app.resume_id)
            .add("is_delete", is_delete)

            .toClass<BaseData<Any>>().tryAwait())
    }

    // 修改个人优势

    suspend fun updateMyAdvantage(model: editUserDataBean, type: Int): BaseData<Any> {

        // Reuses putUser's addOrUpdateInfo endpoint but sends only my_advantage, with resume_type
        // fixed at 3.
        return getData(RxHttp.postJson("tResume/addOrUpdateInfo")
            .add("my_advantage", model.my_advantage)
            .add("resume_type", 3)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 获取聊天token
    suspend fun getToken(userHead: String, userId: String, userName: String): BaseData<Any> {

        // Sends the user's head image, id and name as query parameters. The reply goes through
        // getData.
        return getData(RxHttp.get("Talk/getToken")
            .add("userHead", userHead)
            .add("userId", userId)
            .add("userName", userName)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 保存会话目标id
    suspend fun putToken(id: String): BaseData<Any> {

        // Sends the target id together with the current user's id from app.mauserId.
        return getData(RxHttp.get("Talk/saveTargetId")
            .add("targetId", id)
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 提交担保申请
    suspend fun applySecurity( model: ginsengModel): BaseData<Any> {
        // 去掉user_id中小数点及其后的部分
        val string = if( SPUtils.getInstance().getString("user_id").contains(".")){
            // Splitting on "." and keeping index 0 drops any fractional part. Example: a stored
            // "1024.0" becomes "1024". Values without a dot skip this branch unchanged.
            SPUtils.getInstance().getString("user_id").split(".")[0]
        }else {
            SPUtils.getInstance().getString("user_id")
        }

        // The trimmed id is sent as user_id, and every other field comes from the model under the
        // same snake-case name.
        return getData(RxHttp.postJson("tUserSecurity/applySecurity")
            .add("area", model.area)
            .add("city", model.city)
            .add("cover_charge", model.cover_charge)
            .add("cover_charge_scale", model.cover_charge_scale)
            .add("fund_amount", model.fund_amount)
            .add("province", model.province)
            .add("security_amount", model.security_amount)
            .add("security_gear", model.security_gear)
            .add("security_month", model.security_month)
            .add("security_type", model.security_type)
            .add("user_id", string)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    // 查询担保测算
    suspend fun querySecurity(model: ginsengModel): BaseData<Any> {
        // 去掉user_id中小数点及其后的部分
        val string =  if( SPUtils.getInstance().getString("user_id").contains(".")){
            // Same trimming as applySecurity: everything from the first dot onward is cut off.
            SPUtils.getInstance().getString("user_id").split(".")[0]
        }else {
            SPUtils.getInstance().getString("user_id")
        }
        // Writes the trimmed id to the verbose log under tag "xxx" before the request is sent.
        LogUtils.v("xxx", string)
        // Sends the same fields as applySecurity, but to the querySecurity path. The result goes
        // through getData.
        return getData(RxHttp.postJson("tUserSecurity/querySecurity")
            .add("area", model.area)
            .add("city", model.city)
            .add("cover_charge", model.cover_charge)
            .add("cover_charge_scale", model.cover_charge_scale)
            .add("fund_amount", model.fund_amount)
            .add("province", model.province)
            .add("security_amount", model.security_amount)
            .add("security_gear", model.security_gear)
            .add("security_month", model.security_month)
            .add("security_type", model.security_type)
            .add("user_id", string)
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * securityStatus defaults to 0, and only values above 0 are sent. Calls with 0 or a negative
     * value omit the key.
     */
    suspend fun securityList(securityStatus:Int = 0): List<ginsengListModel>? {

        return RxHttp.get("tUserSecurity/securityList")
            .apply { if (securityStatus>0)  add("securityStatus", securityStatus) }
            .toResponse<List<ginsengListModel>>().tryAwait()
    }






    /**
     * Returns the page as WaitDetailModel. getRecruitList requests the same path with a fixed page
     * size of 20 and parses orderModel.
     */
    suspend fun agencyList(pageNum: Int, pageSize: Int,  type:Int): WaitDetailModel? {
        return RxHttp.get("recruit/manage/agency/list")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
            .add("type", type)
            .toResponse<WaitDetailModel>()
            .tryAwait()
    }


    /**
     * Sends securityId as a query parameter and hands the nullable reply to getData.
     */
    suspend fun securityCancel(securityId: String): BaseData<Any> {
        val data = RxHttp.get("tUserSecurity/securityCancel")

            .add("securityId", securityId)
            .toClass<BaseData<Any>>()
            .tryAwait()

        return getData(data)
    }

    /**
     * Uses the same request shape as securityCancel but fetches the detail record.
     */
    suspend fun securityDetail(securityId: String): BaseData<Any> {
        val data = RxHttp.get("tUserSecurity/securityDetail")

            .add("securityId", securityId)
            .toClass<BaseData<Any>>()
            .tryAwait()

        return getData(data)
    }
    /**
     * Sends the Int id as a query parameter. jobHuntHome/insetcollectionjob, used by collectJob,
     * is a different path.
     */
    suspend fun upCollecting(id: Int): BaseData<Any> {
        val data = RxHttp.get("home/insetcollectionjob")
            .add("id", id)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }
    /**
     * Always uses the user/new path, whatever app.userType holds. userId comes from app.mauserId.
     */
    suspend fun goSing(): BaseData<Any> {
        val data = RxHttp.get("user/new/Sing")
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }

    /**
     * Same shape as goSing, but requests the user/new/first path.
     */
    suspend fun goFirst(): BaseData<Any> {
        val data = RxHttp.get("user/new/first")
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }

    /**
     * Unlike goSing and goFirst, this check switches path on userType. The reply is parsed into
     * singModel, and null means failure.
     */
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


    /**
     * Sends app.mauserId and hands the reply to getData.
     */
    suspend fun goSingConfig(): BaseData<Any> {
        val data = RxHttp.get("userSing/singConfig")
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>()
            .tryAwait()
        return getData(data)
    }


    /**
     * Always uses the job-prefixed path and sends the token under key YMtoken with registerSource
     * "1". Because it ends in await, failures throw.
     */
    suspend fun getPhone(token: String): loginModel {

        return RxHttp.get("job/user/new/getPhoneLogin")
            .add("YMtoken", token)
            .add("registerSource", "1")
            .toResponse<loginModel>()
            .await()

    }

    //即时聊天登录
    suspend fun imLogin(userPhone: String): BaseData<Any> {
        // An absolute URL on a separate host. The reply is read as text, and run passes that
        // nullable string to getErrorData.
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

        // Registers on the same host as imLogin and handles the text reply the same way, through
        // getErrorData.
        return RxHttp.postJson( "http://203.0.113.10/im/in/reg")
            .add("username", userPhone)
            .add("password", password)
            .toStr()
            .tryAwait()
            .run { getErrorData(this) }

    }

    suspend fun getListId(): BaseData<Any> {
        // _token and _user_id are read from SPUtils keys of those names, so an earlier step must
        // have stored them. Missing keys are sent as empty strings.
        return RxHttp.postJson( "http://203.0.113.10/im/message/getListId")
            .add("_token", SPUtils.getInstance().getString("_token"))
            .add("user_id", SPUtils.getInstance().getString("_user_id"))
            .toStr()
            .tryAwait()
            .run { getErrorData(this) }

    }









    suspend fun getUserId(token: String, phone: String): BaseData<Any> {
        // Calls getErrorData in its extension form on the nullable text reply. The token and phone
        // are passed in rather than read from storage.
        return RxHttp.postJson("http://203.0.113.12/im/message/getUserId")
            .add("_token", token)
            .add("username", phone)
            .toStr()
            .tryAwait()
            .getErrorData()
    }


    suspend fun phoneLogin(userPhone: String): BaseData<Any> {
        // Follows the same device-identifier rule as registerUser. Location comes from app, and
        // phoneStruts is fixed at 2.
        return RxHttp.postJson(
            if (app.userType == "1") "job/user/new/phoneLogin" else "user/new/phoneLogin"
        )
            .add("userPhone", userPhone)
            .add("os", 0).run {
                // Android 9+ sends the OAID, older versions send the IMEI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // run returns whichever builder its branch produced, so the province, city and
                    // district adds below continue on that builder.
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
        // tipId and state default to 0. The reply is read as text and passed to getData.
        return RxHttp.postJson("tResumeInformation/updateResumePostOnePointState")
            .add("state", state)
            .add("tipId", tipId)
            .add("userId", userId)
            .toStr()
            .tryAwait()
            .getData()
    }


    suspend fun senMessage(content: String, list_id: String, _token: String): BaseData<Any> {
        // A form POST, not JSON. The message text is wrapped in a JsonMap under key "text" and
        // added as the content value, while content_type 0 and _agent_id 1 are fixed.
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
        // time 0 and is_up 1 are fixed. The body is parsed with toClass into senMessageModel, and
        // getErrorData turns that nullable model into the BaseData<senMessageModel> result.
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
        // Same host and handling as getMessage, with only the token sent. The nullable
        // chatListModel goes through getErrorData.
        return RxHttp.postJson("http://203.0.113.12/im/get/chatList")
            .add("_token", _token)
            .toClass<chatListModel>()
            .tryAwait()
            .getErrorData()
    }

    suspend fun getFeedBack(model: FeedBackModel): BaseData<Any> {
        // The path switches on userType. is_valid is fixed at "1", and user_id comes from
        // app.getMauserId().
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
        // Posts the three fields unchanged and passes the result through getData in its extension
        // form.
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
        // page and rows are read from the request model. A null result means the request failed.
        return RxHttp.get("chat/selectPositionExcellent")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<ChatMessageListModel>()
            .tryAwait()
    }




    //********************************企业聊天 **************************/
    suspend fun getChatMessageQzList(requestModel: ChatPageRequestModel): ChatMessageQzListModel? =
        RxHttp.get(  "Jokeerchat/selectJokeer")
            .add("page", requestModel.page).add("rows", requestModel.rows)
            .toResponse<ChatMessageQzListModel>()
            .tryAwait()


    /**
     * Requests Jokeerchat/isChatNulls, while hasMessageZp requests chat/isChatNull. Both go
     * through getData.
     */
    suspend fun hasMessageQz(): BaseData<Any> {
        return getData(
            RxHttp.get("Jokeerchat/isChatNulls").toClass<BaseData<Any>>().tryAwait()
        )
    }
    /**
     * The counterpart of hasMessageQz on the chat path.
     */
    suspend fun hasMessageZp(): BaseData<Any> {
        return getData(
            RxHttp.get("chat/isChatNull").toClass<BaseData<Any>>().tryAwait()
        )
    }

    /**
     * Looks up one conversation by job seeker and posting. getChatQzDetail sends the same keys to
     * the Jokeerchat path.
     */
    suspend fun getChatDetail(jobSeekers : String, recruitId : String): ChatCustomDetailModel? =
        RxHttp.get("chat/selectchatPosition")
            .add("jobSeekers", jobSeekers)
            .add("recruitId", recruitId)
            .toResponse<ChatCustomDetailModel>()
            .tryAwait()

    /**
     * Same parameters and reply model as getChatDetail, on the Jokeerchat path.
     */
    suspend fun getChatQzDetail(jobSeekers : String, recruitId : String): ChatCustomDetailModel? =
        RxHttp.get( "Jokeerchat/selectchatdb")
            .add("jobSeekers", jobSeekers)
            .add("recruitId", recruitId)
            .toResponse<ChatCustomDetailModel>()
            .tryAwait()

    /**
     * Sent as GET query parameters. The nullable BaseData from toResponse is returned directly,
     * without getData.
     */
    suspend fun addChatMessage(recruitId: String,sendContent: String,jobSeekersId : String): BaseData<Any>? =
        RxHttp.get("chat/addchatPosition").add("recruitId", recruitId).add("sendContent", sendContent)
            .add("jobSeekers", jobSeekersId)
            .toResponse<BaseData<Any>>()
            .tryAwait()

    /**
     * Same request shape as addChatMessage, on the Jokeerchat path.
     */
    suspend fun addChatQzMessage(recruitId: String,sendContent: String,jobSeekersId : String): BaseData<Any>? =
        RxHttp.get(  "Jokeerchat/addchatPositions").add("recruitId", recruitId).add("sendContent", sendContent)
            .add("jobSeekers", jobSeekersId)
            .toResponse<BaseData<Any>>()
            .tryAwait()
   //********************************平台人工聊天*************************************
    suspend fun lineCustomChatDetail(): List<LineCustomChatDetailModel>? =
        RxHttp.get(
            if (app.userType == "1") "Jokeerchat/selectcChatCustomerhats"
            else "chat/selectcChatCustomerhat"
        )
            .toResponse<List<LineCustomChatDetailModel>>()
            .tryAwait()

    /**
     * The path switches on userType, and sendContent is the only parameter. The nullable result is
     * returned without getData.
     */
    suspend fun addLineChatMessage(sendContent: String): BaseData<Any>? =
        RxHttp.get(if (app.userType == "1")  "Jokeerchat/addchatcustomers"  else   "chat/addchatcustomer").add("sendContent", sendContent)
            .toResponse<BaseData<Any>>()
            .tryAwait()

    //********************************发布 求职管理*************************************
    suspend fun allJobRecruitList(model: JobRequestListModel): AllJobResponseListModel? =
        RxHttp.postJson("recruit/manage/fullTimeList")
                .add("endAmount", model.endAmount)
                .add("endTime", model.endTime)
                .add("page", model.page)
                .add("pageSize", model.pageSize)
                .add("payRanges", model.payRanges)
                .add("positionName", model.positionName)
                .add("releaseStatus", model.releaseStatus)
                .add("startAmount", model.startAmount)
            .add("startTime", model.startTime)
            .toResponse<AllJobResponseListModel>()
            .tryAwait()

    // 兼职请求
    suspend fun getPartTimeList(model:partTimeListModel) =
        RxHttp.postJson("recruit/manage/partTimeList")
            .apply {
                // Each filter is added only when its value is non-empty. Unset filters are absent
                // from the body, not sent as empty strings.
                if (model.auditStruts != ""){ add("auditStruts",model.auditStruts) }
                if (model.endDate != ""){ add("endDate",model.endDate) }
                if (model.positionId != ""){ add("positionId",model.positionId) }
                if (model.salaryScope != ""){ add("salaryScope",model.salaryScope) }
                // A salaryUnit of "0" is also treated as unset and is not sent.
                if (model.salaryUnit != "" && model.salaryUnit!="0"){ add("salaryUnit",model.salaryUnit) }
                if (model.startDate != ""){ add("startDate",model.startDate) }
                // The jz-prefixed model fields are sent under the plain maxSalary and minSalary
                // keys.
                if (model.jzMaxSalary != ""){ add("maxSalary",model.jzMaxSalary) }
                if (model.jzMinSalary != ""){ add("minSalary",model.jzMinSalary) }
                // An isUrgent of "0" counts as unset here, whereas getPartTimeList2 sends any
                // non-empty isUrgent, "0" included.
                if (model.isUrgent != "" && model.isUrgent !="0"){ add("isUrgent",model.isUrgent) }
                if (model.recruitOffline != ""){ add("recruitOffline",model.recruitOffline) }
            }.add("pageNum",model.pageNum)
                .add("pageSize",model.pageSize)
            .toResponse<PartTimeListDataModel>()
            .tryAwait()
    // 全职列表请求
    suspend fun getPartTimeList2(model:partTimeListModel) =
        RxHttp.postJson("recruit/manage/fullTimeList")
            .apply {
                // Same omit-when-empty rule, applied to the full-time filter fields.
                if (model.auditStruts != ""){ add("auditStruts",model.auditStruts) }
                // The literal 不限 value is treated like an empty ageScope and is not sent.
                if (model.ageScope != ""  && model.ageScope != "不限"){ add("ageScope",model.ageScope) }
                if (model.positionId != ""){ add("positionId",model.positionId) }
                // An educationRequirement of "0" counts as unset.
                if (model.educationRequirement != ""  && model.educationRequirement != "0"){ add("educationRequirement",model.educationRequirement) }
                // isUrgent is sent for any non-empty value, "0" included.
                if (model.isUrgent != "" ){ add("isUrgent",model.isUrgent) }
                if (model.maxSalary != ""){ add("maxSalary",model.maxSalary) }
                if (model.minSalary != ""){ add("minSalary",model.minSalary) }
                // sexRequirement is remapped before sending: model "1" becomes 2, and any other
                // value that is neither empty nor "0" becomes 3. Example: "2" is sent as 3.
                if (model.sexRequirement != "" && model.sexRequirement != "0"){
                    if (model.sexRequirement =="1") {
                        add("sexRequirement",2)
                    }else{
                        add("sexRequirement",3)
                    }
                }
                // A workExperience of "1" counts as unset and is not sent.
                if (model.workExperience != "" && model.workExperience!= "1"){ add("workExperience",model.workExperience) }

            }.add("pageNum",model.pageNum)
                .add("pageSize",model.pageSize)
            .toResponse<PartTimeListDataRightModel>()
            .tryAwait()

    // 领取工位 - 领取详情
    suspend fun receivingJobList(recruitId:String): ReceiveJobListModel? =
        RxHttp.get("release/recruit/partJob/receiving/details/byId")
            .add("recruitId", recruitId)
            .toResponse<ReceiveJobListModel>()
            .tryAwait()

    // 取消招聘 - 详情
    suspend fun cancerJobInfo(recruitId:String): BaseData<Any> =
        getData(
            RxHttp.get("release/recruit/recruit/cancel/byId")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )

    // 取消招聘 - 取消招聘
    suspend fun cancelWorker(tOrderId:String) =
        RxHttp.get("release/recruit/recruit/cancel/worker/byId")
            .add("tOrderId", tOrderId)
            .toResponse<CodeResponseModel>()
            .tryAwait()

    // 待处理
    suspend fun toDealWith(model: ToDealWithRequestModel): ToDealWithResponseModel? =
        RxHttp.postJson("release/recruit/settled/list/new")
            .add("page", model.page).add("pageSize", model.pageSize)
            .toResponse<ToDealWithResponseModel>()
            .tryAwait()

    // 社区 - 查看发布人信息
    suspend fun sendRecruitDetail(recruitId:String): SendRecruitDetailModel? =
        RxHttp.get("release/recruit/full/details/byId")
            .add("recruitId", recruitId)
            .toResponse<SendRecruitDetailModel>()
            .tryAwait()


/**
 * Request functions for orders, settlements, resumes, chat lists, evaluations and comments.
 * Each function builds its HTTP request, sends it through a parser and returns the result.
 */

    suspend fun settlementUser(orderId: String): BaseData<Any?> {
        // Sends orderId as a query parameter and returns getData's handling of the nullable
        // BaseData<Any?>.
        val result = RxHttp.get("settlement/user")
            .add("orderId", orderId)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }


    suspend fun deleteOrder(orderId: String): BaseData<Any?> {
        // The same orderId is sent twice, under orderId and under t.
        val result = RxHttp.postJson("recruit/manage/deleteOrder")
            .add("orderId", orderId)
            .add("t", orderId)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }


    suspend fun complainOrder(orderId: String, reason: String): BaseData<Any?> {
        // Sends the order id and the free-text reason as query parameters.
        val result = RxHttp.get("release/recruit/appeal/byId")
            .add("orderId", orderId)
            .add("reason", reason)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }



    suspend fun selectWorkChat(): List<selectWorkChatdialogItemModel>? {
        // Returns the list parsed by toResponse, or null on failure.
        return RxHttp.get("chat/tells")
            .toResponse<List<selectWorkChatdialogItemModel>>()
            .tryAwait()
    }

    suspend fun chatCommunicateList(requestModel: ChatPageRequestModel): chatCommunicateListModel? {
        // page and rows come from the shared ChatPageRequestModel.
        return RxHttp.get("chat/waits")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<chatCommunicateListModel>()
            .tryAwait()
    }

    suspend fun chatCommunicateQzList(requestModel: ChatPageRequestModel): chatCommunicateQzListModel? {
        // The Jokeerchat counterpart of chatCommunicateList, parsed into its own list model.
        return RxHttp.get("Jokeerchat/call")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<chatCommunicateQzListModel>()
            .tryAwait()
    }

    suspend fun resumeJokkerQzList(requestModel: ChatPageRequestModel): ResumeJokkerQzListModel? {
        // Uses the same paging keys as the chat lists, on the resumes path.
        return RxHttp.get("resumes/resumeJokker")
            .add("page", requestModel.page)
            .add("rows", requestModel.rows)
            .toResponse<ResumeJokkerQzListModel>()
            .tryAwait()
    }


    suspend fun receiveResume(model: ReceiveResumeRequestModel): ReceiveResumeResponseModel? {

        // pageNum and pageSize are always sent.
        val rxHttp = RxHttp.get("resume/received")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)

        // recruitId is optional: when it is null or empty, the key is left out of the request.
        if (model.recruitId != null && model.recruitId != "") {
            rxHttp.add("recruitId", model.recruitId)
        }

        // A null result means the request or parsing failed.
        return rxHttp.toResponse<ReceiveResumeResponseModel>().tryAwait()

    }

    suspend fun getResumeNumber(): BaseData<Any> {
       // Unlike most paths here, this one starts with a slash. The reply goes through getData.
       return  getData(RxHttp.get("/resume/see/resume/number").toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun myCollectResume(model: CollectPageRequestModel): CollectResumeResponseModel? {

        // The paging fields are sent as page and pageSize in a JSON body.
        return  RxHttp.postJson("collection/resume/list/new")
            .add("page", model.page)
            .add("pageSize", model.pageSize)
            .toResponse<CollectResumeResponseModel>()
            .tryAwait()

    }

    suspend fun sendEvaluate(model: PushEvaluateRecruiterModel): BaseData<Any?> {
        // Sends the order id, the text, the image value and four rating fields taken from the
        // model.
        val result = RxHttp.postJson("release/recruit/addcom")
            .add("orderId", model.orderId)
            .add("content", model.content)
            .add("image", model.image)
            .add("ability_learn", model.ability_learn)
            .add("work_attitude", model.work_attitude)
            .add("work_efficiency", model.work_efficiency)
            .add("work_quality", model.work_quality)
            .toClass<BaseData<Any?>>()
            .tryAwait()
        return getData(result)
    }

    suspend fun getEvaluateUserInfo(orderId: String): getEvaluateUserInfoModel? {
        // Reads the evaluation target for one order. The nullable result is returned unchanged.
        val result = RxHttp.get("release/recruit/com")
            .add("orderId", orderId)
            .toResponse<getEvaluateUserInfoModel>()
            .tryAwait()


        return result
    }


    suspend fun receivingJobDetail(orderId: String): ReceiveJobDetaillModel? {
        // Fetches one order's detail by id. A null result means failure.
        val result = RxHttp.get("release/recruit/order/details/byId")
            .add("orderId", orderId)
            .toResponse<ReceiveJobDetaillModel>()
            .tryAwait()


        return result
    }


    suspend fun commentOnMyList(model: CommentRequestModel): CommentMeResponseModel? {
        // pageNum and pageSize come from CommentRequestModel, which myCommentsList reads the same
        // way.
        val result = RxHttp.get("comment/commentOnMy")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)
            .toResponse<CommentMeResponseModel>()
            .tryAwait()


        return result
    }


    suspend fun commentOnMyDetails(comment_id: String): CommentMeDetailResponseModel? {
        // comment_id is sent as given, and the detail model is returned, or null.
        val result = RxHttp.get("comment/commentOnMyDetails")
            .add("comment_id", comment_id)
            .toResponse<CommentMeDetailResponseModel>()
            .tryAwait()


        return result
    }


    suspend fun myCommentsList(model: CommentRequestModel): MyCommentResponseModel? {
        // Same paging as commentOnMyList, on the myComments path.
        val result = RxHttp.get("comment/myComments")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)
            .toResponse<MyCommentResponseModel>()
            .tryAwait()


        return result
    }


    suspend fun myCommentsDetails(comment_id: String): MyCommentDetailResponseModel? {
        // Mirror of commentOnMyDetails for the user's own comments.
        val result = RxHttp.get("comment/myCommentsDetails")
            .add("comment_id", comment_id)
            .toResponse<MyCommentDetailResponseModel>()
            .tryAwait()


        return result
    }



    suspend fun getUserZi(): List<accountManagementModel>? {
        // Returns the sub-account list, or null on failure.
        return RxHttp.get("set/selectZi")
            .toResponse<List<accountManagementModel>>()
            .tryAwait()
    }

    /**
     * 收藏
     */
    suspend fun collectResume(
        resumeId: String,
        type: String
    ): CollectStatusModel? {
        // Sends resumeId and type as query parameters and returns the parsed CollectStatusModel.
        return RxHttp.get("collection/saves")
            .add("resumeId", resumeId)
            .add("type", type)
            .toResponse<CollectStatusModel>()
            .tryAwait()
    }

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
            // User coordinates are added only when app.latitude is not exactly 0.0. Longitude is
            // not checked on its own, so both are sent or neither is.
            if (app.latitude != 0.0) add("userLatitude", app.latitude).add(
                "userLongitude",
                app.longitude
            )
        }.toResponse<HomeRecruitDetailModel>().tryAwait()

    //招聘信息详情
    suspend fun homeZpRecruitDetail(recruitId: String): HomeRecruitDetailModel? =
        RxHttp.postJson("recruitHome/recruitDetail").add("recruitId", recruitId).apply {
            // Same coordinate rule as homeRecruitDetail, but sent as a JSON POST to the
            // recruitHome path.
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




    /**
     * Sends the four fields unchanged in a JSON body and returns getData's result.
     */
    suspend fun updateOrderStatusQz(
        order_id: String,
        recruit_id: String,
        new_trade_status: String,
        operation_ecord: String,
    ): BaseData<Any> {
        // tryAwait makes a failed request reach getData as null.
        return getData(
            RxHttp.postJson("jobHuntOrder/jobHuntUpdateOrder")
                .add("order_id", order_id)
                .add("new_trade_status", new_trade_status)
                .add("operation_ecord", operation_ecord)
                .add("recruit_id", recruit_id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    suspend fun toOrderDetail(orderId: String): ToOrderDetailModel? {
        // Fetches one job-hunt order by id. A null result means failure.
        return RxHttp.get("jobHuntOrder/jobHuntOrderDetail")
            .add("orderId", orderId)
            .toResponse<ToOrderDetailModel>()
            .tryAwait()
    }


    suspend fun getCommentQzUserInfo(orderId: String): CommentQzGwInfoModel? {
        // Reads the data needed before commenting on an order. Compare sendCommentQz, which posts
        // the comment itself.
        return RxHttp.get("jobHuntOrder/jobHuntCommentDetail")
            .add("orderId", orderId)
            .toResponse<CommentQzGwInfoModel>()
            .tryAwait()
    }

    suspend fun sendCommentQz(model: PushEvaluateQzModel): BaseData<Any> {
        // Sends three rating fields, the text and the image value, plus the ids of the posting and
        // the order.
        return getData(
            RxHttp.postJson("jobHuntOrder/jobHuntComment")
                .add("accurate_information", model.accurate_information)
                .add("hospitality", model.hospitality)
                .add("settlement_speed", model.settlement_speed)
                .add("content", model.content)
                .add("image", model.image)
                .add("recruit_id", model.recruit_id)
                .add("order_id", model.order_id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    suspend fun updatePhoneQz(phone: String, code: String): BaseData<Any> {
        // Sends the new phone with its verification code. The reply goes through getData.
        return getData(
            RxHttp.postJson("setting/hunt/updatePhone")
                .add("phone", phone)
                .add("code", code)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun updatePassWordQz(
        originalPassword: String,
        newPassword: String,
        affirmPassword: String,
    ): BaseData<Any> {
        // All three password strings are sent unchanged. This function does not compare
        // newPassword with affirmPassword.
        return getData(
            RxHttp.postJson("setting/updatePassWord")
                .add("originalPassword", originalPassword)
                .add("newPassword", newPassword)
                .add("affirmPassword", affirmPassword)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun updatePersonalQz(model: EditUserInfoRuqestModel): BaseData<Any> {
        // Model fields are sent under different keys: street as town, userHeadPortrait as
        // headPortrait and userName as realName.
        return getData(
            RxHttp.postJson("setting/hunt/updatePersonal")
                .apply {
                    // Inside apply, each add changes the same builder, so the statements need no
                    // chaining.
                    add("addressDetail", model.addressDetail)
                    add("birthDate", model.birthDate)
                    add("city", model.city)
                    add("district", model.district)
                    add("email", model.email)
                    add("town", model.street)
                    add("headPortrait", model.userHeadPortrait)
                    add("jobWorkTime", model.jobWorkTime)
                    add("province", model.province)
                    add("realName", model.userName)
                    add("sex", model.sex)
                }
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    suspend fun getSelectmen(id: String): BaseData<Any> {
        // Requests the same path as getSelectmen2 and getSelectrecruitment. This variant returns
        // loose BaseData through getData and tryAwait.
        return getData(
            RxHttp.get("/release/recruit/selectrecruitment")
                .add("recruitId", id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun getSelectmen2(id: String): payOrderModel {
        // Same request as getSelectmen, but parsed into payOrderModel with await, so failures
        // throw.
        return RxHttp.get("/release/recruit/selectrecruitment")
            .add("recruitId", id)
            .toResponse<payOrderModel>()
            .await()
    }

    /**
     * The return type is inferred from getData's result for the nullable BaseData.
     */
    suspend fun isResumeNull() = getData(
        RxHttp.get("chat/isResumeNull")
            .toClass<BaseData<Any>>()
            .tryAwait()
    )

    suspend fun switchJs(userNowJs: String): BaseData<Any> {
        // Sends the chosen userNowJs value as a query parameter and returns getData's result.
        return getData(
            RxHttp.get("user/new/update/now/js")
                .add("userNowJs", userNowJs)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }



    suspend fun switchResume(type: Int, open: Int): BaseData<Any> {
        // type is sent as resumeType and open as is_open.
        return getData(RxHttp.get("tResume/switchResume")
            .add("resumeType", type)
            .add("is_open", open)
            .toClass<BaseData<Any>>()
            .tryAwait()
        )
    }
    suspend fun information(): BaseData<Any> {
        // A GET with no parameters. The reply goes through getData.
        return getData(RxHttp.get("tResume/information")
            .toClass<BaseData<Any>>()
            .tryAwait()
        )
    }
    //获取简历
    suspend fun getResume(): BaseData<Any> {
        // Reads the current user's resume as loose BaseData.
        return getData(RxHttp.get("tResume/myResume")
            .toClass<BaseData<Any>>()
            .tryAwait()
        )
    }
    /**
     * 获取分享信息
     * @return ShareInfoModel
     */
    suspend fun shareInfo(): ShareInfoModel? {
        // Returns the parsed count data, or null when the request fails.
        return RxHttp.get("tInvite/queryCount")
            .toResponse<ShareInfoModel>()
            .tryAwait()
    }
    /**
     * 获取问题列表
     * @return List<AnswerModel>
     */
    suspend fun queryQuest(): List<AnswerModel>? {
        // Returns the question list for addTeamWork, or null on failure.
        return RxHttp.get("tTeamwork/queryQuest")
            .toResponse<List<AnswerModel>>()
            .tryAwait()
    }
    //立即参加组团
    suspend fun addTeamWork(model: AnswerQuestModel): BaseData<Any> {
        // Most fields are copied from the model under their own names. questDetail is turned into
        // a JSON string by GsonUtils and sent as one string value, not as a nested object.
        return getData(RxHttp.postJson("tTeamwork/addTeamWork")
            .add("user_name",model.user_name)
            .add("age",model.age)
            .add("sex",model.sex)
            .add("current_address",model.current_address)
            .add("identity",model.identity)
            .add("identity_card_number",model.identity_card_number)
            .add("user_phone",model.user_phone)
            .add("postcode",model.postcode)
            .add("email",model.email)
            .add("town_list",model.town_list)
            .add("address_detail",model.address_detail)
            .add("job_detail",model.job_detail)
            .add("user_source",model.user_source)
            .add("questDetail",GsonUtils.toJson(model.questDetail))
            .toClass<BaseData<Any>>().tryAwait()
        )
    }
    //是否已经组团过
    suspend fun judgeTeamWork(): BaseData<Any> {
        // A GET with no parameters whose answer is read from the BaseData returned by getData.
        return getData(RxHttp.get("tTeamwork/judgeTeamWork")
            .toClass<BaseData<Any>>().tryAwait()
        )
    }
    //根据手机号查询被邀请人
    suspend fun selectByphone(phone: String): tUser {
        // Looks up a user by phone. Because it ends in await, failures throw and the result is a
        // non-null tUser.
        return RxHttp.get("release/recruit/select/user/byPhone")
            .add("phone", phone)
            .toResponse<tUser>()
            .await()
    }
    //我的团队
    suspend fun getMyTeam(): myTeamModel {
        // Parses team statistics, and throws on failure.
        return RxHttp.get("tTeam/myTeamStatistics")
            .toResponse<myTeamModel>()
            .await()
    }

    //团队成员
    suspend fun getMyTeamDetailModel(page: Int): managementModel {
        // The page size is fixed at 5, and only the page number comes from the caller.
        return RxHttp.get("tTeam/teamDetails")
            .add("pageSize", 5)
            .add("pageNum", page)
            .toResponse<managementModel>()
            .await()
    }
    //报团
    suspend fun queryTeamWorkDetail(): teamWorkDetailModel {
        // Throws on failure, because it ends in await.
        return RxHttp.get("tTeamwork/queryTeamWorkDetail")
            .toResponse<teamWorkDetailModel>()
            .await()
    }
    /*
        memberRuleId: 会员id
        isAutoRenew 是否自动续费
        type 支付类型
        password 为空时不提交
     */
    suspend fun openUser(memberRuleId: String, type: Int, price: String, isAutoRenew: Int,password:String = ""): BaseData<Any> {
        // isAppletPay is fixed at 2, and price is sent as money.
        return getData(RxHttp.postJson("tMember/openMember")
            .add("isAppletPay", 2)
            .add("isAutoRenew",isAutoRenew)
            .add("memberRuleId", memberRuleId)
            .add("money", price)
            .add("type",type).let {
                // let returns the builder from both branches, so toClass follows whether or not
                // the password was added.
                if (password != ""){
                    it.add("password",password)
                }else{
                    it
                }
            }
            .toClass<BaseData<Any>>()
            .await()
        )
    }
    /**
     *  卡密购买
     *  buyingId   商品id
     *  type   支付类型
     */
    suspend fun cardPay(buyingId: String, type: Int,password:String = ""): BaseData<Any> {
        // port is taken from app.userType. The password key here is payPassword, whereas openUser
        // sends it as password.
        return getData(RxHttp.postJson("cardCurrency/recharge")
            .add("isAppletPay", 2)
            .add("port", app.userType)
            .add("buyingId", buyingId)
            .add("type",type).let {
                // A non-empty password is added under payPassword; an empty one leaves the key
                // out.
                if (password != ""){
                    it.add("payPassword",password)
                }else{
                    it
                }
            }
            .toClass<BaseData<Any>>()
            .await()
        )
    }
    suspend fun getPriceList(): List<PriceModel> {
        // Returns the price list, and throws on failure.
        return RxHttp.get("tMember/queryAmount")
            .toResponse<List<PriceModel>>()
            .await()
    }

    //获取会员
    suspend fun getUserMember(): tUserMember {
        // The same tMember/queryOpenOrNot path as qzIsMember, parsed here into tUserMember.
        return RxHttp.get("tMember/queryOpenOrNot")
            .toResponse<tUserMember>()
            .await()
    }






    //查询会员收益
    suspend fun getProfit():userMembersModel{
        // The path starts with a slash. The reply is parsed into userMembersModel, and failures
        // throw.
        return RxHttp.get("/tMember/memberProfit")
            .toResponse<userMembersModel>().await()
    }


    //会员特权解约
    suspend fun closeMember(memberNumber:String): BaseData<Any> {
        // closeMember requests tMember/closeRenew, while closeYh requests tMember/closeMember.
        // Each name maps to the other path segment.
        return getData(RxHttp.get("tMember/closeRenew")
            .add("memberNumber",memberNumber)
            .toClass<BaseData<Any>>().await())
    }

    //特惠招聘解约
    suspend fun closeYh(memberNumber:String): BaseData<Any> {
        // Sends the member number to tMember/closeMember and throws on failure.
        return getData(RxHttp.get("tMember/closeMember")
            .add("memberNumber",memberNumber)
            .toClass<BaseData<Any>>().await())
    }

    //分享积分
    suspend fun shareNumAdd(): BaseData<Any> {
        // A GET with no parameters. await makes failures throw before getData runs.
        return getData(RxHttp.get("member/share/numAdd")
            .toClass<BaseData<Any>>().await())
    }

    //申请提现
    suspend fun getWithdrawal(): BaseData<Any> {
        // A JSON POST with an empty body. Failures throw.
        return getData(RxHttp.postJson("member/withdrawal")
            .toClass<BaseData<Any>>().await())
    }



    //查询是否开通招聘
    suspend fun memberNot():queryProfitModel{
        // Parsed into queryProfitModel, the same model queryProfit returns.
        return RxHttp.get("recruitment/queryOpenOrNot")
            .toResponse<queryProfitModel>().await()
    }

    //查询价格
    suspend fun memberAmount():openUserPriceModel{
        // Returns the parsed price model, and throws on failure.
        return RxHttp.get("recruitment/queryAmount")
            .toResponse<openUserPriceModel>().await()
    }

    //开通招聘
    suspend fun memberOpen(ruleId:String,type:Int,isAutoRenew:Int,content:String,couponId:String):BaseData<Any>{
        // content is sent as payPassword. couponId is always sent, even when empty.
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
        // pageNum defaults to 1, and the page size is fixed at 30.
        return RxHttp.postJson("recruitment/getProfitNew")
            .add("pageNum",pageNum)
            .add("pageSize",30)
            .toResponse<queryProfitModel>().await()
    }

    //招聘关闭
    suspend fun recruitClose():BaseData<Any> {
        // A GET with no parameters. Failures throw.
        return getData(RxHttp.get("recruitment/close")
            .toClass<BaseData<Any>>().await())
    }


    //刷新日期
    suspend fun getSelectrecruitment():pullPriceModel{
        // recruitId comes from app.payId, so that value must be set before calling.
        return RxHttp.get("/release/recruit/selectrecruitment")
            .add("recruitId",app.payId)
            .toResponse<pullPriceModel>().await()
    }

    //查询指定id简历
    suspend fun getResumeDetails(resumeId: String): ResumeDetailsModel {
        // The same resume/my path as getMyHomeResume, but parsed into ResumeDetailsModel with
        // await.
        return RxHttp.get("resume/my")
            .add("resumeId", resumeId)
            .toResponse<ResumeDetailsModel>().await()
    }

    suspend fun nowOrder(id:String): nowOrderModel {
        // Sends the id and throws on failure.
        return RxHttp.get("tax/NowOrder")
            .add("id", id)
            .toResponse<nowOrderModel>().await()
    }

    suspend fun putInsetapplytemporaryjob(id: String,userPhone: String,wxName: String): BaseData<Any> {
        // Same path as acceptJob, but the id is an added parameter. Coordinates are always sent,
        // even when they are 0.0.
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
                // userPhone is added only when non-empty.
                if (userPhone!=""){
                    add("userPhone",userPhone)
                }
                // wxName is added only when non-empty.
                if (wxName!=""){
                    add("wxName",wxName)
                }

            }.toClass<BaseData<Any>>().tryAwait())
    }



    //第三方登录
    suspend fun thirdIdLogin(thirdId:String, type:Int) = getOkData(RxHttp.get("third/login/thirdIdLogin")
        .add("thirdId", thirdId)
        .add("type", type)
        .toStr()
        .await())

    //第三方登录绑定数据
    suspend fun thirdIdBindPhone(thirdId:String, type:Int, phone: String, verificationCode: String) = getOkData(RxHttp.get("third/login/thirdIdBindPhone")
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
    suspend fun wxorzfb() = getOkData(RxHttp.get("third/login/wxorzfb")
        .toStr()
        .await())

    /**
     * The text reply is passed to getOkData. Because it ends in await, failures throw first.
     */
    suspend fun wxRecruitment() = getOkData(RxHttp.get("third/login/wxRecruitment")
        .toStr()
        .await())

    //续费
    suspend fun closeRenew(memberNumber: String) = getData(RxHttp.get("recruitment/closeRenew")
        .add("memberNumber", memberNumber)
        .toClass<BaseData<Any>>()
        .tryAwait())

    //第三方登录
    suspend fun thirdLogin(code: String, type: Int): ThirdLoginModel {
        // registerSource is fixed at "1" and the path is always job-prefixed. Failures throw.
        return RxHttp.postJson("job/user/new/thirdAuthLogin")
            .add("code", code)
            .add("type", type)
            .add("registerSource", "1")
            .toResponse<ThirdLoginModel>()
            .await()
    }

    //第三方登录绑定数据
    suspend fun thirdBindPhone(openId: String, phone: String, smsCode: String, type: Int, nickName: String) : ThirdLoginModel{
        // Sends all five values and parses the same ThirdLoginModel that thirdLogin returns.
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
        // The same path as getUserMember, parsed into qzMemberModel, and throws on failure.
        return RxHttp.get("tMember/queryOpenOrNot")
            .toResponse<qzMemberModel>()
            .await()
    }

    //获取未读im数量
    suspend fun getChatCount() : ChatNumModel{
        // Returns the unread count model, and throws on failure.
        return RxHttp.get("chat/chatCount")
            .toResponse<ChatNumModel>()
            .await()
    }

    //检查更新
    suspend fun upApp(): appCode {
        // Returns the parsed version info. await makes failures throw.
        return RxHttp.get("edition/versionAndroid/new")
            .toResponse<appCode>()
            .await()
    }

// Suspend requests for WeChat config, region, phone info and coupon operations,
// each building an RxHttp request and awaiting its parsed result.
    //获取公众号信息
    suspend fun getWxConfig(userJs: String): BaseData<Any> {
        // Calls getOkData in its extension form on the text reply, and failures throw.
        return RxHttp.get("third/login/getWxConfig")
            .add("userJs",userJs)
            .toStr().await()
            .getOkData()
    }
    //上传收货地址
    suspend fun upUserRegion(harvestLocation: String): BaseData<Any> {
        // Posts the location string and hands the reply to getData.
        return RxHttp.postJson("user/new/upUserRegion").add("harvestLocation",harvestLocation).toClass<BaseData<Any>>(
        ).tryAwait().getData()
    }

    suspend fun updatePhoneInfo(): BaseData<Any> {
        // phoneType is computed by PhoneInfoUtils when called, and loginSource is fixed at "1".
        return RxHttp.postJson("job/user/new/phoneType")
            .add("phoneType", PhoneInfoUtils.getPhoneInfo())
            .add("loginSource", "1")
            .toClass<BaseData<Any>>().tryAwait().getData()
    }
    //领取优惠券包列表
    suspend fun getCouponList(page: Int, pageSize: Int): GetCouponListModel? {
        // page and pageSize are sent as query parameters.
        return RxHttp.get("coupon/boss/selectDiscountsRule")
            .add("page",page)
            .add("pageSize",pageSize)
            .toResponse<GetCouponListModel>().tryAwait()
    }
    //获取优惠券包价格
    suspend fun getCouponPrice(id: String): GetCouponPriceModel? {
        // Looks up the price of one package by id, or returns null.
        return RxHttp.get("coupon/boss/gainDiscountsRule")
            .add("id",id)
            .toResponse<GetCouponPriceModel>().tryAwait()
    }
    //获取优惠券包类型
    suspend fun getTypeCoupon(
        isUse: String,
        page: Int,
        pageSize: Int
    ): CouponPackageListModel? {
        // isUse is sent as given together with the paging values.
        return RxHttp.get("coupon/boss/user")
            .add("isUse", isUse)
            .add("page", page)
            .add("pageSize", pageSize)
            .toResponse<CouponPackageListModel>().tryAwait()
    }
      //领取优惠券包
    suspend fun getCouponId(id: String): BaseData<Any> {
        // Sends the package id and passes the reply through getData.
        return RxHttp.get("coupon/boss/drawDiscountsRule")
            .add("id",id)
            .toClass<BaseData<Any>>().tryAwait().getData()
    }
    //获取优惠金额
    suspend fun getDiscountsData(amount: String, id: String): BaseData<Any> {
        // Sends the amount and coupon id and returns getData's result.
        return RxHttp.get("coupon/boss/discounts")
            .add("amount",amount)
            .add("id",id)
            .toClass<BaseData<Any>>().tryAwait().getData()
    }
    //查询用户优惠券
    suspend fun queryUserCoupon(amount: String, type: Int):couponsModel? {
        // amount is sent as a string and type under use_type.
        return RxHttp.get("coupon/boss/queryUserCoupon")
            .add("amount",amount)
            .add("use_type",type)
            .toResponse<couponsModel>().tryAwait()
    }
    //查询用户优惠券
    suspend fun queryUserCoupon2(amount: String, type: Int):couponsModel? {
        // Sends the same request and parsing as queryUserCoupon.
        return RxHttp.get("coupon/boss/queryUserCoupon")
            .add("amount",amount)
            .add("use_type",type)
            .toResponse<couponsModel>().tryAwait()
    }

    suspend fun getCouponNum():CouponNumModel? {
        // A GET with no parameters.
        return RxHttp.get("coupon/boss/userNumber")
            .toResponse<CouponNumModel>().tryAwait()
    }

    suspend fun pushQueryMoney(model: PushQueryMoneyRequestModel): PushQueryMoneyResponseModel? {
        // addAll receives the Gson JSON of the whole model, so the model's field names become the
        // body keys.
        return RxHttp.postJson("tRecruit/queryAmount")
            .addAll(GsonUtils.toJson(model))
            .toResponse<PushQueryMoneyResponseModel>().tryAwait()
    }


    suspend fun recruitMemberRetrun(
        recruitId: String,
    ) : BaseData<Any> {
        // Sends recruitId as a query parameter and hands the reply to getData.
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
        // channelType is fixed at "2", and the wallet password goes under walletPassword.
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
        // applyList is the list itself, added as one nested body value. The password goes under
        // payPassword here, not walletPassword as in pushPayOrder.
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
        // channelType "2" is fixed, and payAmount is passed through as a string.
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

        ) : PushCommitResponseModel? {

            // Parsed with toClass, not toResponse, into PushCommitResponseModel. A null result
            // means failure.
            return RxHttp.postJson("tRecruit/recruitRelease")
                .addAll(GsonUtils.toJson(model))
                .toClass<PushCommitResponseModel>().tryAwait()


    }


    ///删除招投标信息
    suspend fun pushDeleteRecruit(recruitId:String) : BaseData<Any> {
        // recruitId is sent both in the query string and in the JSON body.
        return getData(
            RxHttp.postJson("recruit/manage/deleteRecruit?recruitId=$recruitId")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }

    ///取消招投标信息
    suspend fun pushCancelRecruit(recruitId:String) : BaseData<Any>{
        // The same double placement of recruitId as pushDeleteRecruit.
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
        // Sends the amount under fillingMoney, with no channelType, unlike addMoneyOnLine.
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
        // recruitId appears in both the query string and the body.
        return getData(
            RxHttp.postJson("tRecruit/takeDownRecruit?recruitId=$recruitId")
                .add("recruitId", recruitId)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }






    /**
     * 获取用户协议签署情况
     * @param townId
     * @return
     */
    suspend fun isContract(townId: String?): BaseData<Any?>? {
        // The nullable townId is sent under the key townList.
        return getData(
            RxHttp.postJson("tTeamwork/isContract")
                .add("townList", townId)
                .toClass<BaseData<Any?>>().tryAwait())
    }

    suspend fun agreeEnroll(isConsent: String?, orderId: String?, userBossPhone: String?, wxBossName: String?):BaseData<Any?>? {
        // isConsent and orderId are always sent.
        val param = RxHttp.get("tRecruit/isConsent")
            .add("isConsent", isConsent)
            .add("orderId", orderId)
        // userBossPhone is sent only when isConsent is exactly "1".
        if (isConsent == "1") {
            param.add("userBossPhone", userBossPhone)
        }
        // The check excludes only the empty string, so a null wxBossName still passes it.
        if (wxBossName != "") {
            param.add("wxBossName", wxBossName)
        }
        return getData(param.toClass<BaseData<Any?>>()
            .tryAwait())
    }

    suspend fun recruitDetail(recruitId: String?): PushOrderDetailModel? {
        // recruitId is placed in the query string and in the body.
        return RxHttp.postJson("tRecruit/recruitDetail?recruitId=$recruitId")
            .add("recruitId", recruitId).toResponse<PushOrderDetailModel>().tryAwait()
    }

    suspend fun jobHuntOverview(): jobHuntOverviewModel? {
        // An absolute URL replaces the default base for this request.
        return RxHttp.get("https://www.api-host.example/app/jobHuntOrder/jobHuntOverview")
            .toResponse<jobHuntOverviewModel>().tryAwait()
    }

    suspend fun financeManage(): FinalManageResponseModel? {
        // A GET with no parameters, parsed into FinalManageResponseModel.
        return RxHttp.get("job/user/new/finance/Supervise")
            .toResponse<FinalManageResponseModel>().tryAwait()
    }

    suspend fun qzCommentDetails(orderId: String?): QzOrderEvaluateModel? {
        // Sends the nullable order id and returns the parsed evaluation, or null.
        return RxHttp.get("jobHuntOrder/commentDetails")
            .add("orderId", orderId)
            .toResponse<QzOrderEvaluateModel>().tryAwait()
    }

    suspend fun qzJobHuntSum(): Int? {
        // The payload is parsed straight to an Int, and null means failure.
        return RxHttp.get("jobHuntOrder/jobHuntSum").toResponse<Int>(
        ).tryAwait()
    }

    suspend fun selectFull(): MutableList<positionModel?>? {
        // Returns a mutable list whose items may be null.
        return RxHttp.get("release/recruit/selectFull").toResponse<MutableList<positionModel?>>(
        ).tryAwait()
    }

    suspend fun partTimeList(): MutableList<positionModel?>? {
        // Sends the same selectFull path and parsing as selectFull.
        return RxHttp.get("release/recruit/selectFull").toResponse<MutableList<positionModel?>>(
        ).tryAwait()
    }

    suspend fun getOrderList(model: CollectQzPageRequestModel): OrderListModel? {
        // Paging values and app coordinates are always sent.
        val response = RxHttp.postJson("jobHuntOrder/jobHuntOrderListNew")
            .add("pageNum", model.pageNum)
            .add("pageSize", model.pageSize)
            .add("latitude", app.latitude)
            .add("longitude", app.longitude)
        // tradeStatus is left out when it is empty or "0".
        if (model.tradeStatus != "" && model.tradeStatus != "0") {
            response.add("tradeStatus", model.tradeStatus)
        }
        // The date bounds are each added only when non-empty.
        if (model.endDate != "") {
            response.add("endDate", model.endDate)
        }
        if (model.startDate != "") {
            response.add("startDate", model.startDate)
        }
        return response.toResponse<OrderListModel>().tryAwait()
    }

    suspend fun getpartTimeDetail(orderId: String?): applyDetailsModel? {
        // Sends the nullable orderId and parses applyDetailsModel.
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
        // An absolute URL with recruitId as the only parameter.
        return RxHttp.get("https://www.api-host.example/app/recruit/manage/partTime/orderList")
            .add("recruitId", recruitId).toResponse<singleModel>().tryAwait()
    }

    /**
     * 该接口公用接口
     */
    suspend fun shareCommonUrl(): CommonShareUrlModel? {
        // An absolute URL with no parameters.
        return RxHttp.get("https://www.api-host.example/app/agreement/agreementRetrun").toResponse<CommonShareUrlModel>(
        )
            .tryAwait()
    }

    /**
     * 兼职申请列表当前数量接口
     */
    suspend fun getAllCount(): allCountModel? {
        // Returns the counts, or null on failure.
        return RxHttp.get("recruit/manage/allCount").toResponse<allCountModel>().tryAwait()
    }

    /**
     * 查看意向
     */
    suspend fun getSelectApplyList(recruitId: String?): selectApplyListModel? {
        // Sends the nullable recruitId as a query parameter.
        return RxHttp.get("tRecruit/selectApplyList")
            .add("recruitId", recruitId).toResponse<selectApplyListModel>().tryAwait()
    }

    suspend fun suggestResume(pageNum: Int, pageSize: Int, recruitId: String?): SuggestResumeModel? {
        // Paging plus recruitId are sent as query parameters.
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
        // The paging values are sent under page and size.
        val response = RxHttp.get("tInvoice/selectInvoiceOrder")
            .add("page", pageNum)
            .add("size", pageSize)
        // A start day D is sent as "D 00:00:00" and an end day as "D 23:59:59", so both boundary
        // days are fully included.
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
        // The serialized model's fields are merged into the body. The reply goes through getData.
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
        // page and size are always sent.
        val response = RxHttp.get("tInvoice/selectInvoiceRecord")
            .add("page", pageNum)
            .add("size", pageSize)
            
        // An invoiceType of "0" leaves the key out.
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
        // Sends paging values and the nullable id.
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
        // The model is flattened into the body through Gson JSON.
        val response = RxHttp.postJson("tInvoice/selectUserSite")
            .addAll(GsonUtils.toJson(model))

        return response.toResponse<InvoiceInfoResponseModel>().tryAwait()
    }

    /**
     * 查看开票订单详情
     */
    suspend fun invoiceDetail(id: String?): InvoiceDetailModel? {
        // Sends the record id and parses its detail.
        return RxHttp.get("tInvoice/selectInvoiceRecord/particulars").add("id", id).toResponse<InvoiceDetailModel>(
        ).tryAwait()
    }

    suspend fun payTeamWork(model: ruPayModel): BaseData<Any> {
        // Fields are copied from ruPayModel under their own names. Failures throw.
        return getData(
            RxHttp.postJson("tTeamwork/payTeamWork")
                .add("channelType", model.channelType)
                .add("payAmount", model.payAmount)
                .add("payType", model.payType)
                .add("teamWorkId", model.teamWorkId)
                .add("walletPassword", model.walletPassword).toClass<BaseData<Any>>().await())

    }

    suspend fun queryEntryFee(): BaseData<Any> {
        // A GET with no parameters. await makes failures throw.
        return getData(
            RxHttp.get("tTeamwork/queryEntryFee")
                .toClass<BaseData<Any>>().await())

    }

    suspend fun platformPay(recruitId:String):PlatFormPayModel? {
        // Sends recruitId and returns PlatFormPayModel, or null.
        return RxHttp.get("recruit/manage/platform")
            .add("recruitId", recruitId)
            .toResponse<PlatFormPayModel>().tryAwait()
    }

    suspend fun platformCalculate(bean: List<PlatFormPriceRequestModel.OrderBean>):Double? {
        // postJsonArray makes the body a JSON array built from the list. The reply is parsed as a
        // Double, the same OrderBean type platformSettle takes.
        return RxHttp.postJsonArray("recruit/manage/calculate")
            .addAll(bean)
            .toResponse<Double>().tryAwait()
    }

    suspend fun getSeeResume():BaseData<Any>{
        // A JSON POST with no fields. Failures throw.
        return getData(RxHttp.postJson("resume/see/resume").toClass<BaseData<Any>>().await())
    }

    suspend fun getDistrictsByCityCode(cityCode:String): AllAreaModel? {
        // Sends the city code and parses the district list.
        return RxHttp.postJson("rests/getDistrictsByCityCode")
            .add("cityCode", cityCode)
            .toResponse<AllAreaModel>().tryAwait()
    }

    suspend fun commodityExchange(activityId: String,goodsId:String):BaseData<Any>{
        // activityId is always sent. Failures throw before getData.
        return getData(
        RxHttp.postJson("activity/commodityExchange")
            .add("activityId",activityId)
            .apply {
                // goodsId is added only when non-empty.
                if (goodsId!="") add("goodsId",goodsId)
            }
        .toClass<BaseData<Any>>().await())
    }

    suspend fun recordActivities(latitude: String, longitude: String):ShareHelpModel? {
        // The coordinates come from the caller as strings, not from app.
        return RxHttp.postJson("activity/recordActivities")
            .add("latitude", latitude)
            .add("longitude", longitude)
            .toResponse<ShareHelpModel>().tryAwait()
    }


    suspend fun activityApply(userLatitude:String,userLongitude:String):BaseData<Any> {
        // Sends the caller's coordinates and passes the reply through getData.
        return getData(RxHttp.postJson("hActivityApply/activityApply")
            .add("userLatitude",userLatitude)
            .add("userLongitude",userLongitude)
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun addShareRecord(applyId:String,shareType: String):BaseData<Any> {
        // Sends applyId and shareType, and throws on failure.
        return getData(RxHttp.postJson("activity/addShareRecord")
            .add("applyId",applyId)
            .add("shareType",shareType)
            .toClass<BaseData<Any>>().await())
    }

    suspend fun rewardRecordList(page:Int,applyId:String,activityId: String): obtainModdel? {
        // The page size is fixed at 20.
        return RxHttp.postJson("activity/rewardRecord")
            .add("page",page)
            .add("size",20)
            .add("applyId",applyId)
            .add("activityId",activityId)
            .toResponse<obtainModdel>().tryAwait()
    }
    suspend fun exchangeRecordList(page:Int,applyId:String,activityId: String): exchangeModel? {
        // Same paging and ids as rewardRecordList, on the exchangeRecord path.
        return RxHttp.postJson("activity/exchangeRecord")
            .add("page",page)
            .add("size",20)
            .add("applyId",applyId)
            .add("activityId",activityId)
            .toResponse<exchangeModel>().tryAwait()
    }
    suspend fun shareRecordsList(page:Int,activityId: String,applyId:String): shareModel? {
        // The parameter order here is activityId then applyId, the reverse of the other two record
        // lists.
        return RxHttp.postJson("activity/shareRecords")
            .add("page",page)
            .add("size",20)
            .add("activityId",activityId)
            .add("applyId",applyId)
            .toResponse<shareModel>().tryAwait()
    }


    suspend fun activityQueryIsOpen():ActivityStatusModel? {
        // The body always carries a latitude and a longitude.
        return RxHttp.postJson("activity/queryIsOpen")
            .apply {
                // An app.latitude of exactly 0.0 counts as no location, the same test
                // homeRecruitDetail uses.
                if (app.latitude==0.0){
                    // No location known yet: send fixed fallback coordinates
                    add("latitude", 30.742682)
                    add("longitude", 120.828825)
                }else{
                    // Otherwise both of app's current coordinates are sent.
                    add("latitude",app.latitude)
                    add("longitude",app.longitude)
                }
            }
            .toResponse<ActivityStatusModel>().tryAwait()
    }
    suspend fun withdrawalPage():WithDrawalPageModel?{
        // A GET with no parameters.
        return RxHttp.get("user/new/withdrawalPage")
            .toResponse<WithDrawalPageModel>().tryAwait()
    }
    suspend fun reportDetail(complaintId:String):ReportDetailModel?{
        // complaintId is the only field sent.
        return RxHttp.postJson("rests/details")
            .apply {
                add("complaintId",complaintId)
            }
            .toResponse<ReportDetailModel>().tryAwait()
    }
    suspend fun reportDetailList(page:Int,size:Int):MyReportListModel?{
        // port comes from app.userType, and page and size come from the caller.
        return RxHttp.postJson("rests/complaint")
            .apply {
                add("port",app.userType)
                add("page",page)
                add("size",size)
            }
            .toResponse<MyReportListModel>().tryAwait()
    }



    /**
     * 礼品身份证 兑换券中心
     * @param page Int
     * @param size Int
     * @return CardCenterListModel，请求失败时为 null
     */
    suspend fun voucherCenter(page: Int,size: Int): CardCenterListModel? {
        // port comes from app.userType. A null result means failure.
        return RxHttp.postJson("cardCurrency/voucherCenter")
            .add("port",app.userType)
            .add("page",page)
            .add("size",size)
            .toResponse<CardCenterListModel>().tryAwait()
    }

    /**
     * 礼品身份证 已兑换券列表
     * @param page Int
     * @param size Int
     * @return CardCoinListModel，请求失败时为 null
     */
    suspend fun cardCoinList(page: Int,size: Int): CardCoinListModel? {
        // Same port and paging as voucherCenter, on the record path.
        return RxHttp.postJson("cardCurrency/record")
            .add("port",app.userType)
            .add("page",page)
            .add("size",size)
            .toResponse<CardCoinListModel>().tryAwait()
    }

    /**
     * 我的礼品 领取记录
     * @param applyId String
     * @param page Int
     * @param size Int
     * @return ShareGetListModel，请求失败时为 null
     */
    suspend fun rewardRecordTwo(applyId: String?,page: Int,size: Int): ShareGetListModel? {
        // Sends the nullable applyId with paging values.
        return RxHttp.postJson("novice/activity/rewardRecord")
            .add("applyId",applyId)
            .add("page",page)
            .add("size",size)
            .toResponse<ShareGetListModel>().tryAwait()
    }

    /**
     * 绑卡条数查询
     * @param linkId String
     * @param shoppingType Int
     * @return queryCardCoinModel，请求失败时为 null
     */
    suspend fun queryCardCoin(linkId: String?,shoppingType: Int): queryCardCoinModel? {
        // Sends linkId and shoppingType and returns the parsed count.
        return RxHttp.postJson("tCardcoinRecord/queryCardCoin")
            .add("linkId",linkId)
            .add("shoppingType",shoppingType)
            .toResponse<queryCardCoinModel>().tryAwait()
    }

    /**
     *  我的积分
     */
    suspend fun getMyPoints(): myPointsModel? {
        // port is the only field.
        return RxHttp.postJson("integral/myPoints")
            .add("port",app.userType)
            .toResponse<myPointsModel>().tryAwait()
    }

    /**
     * 积分兑换礼品
     */
    suspend fun integralExchange(exchangeId: String?): BaseData<Any> {
        // Sends exchangeId with port, and the reply goes through getData.
        return getData(RxHttp.postJson("integral/integralExchange")
            .add("exchangeId",exchangeId)
            .add("port",app.userType)
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 积分兑换记录
     */
    suspend fun getRecord(): RecordModel? {
        // Only the first page of 100 records is requested.
        return RxHttp.postJson("integral/record")
            .add("page",1)
            .add("size",100)
            .add("port",app.userType)
            .toResponse<RecordModel>().tryAwait()
    }

    /**
     * 查看简历
     * @param type Int
     * @param resumeId String 用户简历id
     * @param shoppingType Int
     * @param payPassword String 支付密码
     * @return BaseData
     */
    suspend fun viewResume(type: Int,resumeId: String?,shoppingType: Int,payPassword: String?): BaseData<Any> {
        // isAppletPay is fixed at 2, resumeId is sent as obtainId, and port comes from
        // app.userType.
        return getData(RxHttp.postJson("cardCurrency/payView")
            .add("type",type)
            .add("isAppletPay",2)
            .add("obtainId",resumeId)
            .add("shoppingType",shoppingType)
            .add("payPassword",payPassword)
            .add("port",app.userType)
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun verifyLook(linkId: String?,shoppingType: Int): BaseData<Any> {
        // Sends the same linkId and shoppingType pair as queryCardCoin.
        return getData(RxHttp.postJson("tCardcoinRecord/verifyLook")
            .add("linkId",linkId)
            .add("shoppingType",shoppingType)
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun aliAxg(callUserPhone: String?): BaseData<Any> {
        // Sends callUserPhone and hands the reply to getData.
        return getData(RxHttp.postJson("job/user/new/aliAxg")
            .add("callUserPhone",callUserPhone)
            .toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 寻求帮助 礼品记录
     * @param latitude String
     * @param longitude String
     * @return ShareHelpTwoModel，请求失败时为 null
     */
    suspend fun recordActivitiesTwo(latitude: String?,longitude: String?): ShareHelpTwoModel? {
        // The nullable coordinates are sent as given.
        return RxHttp.postJson("novice/activity/content")
            .add("latitude",latitude)
            .add("longitude",longitude)
            .toResponse<ShareHelpTwoModel>().tryAwait()
    }

    /**
     * 寻求帮助 申请
     * @param userLatitude String
     * @param userLongitude String
     * @return ShareLinkModel，请求失败时为 null
     */
    suspend fun activityApplyTwo(userLatitude: String?,userLongitude: String?): ShareLinkModel? {
        // Posts the coordinates to the RActivityApply path and parses ShareLinkModel.
        return RxHttp.postJson("RActivityApply/activityApply")
            .add("userLatitude", userLatitude)
            .add("userLongitude", userLongitude)
            .toResponse< ShareLinkModel>().tryAwait()
    }

    /**
     * 寻求帮助 兑换
     * @param exchangeId String
     * @return BaseData
     */
    suspend fun activityExchangeTwo(exchangeId: String?): BaseData<Any> {
        // Sends exchangeId and passes the reply through getData.
        return getData(RxHttp.postJson("novice/activity/exchange")
            .add("exchangeId",exchangeId)
            .toClass< BaseData<Any>>().tryAwait())
    }

    /**
     * 寻求帮助 分享
     * @param applyId String
     * @param shareType String
     * @return BaseData
     */
    suspend fun activityShareTwo(applyId: String?,shareType: String?): BaseData<Any> {
        // Because it ends in await, failures throw before getData runs.
        return getData(RxHttp.postJson("novice/activity/share")
            .add("applyId",applyId)
            .add("shareType",shareType)
            .toClass< BaseData<Any>>().await())
    }


// Suspend calls that send requests to the novice activity, wallet, message,
// custom function, upload, login and face recognition endpoints, and return
// their parsed results.


    suspend fun activitiesWithdrawApply(activitiesApplyId:String,activitiesApplyType:Int,money:String,payPwd:String,type:Int) =
        RxHttp.postJson("job/wallet/activitiesWithdrawApply")
            .add("activitiesApplyId",activitiesApplyId)
            .add("activitiesApplyType",activitiesApplyType)
            .add("money",money)
            .add("payPwd",payPwd)
            .add("type",type)
            .add("userNowIs",app.userType)
            .add("withdrawApplyDevice",2)
            .toClass<BaseData<Any>>()
            .await()
            .getData()


    /**
     * This overload posts to novice/activity/share, the same request activityShareTwo sends, and
     * uses the extension getData.
     */
    suspend fun activitiesWithdrawApply(applyId: String?,shareType: String?) =
        RxHttp.postJson("novice/activity/share")
            .add("applyId",applyId)
            .add("shareType",shareType)
            .toClass<BaseData<Any>>()
            .await()
            .getData()


    /**
     * Coordinates come from app, and a failure reaches getData as null.
     */
    suspend fun activityRule() =
        RxHttp.postJson("novice/activity/rule")
            .add("latitude",app.latitude)
            .add("longitude",app.longitude)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    /**
     * A fixed first page of 100 records.
     */
    suspend fun getExchangeRecord(applyId: String?)=
        RxHttp.postJson("novice/activity/withdrawRecord")
            .apply {
                // applyId is added only when it is not null.
                applyId?.let { add("applyId", it) }
            }
            .add("page",1).add("size",100)
            .toResponse<exchangeRecordModel>()
            .tryAwait()

    /**
     * The non-null applyId is always sent, on the first page of 100.
     */
    suspend fun getNoviceExchangeRecordModel(applyId: String)=
        RxHttp.postJson("novice/activity/shareRecord")
            .add("applyId", applyId)
            .add("page",1).add("size",100)
            .toResponse<noviceExchangeRecordModel>()
            .tryAwait()

    /**
     * The nullable applyId is always added, even when null.
     */
    suspend fun getActivityRecord(applyId: String?)=
        RxHttp.postJson("novice/activity/rewardRecord")
            .add("applyId", applyId)
            .add("page",1).add("size",100)
            .toResponse<activityRecordModel>()
            .tryAwait()

    /**
     * port comes from the caller, and the page is fixed at 1 with size 100.
     */
    suspend fun gettMessageList(port:Int)=
        RxHttp.postJson("tMessage/messageList")
            .add("port",port)
            .add("page",1).add("size",100)
            .toResponse<tMessageModel>()
            .tryAwait()

    /**
     * functionId is sent as sortStr, and userJs comes from app.userType.
     */
    suspend fun saveCustomFunction(functionId: String)=
        RxHttp.postJson("function/user/save")
            .add("sortStr",functionId)
            .add("userJs",app.userType)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    /**
     * A form POST that attaches the file at path under field name "file".
     */
    suspend fun uploadFile(path: String): BaseData<Any> =
        RxHttp.postForm("release/recruit/uploadFile")
            .addFile("file", File(path))
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    /**
     * Sends requestId and passes the reply through getData.
     */
    suspend fun pcCodeLogin(requestId: String) =
        RxHttp.postJson("job/user/new/pcCodeLogin")
            .add("requestId", requestId)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    /**
     * port comes from the caller, not from app.
     */
    suspend fun oneLoginRegister(port:String) =
        RxHttp.postJson("job/user/new/bindLogin")
            .add("port", port)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()

    /**
     * userJs comes from app.userType.
     */
    suspend fun homeCustomFunctionMore()=
        RxHttp.get("function/user/view")
            .add("userJs",app.userType)
            .toResponse<HomeCustomFunctionMoreModel>()
            .tryAwait()

    /**
     * s is sent as ImageURLB.
     */
    suspend fun facePerson(s:String)= RxHttp.get("human/recognition")
        .add("ImageURLB", s)
        .toResponse<FacePersonModel>()
        .tryAwait()

    /**
     * Sends the message id and parses TmessageVosModel.
     */
    suspend fun getSelectOne(id: String) =
        RxHttp.get("tMessage/selectOne")
            .add("id", id)
            .toResponse<TmessageVosModel>()
            .tryAwait()

// Request methods that call the server through RxHttp and parse the responses.

    /**
     * 查询详情
     * @param id 记录的ID
     */
    suspend fun selectOne(
        id: String
    ): selectOneModel? {
        // Sends id and returns the parsed detail, or null.
        return RxHttp.get("tConsult/selectOne")
            .add("id", id)
            .toResponse<selectOneModel>()
            .tryAwait()
    }

    /**
     * 查询列表，每页20条
     * @param pageNum 页码
     * @param type 类型
     */
    suspend fun getRecruitList(
        pageNum: Int, type: Int
    ): orderModel? {
        // The same path as agencyList, with the page size fixed at 20.
        return RxHttp.get("recruit/manage/agency/list")
            .add("pageNum", pageNum)
            .add("pageSize", 20)
            .add("type", type)
            .toResponse<orderModel>()
            .tryAwait()
    }

    /**
     * 规则列表
     * @param port 平台
     */
    suspend fun ruleList(
        port: String
    ): RuleListModel? {
        // port is passed in by the caller.
        return RxHttp.postJson("useCurtail/list")
            .add("port", port)
            .toResponse<RuleListModel>()
            .tryAwait()
    }
    /**
     * 添加/修改项目 工头
     * @param categoryName
     * @param bossName
     */
    suspend fun accountAddOrModify(
        categoryName: String,
        bossName: String
    ): BaseData<Any> {
        // isValid is fixed at "1".
        return RxHttp.postJson("tKeepAccountsCategory/addOrModify")
            .add("categoryName", categoryName)
            .add("bossName",bossName )
            .add("isValid", "1")
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }
    /**
     * 一键收全款
     * @param ids
     */
    suspend fun batchCollection(
        ids: String
    ): BaseData<Any> {
        // Sends the ids string unchanged. bossBatchCollection differs only by path.
        return RxHttp.postJson("tKeepAccounts/batchCollection")
            .add("ids", ids)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }

    /**
     * 老板版 一键收全款
     * @param ids
     */
    suspend fun bossBatchCollection(
        ids: String
    ): BaseData<Any> {
        // The boss path of batchCollection.
        return RxHttp.postJson("tBossKeepAccounts/batchCollection")
            .add("ids", ids)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }
    /**
     * 单人收款
     * @param id
     * @param realIncomeAmount 金额
     * @param type
     */
    suspend fun oneCollection(
        id: String,
        realIncomeAmount: String,
        type: String
    ): BaseData<Any> {
        // Sends id, realIncomeAmount and type as strings.
        return RxHttp.postJson("tKeepAccounts/oneCollection")
            .add("id", id)
            .add("realIncomeAmount", realIncomeAmount)
            .add("type", type)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }
    /**
     * 老板版本单人收款
     * @param id
     * @param realIncomeAmount 金额
     * @param type
     */
    suspend fun bossOneCollection(
        id: String,
        realIncomeAmount: String,
        type: String
    ): BaseData<Any> {
        // The boss path of oneCollection, with identical fields.
        return RxHttp.postJson("tBossKeepAccounts/oneCollection")
            .add("id", id)
            .add("realIncomeAmount", realIncomeAmount)
            .add("type", type)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }

    suspend fun scheduleRecord(
        orderId: String
    ): List<jdProgressModel>? {
        // Returns the progress list, or null.
        return RxHttp.get("recruit/manage/scheduleRecord")
            .add("orderId", orderId)
            .toResponse<List<jdProgressModel>>()
            .tryAwait()
    }

    /**
     * 负责人获取项目，第1页，每页100条
     */
    suspend fun fzrProjectList(
    ): FzrProjectListModel? {
        // page and size are fixed strings: the first 100 projects.
        return RxHttp.postJson("tKeepAccountsCategory/list")
            .add("page", "1")
            .add("size", "100")
            .toResponse<FzrProjectListModel>()
            .tryAwait()
    }

    /**
     * boss 负责人获取项目，第1页，每页100条
     */
    suspend fun bossFzrProjectList(
    ): BossFzrProjectListModel? {
        // Uses the same fixed paging as fzrProjectList.
        return RxHttp.postJson("tBossKeepAccounts/homeList")
            .add("page", "1")
            .add("size", "100")
            .toResponse<BossFzrProjectListModel>()
            .tryAwait()
    }

    suspend fun tabIsOpen(): HomeTabStatusModel? {
        // A JSON POST with no fields.
        return RxHttp.postJson("examine/isOpen")
            .toResponse<HomeTabStatusModel>()
            .tryAwait()
    }

    suspend fun getAdvStatus():AdvStatusModel?{
        // A JSON POST with no fields.
        return RxHttp.postJson("tAdvertisingReview/examine")
            .toResponse<AdvStatusModel>()
            .tryAwait()
    }

    suspend fun getPushTitle(page:Int,size: Int):PushTitleModel?{
        // page and size are sent as numbers.
        return RxHttp.postJson("tRecruit/title")
            .add("page",page)
            .add("size",size)
            .toResponse<PushTitleModel>()
            .tryAwait()
    }

    /**
     * 查询项目
     * @param page 页码
     * @param size 每页条数
     */
    suspend fun accountProjectList(
        page: Int, size: Int ): List<AccountProjectListModel>? {
        // Sends page and size and parses a list.
        return RxHttp.postJson("tKeepAccountsCategory/myList")
            .add("page", page)
            .add("size", size)
            .toResponse<List<AccountProjectListModel>>()
            .tryAwait()
    }

    /**
     * 老板版本查询用户列表
     * @param page 页码
     * @param size 每页条数
     */
    suspend fun getBossWorkerList(
        page: Int, size: Int): List<BossWorkerModel>?{
        // Uses the same paging shape as accountProjectList.
        return RxHttp.postJson("tBossKeepAccountsHead/list")
            .add("page", page)
            .add("size", size)
            .toResponse<List<BossWorkerModel>>()
            .tryAwait()
    }

    /**
     * 老板版本项目
     * @param page 页码
     * @param size 每页条数
     */
    suspend fun getBossProjectList(
        page: Int, size: Int): List<BossProjectModel>?{
        // Uses the same paging shape as getBossWorkerList.
        return RxHttp.postJson("tBossKeepAccountsProject/list")
            .add("page", page)
            .add("size", size)
            .toResponse<List<BossProjectModel>>()
            .tryAwait()
    }

    /**
     * 老板版本添加负责人
     * @param name 名称
     * @param phone 手机号码
     */
    suspend fun bossAddWorker(
        name: String,
        phone: String,
    ): BaseData<Any> {
        // Sends name and phone and passes the reply through getData.
        return RxHttp.postJson("tBossKeepAccountsHead/addOrModify")
            .add("name", name)
            .add("phone", phone)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }




    //添加老板班会
    suspend fun bossAddProject(name: String): BaseData<Any>? {
        // Sends name and hands the nullable reply to getData.
        return getData(
            RxHttp.postJson("tBossKeepAccountsProject/addOrModify")
                .add("name", name)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun accountCalendar(
        year: String,
        month: String,
    ): AccountAllMonthModel? {
        // year and month are sent as strings.
        return RxHttp.postJson("tKeepAccounts/keepAccountsCalendar")
            .add("year", year)
            .add("month", month)
            .toResponse<AccountAllMonthModel>().tryAwait()
    }

//    老板班会日历接口
    suspend fun bossAccountCalendar(
        year: String,
        month: String,
    ): BossAccountAllMonthModel? {
        // The boss path of accountCalendar.
        return RxHttp.postJson("tBossKeepAccounts/keepAccountsCalendar")
            .add("year", year)
            .add("month", month)
            .toResponse<BossAccountAllMonthModel>().tryAwait()
    }

    suspend fun accountMoneyList(
        year: String,
        month: String,
        day: String?,
        bossName: String?,
        categoryName: String?,
        isSettlement: String?,
    ): AccountJsMoneyModel? {
        // Filters are added first, then the always-sent fields.
        return RxHttp.postJson("tKeepAccounts/list")
            .apply {
                // Each filter is sent only when it is neither null nor empty.
                if (day != "" && day != null) {
                    add("day", day)
                }
                if (bossName != "" && bossName != null) {
                    add("bossName", bossName)
                }
                if (categoryName != "" && categoryName != null) {
                    add("categoryName", categoryName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("year", year)
            .add("month", month)
            .add("page", "1")
            .add("size", "100")
            .toResponse<AccountJsMoneyModel>().tryAwait()
    }

    //    老板班会列表
    suspend fun bossAccountMoneyList(
        year: String,
        month: String,
        day: String?,
        headName: String?,
        projectName: String?,
        isSettlement: String?,
    ): BossAccountJsMoneyModel? {
        // The same rule as accountMoneyList, using headName and projectName.
        return RxHttp.postJson("tBossKeepAccounts/list")
            .apply {
                if (day != "" && day != null) {
                    add("day", day)
                }
                if (headName != "" && headName != null) {
                    add("headName", headName)
                }
                if (projectName != "" && projectName != null) {
                    add("projectName", projectName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("year", year)
            .add("month", month)
            .add("page", "1")
            .add("size", "100")
            .toResponse<BossAccountJsMoneyModel>().tryAwait()
    }

    suspend fun accountMoneyAllList(
        page: Int,
        size: Int,
        bossName: String?,
        categoryName: String?,
        isSettlement: String?,
    ): AccountJsMoneyModel? {
        // Uses the same filter rule but caller paging, with no date fields.
        return RxHttp.postJson("tKeepAccounts/list")
            .apply {
                if (bossName != "" && bossName != null) {
                    add("bossName", bossName)
                }
                if (categoryName != "" && categoryName != null) {
                    add("categoryName", categoryName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("page", page)
            .add("size", size)
            .toResponse<AccountJsMoneyModel>().tryAwait()
    }

//    老板班会
    suspend fun bossAccountMoneyListAll(
        page: Int,
        size: Int,
        headName: String?,
        projectName: String?,
        isSettlement: String?,
    ): BossAccountJsMoneyModel? {
        // The boss version of accountMoneyAllList.
        return RxHttp.postJson("tBossKeepAccounts/list")
            .apply {
                if (headName != "" && headName != null) {
                    add("headName", headName)
                }
                if (projectName != "" && projectName != null) {
                    add("projectName", projectName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("page", page)
            .add("size", size)
            .toResponse<BossAccountJsMoneyModel>().tryAwait()
    }


    suspend fun industryListOne(): List<HyTypeModel>? {
        // A fixed first page of 100.
        return RxHttp.postJson("tIndustryLabel/industryList")
            .add("page", "1")
            .add("size", "100")
            .toResponse<List<HyTypeModel>>().tryAwait()
    }

    suspend fun labelListTwo(id: String): List<HyTypeModel>? {
        // Sends the parent id with fixed paging.
        return RxHttp.postJson("tIndustryLabel/labelList")
            .add("id", id)
            .add("page", "1")
            .add("size", "100")
            .toResponse<List<HyTypeModel>>().tryAwait()
    }

    //工时记账详情
    suspend fun getDetails(id: String): bookDetailsModel? {
        // Sends id and parses bookDetailsModel.
        return RxHttp.postJson("tKeepAccounts/details")
            .add("id", id)
            .toResponse<bookDetailsModel>().tryAwait()
    }

    //工时记账详情
    suspend fun getBossDetails(id: String): BossBookDetailsModel? {
        // Sends id and parses BossBookDetailsModel.
        return RxHttp.postJson("tBossKeepAccounts/details")
            .add("id", id)
            .toResponse<BossBookDetailsModel>().tryAwait()
    }

    //工时记账详情
    suspend fun getBossYzDetails(id: String): BossBookYzDetailsModel? {
        // Sends id and parses BossBookYzDetailsModel.
        return RxHttp.postJson("tBossKeepAccounts/advanceDetails")
            .add("id", id)
            .toResponse<BossBookYzDetailsModel>().tryAwait()
    }

    suspend fun skillDetail(): skillDetailModel? {
        // A JSON POST with no fields.
        return RxHttp.postJson("tSkillsBank/details")
            .toResponse<skillDetailModel>().tryAwait()
    }

    suspend fun boosSeeDetails(userId: String): MySkillDetailModel? {
        // userId is the only field.
        return RxHttp.postJson("tSkillsBank/boosSeeDetails")
            .add("userId", userId)
            .toResponse<MySkillDetailModel>().tryAwait()
    }

    suspend fun addOrModify(
        amount: String,
        categoryId: String,
        durationUnit: String,
        isValid: String,
        remarks: String,
        url: String,
        workShift: String,
        addTime: String,
        workType: String,
        id: String,
    ): BaseData<Any>? {
        // isRest is fixed at 2, and id is always sent, even when empty.
        val resp = RxHttp.postJson("tKeepAccounts/addOrModify")
            .add("amount", amount)
            .add("categoryId", categoryId)
            .add("durationUnit", durationUnit)
            .add("id", id)
            .add("addTime", addTime)
            .add("isValid", isValid)
            .add("isRest", 2)
            .add("remarks", remarks)
            .add("url", url)
            .add("workType", workType)
            .add("workShift", workShift)
            .toClass<BaseData<Any>>().tryAwait()
        return getData(resp)
    }

//    老板班会添加接口
    suspend fun bossAddOrModify(
        amount: String,
        projectId: String,
        durationUnit: String,
        isValid: String,
        remarks: String,
        url: String,
        workShift: String,
        addTime: String,
        workType: String,
        id: String,
        headId: String,
    ): BaseData<Any>? {
        // Adds headId and uses projectId instead of categoryId.
        val resp = RxHttp.postJson("tBossKeepAccounts/addOrModify")
            .add("amount", amount)
            .add("projectId", projectId)
            .add("durationUnit", durationUnit)
            .add("id", id)
            .add("addTime", addTime)
            .add("isValid", isValid)
            .add("isRest", 2)
            .add("remarks", remarks)
            .add("url", url)
            .add("workType", workType)
            .add("workShift", workShift)
            .add("headId", headId)
            .toClass<BaseData<Any>>().tryAwait()
        return getData(resp)
    }


// Request methods that post task, merchant and skill data to the server
// and return either a wrapped result or a typed response.

    suspend fun bossYzAddOrModify(
        amount: String? = null,
        projectId: String? = null,
        durationUnit: String? = null,
        isValid: String? = null,
        remarks: String? = null,
        url: String? = null,
        workShift: String? = null,
        addTime: String? = null,
        workType: String? = null,
        id: String? = null,
        headId: String? = null
    ): BaseData<Any> {

        // The same path as bossAddOrModify, adding isKeepAccount "2".
        val param = RxHttp.postJson("tBossKeepAccounts/addOrModify")
            .add("amount", amount)
            .add("projectId", projectId)
            .add("id", id)
            .add("addTime", addTime)
            .add("isValid", isValid)
            .add("isRest", 2)
            .add("remarks", remarks)
            .add("url", url)
            .add("headId", headId)
            .add("isKeepAccount", "2")
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun addBankOrModify(
        title: String? = null,
        industryId: String? = null,
        labelId: String? = null,
        selfIntroduction: String? = null,
        url: String? = null,
        id: String? = null,
        skillLabel: List<SkillLabelModel>? = null

        ): BaseData<Any> {
        // Null values become empty strings, and a null skillLabel becomes an empty list, in
        // constructor order.
        val postModel = CommitSkillModel(title ?: "", industryId ?: "", labelId ?: "", selfIntroduction ?: "", url ?: "", skillLabel.orEmpty(), id ?: "")
        // The body is built from the serialized model.
        val param = RxHttp.postJson("tSkillsBank/addOrModify")
            .addAll(GsonUtils.toJson(postModel))
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun tTaskAdd(model: pullNewModel?): PushSuccessResponseModel? {
        // The whole model is serialized into the body.
        val param = RxHttp.postJson("tTask/add")
            .addAll(GsonUtils.toJson(model))
        return param.toResponse<PushSuccessResponseModel>().tryAwait()
    }

    suspend fun addHomeService(model: AddHomeServiceRequestModel?): BaseData<Any> {
        // The model's JSON fields form the body.
        val param = RxHttp.postJson("tMerchant/addOrModify")
            .addAll(GsonUtils.toJson(model))
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun getHomeServiceDetail(merchantType: String?): GetHomeServiceResponseModel? {
        // Sends merchantType and parses the detail.
        val param = RxHttp.postJson("tMerchant/details")
            .add("merchantType", merchantType)
        return param.toResponse<GetHomeServiceResponseModel>().tryAwait()
    }

    suspend fun pushInviteWorker(taskId: String?): PushInviteWorkerResponseModel? {
        // Sends taskId and parses the invite response.
        val param = RxHttp.postJson("tTask/share")
            .add("taskId", taskId)
        return param.toResponse<PushInviteWorkerResponseModel>().tryAwait()
    }

    suspend fun homeQzLinkTask(taskId: String?): BaseData<Any> {
        // Sends taskId and passes the reply through getData.
        val param = RxHttp.postJson("tTaskOrder/receiveTask")
            .add("taskId", taskId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzCancelTask(taskOrderId: String?): BaseData<Any> {
        // Sends taskOrderId.
        val param = RxHttp.postJson("tTaskOrder/cancelOrRefuse")
            .add("taskOrderId", taskOrderId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzAcceptTask(taskOrderId: String?): BaseData<Any> {
        // Sends taskOrderId.
        val param = RxHttp.postJson("tTaskOrder/accept")
            .add("taskOrderId", taskOrderId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzFinishTask(taskOrderId: String?): BaseData<Any> {
        // Sends taskOrderId.
        val param = RxHttp.postJson("tTaskOrder/completeTask")
            .add("taskOrderId", taskOrderId)
        return getData(
            param.toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun homeQzAllTask(page: Int, size: Int): List<HomeQzAllTaskModel>? {
        // The token is read from SPUtils at call time.
        val token = SPUtils.getInstance().getString("token")
        val param = RxHttp.postJson("tTaskOrder/homeTask")
        // A token that is empty or the literal text "null" is not sent.
        if(token != "null" && token != ""){
            param.add("token", token)
        }
        // page and size are always added.
        param.add("page", page)
            .add("size", size)
        return param.toResponse<List<HomeQzAllTaskModel>>().tryAwait()
    }

// Network calls for home tasks, payments, order lists and job-user approvals.
// Each function builds a request, parses the response and returns the result.
  
  // 首页发布任务-我的任务-参与任务列表
  
  suspend fun homeQzMyTask(page: Int, size: Int): List<HomeQzMyTaskModel>? {
    // Sends page and size and parses a list.
    val param = RxHttp.postJson("tTaskOrder/myOrderTask").add("page", page).add("size", size)
    
    return param.toResponse<List<HomeQzMyTaskModel>>().tryAwait()
  }
  
  
  // 计算金额
  
  suspend fun homeZpCalculateMoney(
    taskId: String,
    taskOrderIds: String,
  ): HomeJsCalculateMoneyModel? {
    
    // Sends taskId and taskOrderIds and parses the amount.
    val param = RxHttp.postJson("tTask/paymentAmount").add("taskId", taskId).add("taskOrderIds", taskOrderIds)
    
    return param.toResponse<HomeJsCalculateMoneyModel>().tryAwait()
  }
  
  // 结算
  
  suspend fun homeZpJsPay(
    taskId: String,
    taskOrderIds: String,
    payType: Int,
    payPassword: String = "",
    settlementMethod: String,
  ): BaseData<Any> {
    
    // isAppletPay is fixed at 2.
    val param = RxHttp.postJson("tTask/settlement")
    .add("isAppletPay", 2)
    .add("taskId", taskId)
    .add("taskOrderIds", taskOrderIds)
    .add("settlementMethod", settlementMethod)
    .add("payType", payType)
    // 密码为空时不提交
    if (payPassword != "")
      // With no braces, only this add is controlled by the if.
      param.add("payPassword", payPassword)
    
    
    // Failures throw before getData.
    return getData(param.toClass<BaseData<Any>>().await())
  }
  
  
  // 结算
  
  suspend fun offLinePay(
    taskId: String,
    taskOrderIds: String,
    settlementVoucher: String,
    settlementMethod: String,
  ): BaseData<Any> {
    
    // The same settlement path as homeZpJsPay, sending a voucher in place of payment fields.
    val param = RxHttp.postJson("tTask/settlement").add("taskId", taskId).add("taskOrderIds", taskOrderIds)
    .add("settlementMethod", settlementMethod)
    .add("settlementVoucher", settlementVoucher)
    
    // Failures throw before getData.
    return getData(param.toClass<BaseData<Any>>().await())
  }
  
  // 任务列表订单
  
  suspend fun getBossChatOrderList(
    taskId: String,
    taskOrderState: String,
  )
  : BossChatModel? {
    // The same path as getOrderList, parsed into BossChatModel.
    val param = RxHttp.postJson("tTask/orderList")
    .add("taskId", taskId)
    .add("taskOrderState", taskOrderState)
    
    return param.toResponse<BossChatModel>().tryAwait()
  }
  
  // 业务列表
  
  suspend fun getBusinessList(): List<businessModel>? {
    // A GET with a fixed first page of 100.
    val param = RxHttp.get("tTask/businessList").add("page", 1).add("size", 100)
    
    return param.toResponse<List<businessModel>>().tryAwait()
  }
  
  // 我的发布
  
  suspend fun getMyOrderTask(): List<orderTaskModel>? {
    // A fixed first page of 100.
    val param = RxHttp.postJson("tTask/myTask").add("page", 1).add("size", 100)
    
    return param.toResponse<List<orderTaskModel>>().tryAwait()
  }
  
  // 取消任务、
  
  suspend fun tTaskCancel(
    taskId: String,
  ): BaseData<Any> {
    // Sends taskId and passes the reply through getData.
    val param = RxHttp.postJson("tTask/cancel")
    .add("taskId", taskId)
    
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }
  
  // 参与记录
  
  suspend fun getOrderList(taskId: String, taskOrderState: String): taskOrderModel? {
    
    // The same path as getBossChatOrderList, parsed into taskOrderModel.
    val param = RxHttp.postJson("tTask/orderList").add("taskId", taskId).add("taskOrderState", taskOrderState)
    
    return param.toResponse<taskOrderModel>().tryAwait()
  }
  
  // 拒绝参与
  
  suspend fun refuseJobUser(
    reasonForRejection: String,
    taskId: String,
    taskOrderIds: String,
  ): BaseData<Any> {
    // Sends the reason with the task and order ids.
    val param = RxHttp.postJson("tTask/refuseJobUser")
    .add("reasonForRejection", reasonForRejection)
    
    .add("taskId", taskId)
    .add("taskOrderIds", taskOrderIds
    
    )
    
    
    // The reply goes through getData.
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }
  
  // 同意参与
  
  suspend fun agreeJobUser(taskId: String, taskOrderIds: String): BaseData<Any> {
    
    // Sends taskId and taskOrderIds.
    val param = RxHttp.postJson("tTask/agreeJobUser").add("taskId", taskId).add("taskOrderIds", taskOrderIds)
    
    
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }
  // 修改金额
  
  suspend fun modifyPayAmount(model: ModifyPayAmountModel): BaseData<Any> {
    
    // The model's JSON fields form the body.
    val param = RxHttp.postJson("tTask/modifyAmount").addAll(GsonUtils.toJson(model))
    
    return getData(param.toClass<BaseData<Any>>().tryAwait())
  }


}
