package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.activity.fx.model.exchangeModel
import uni.UNIAF9CAB0.activity.fx.model.obtainModdel
import uni.UNIAF9CAB0.activity.fx.model.shareModel
import uni.UNIAF9CAB0.model.AccountAllMonthModel
import uni.UNIAF9CAB0.model.AccountJsMoneyModel
import uni.UNIAF9CAB0.model.AccountProjectListModel
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.AdvStatusModel
import uni.UNIAF9CAB0.model.AllAreaModel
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
import uni.UNIAF9CAB0.model.ChatNumModel
import uni.UNIAF9CAB0.model.CommonShareUrlModel
import uni.UNIAF9CAB0.model.CouponNumModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.model.FacePersonModel
import uni.UNIAF9CAB0.model.FinalManageResponseModel
import uni.UNIAF9CAB0.model.FzrProjectListModel
import uni.UNIAF9CAB0.model.GetCouponListModel
import uni.UNIAF9CAB0.model.GetCouponPriceModel
import uni.UNIAF9CAB0.model.GetHomeServiceResponseModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.HomeJsCalculateMoneyModel
import uni.UNIAF9CAB0.model.HomeQzAllTaskModel
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel
import uni.UNIAF9CAB0.model.HomeTabStatusModel
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.InvoiceDetailModel
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel
import uni.UNIAF9CAB0.model.InvoiceModel
import uni.UNIAF9CAB0.model.InvoiceOrderListModel
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel
import uni.UNIAF9CAB0.model.MyReportListModel
import uni.UNIAF9CAB0.model.MySkillDetailModel
import uni.UNIAF9CAB0.model.OrderListModel
import uni.UNIAF9CAB0.model.PlatFormPayModel
import uni.UNIAF9CAB0.model.PushCommitResponseModel
import uni.UNIAF9CAB0.model.PushInviteWorkerResponseModel
import uni.UNIAF9CAB0.model.PushOrderDetailModel
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.model.PushSuccessResponseModel
import uni.UNIAF9CAB0.model.PushTitleModel
import uni.UNIAF9CAB0.model.QzOrderEvaluateModel
import uni.UNIAF9CAB0.model.RecordModel
import uni.UNIAF9CAB0.model.ReportDetailModel
import uni.UNIAF9CAB0.model.RuleListModel
import uni.UNIAF9CAB0.model.ShareGetListModel
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.model.SuggestResumeModel
import uni.UNIAF9CAB0.model.ThirdLoginModel
import uni.UNIAF9CAB0.model.TmessageVosModel
import uni.UNIAF9CAB0.model.WithDrawalPageModel
import uni.UNIAF9CAB0.model.allCountModel
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.model.applyDetailsModel
import uni.UNIAF9CAB0.model.bookDetailsModel
import uni.UNIAF9CAB0.model.businessModel
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.model.jobHuntOverviewModel
import uni.UNIAF9CAB0.model.myPointsModel
import uni.UNIAF9CAB0.model.orderModel
import uni.UNIAF9CAB0.model.orderTaskModel
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.model.qzMemberModel
import uni.UNIAF9CAB0.model.selectApplyListModel
import uni.UNIAF9CAB0.model.selectOneModel
import uni.UNIAF9CAB0.model.singleModel
import uni.UNIAF9CAB0.model.skillDetailModel
import uni.UNIAF9CAB0.model.tMessageModel
import uni.UNIAF9CAB0.model.taskOrderModel
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class userViewModel : BaseViewModel() {

    private val codeData = MutableLiveData<VmState<Any>>()
    private val registerData = MutableLiveData<VmState<Any>>()
    private val wxorzfbData = MutableLiveData<VmState<Any>>()
    private val wxRecruitmentData = MutableLiveData<VmState<Any>>()
    private val closeRenewbData = MutableLiveData<VmState<Any>>()
    private val thirdLoginData = MutableLiveData<VmState<ThirdLoginModel>>()
    private val thirdBindPhoneData = MutableLiveData<VmState<ThirdLoginModel>>()
    private val onLineBindThirdData = MutableLiveData<VmState<Any>>()
    private val qzIsMemberData = MutableLiveData<VmState<qzMemberModel>>()
    private val getChatCountData = MutableLiveData<VmState<ChatNumModel>>()
    private val upAppData = MutableLiveData<VmState<appCode>>()
    private val getWxConfigData = MutableLiveData<VmState<Any>>()
    private val upUserRegionData = MutableLiveData<VmState<Any>>()
    private val getDiscountsData = MutableLiveData<VmState<Any>>()
    private val updatePhoneInfoData = MutableLiveData<VmState<Any>>()
    private val getCouponListData = MutableLiveData<VmState<GetCouponListModel>>()
    private val getCouponPriceData = MutableLiveData<VmState<GetCouponPriceModel>>()
    private val getCouponIdData = MutableLiveData<VmState<Any>>()
    private val getTypeCouponData = MutableLiveData<VmState<CouponPackageListModel>>()
    private val queryUserCouponData = MutableLiveData<VmState<couponsModel>>()  // 优惠券列表数据
    private val getCouponNumData = MutableLiveData<VmState<CouponNumModel>>()  // 优惠券数量数据
    private val queryUserCouponData2 = MutableLiveData<VmState<couponsModel>>()  // 礼包优惠券列表数据
    private val recruitMemberRetrunData = MutableLiveData<VmState<Any>>()
    private val pushQueryMoneyData = MutableLiveData<VmState<PushQueryMoneyResponseModel>>()
    private val pushRecruitReleaseData = MutableLiveData<VmState<PushCommitResponseModel>>()
    private val pushCancelRecruitData = MutableLiveData<VmState<Any>>()
    private val pushDeleteRecruitData = MutableLiveData<VmState<Any>>()
    private val addMoneyOffLineData = MutableLiveData<VmState<Any>>()
    private val takeDownRecruitData = MutableLiveData<VmState<Any>>()
    private val isContractData = MutableLiveData<VmState<Any>>()
    private val agreeEnrollData = MutableLiveData<VmState<Any>>()
    private val recruitDetailData = MutableLiveData<VmState<PushOrderDetailModel>>()
    private val jobHuntOverviewData = MutableLiveData<VmState<jobHuntOverviewModel>>() // 企业求职概览数据
    private var financeManageData = MutableLiveData<VmState<FinalManageResponseModel>>() // 流水对外数据
    private var qzCommentDetailsData = MutableLiveData<VmState<QzOrderEvaluateModel>>() // 订单评价数据
    private val getOrderListData = MutableLiveData<VmState<OrderListModel>>() // 订单列表数据
    private val getpartTimeDetailData = MutableLiveData<VmState<applyDetailsModel>>() // 兼职详情
    private val getPartOrderListData = MutableLiveData<VmState<singleModel>>() // 任务列表数据
    private val shareCommonUrlData = MutableLiveData<VmState<CommonShareUrlModel>>() // 公用分享链接
    private val allCountModelData = MutableLiveData<VmState<allCountModel>>()
    private val suggestResumeData = MutableLiveData<VmState<SuggestResumeModel>>() // 智能推荐
    private val payTeamWorkData = MutableLiveData<VmState<Any>>()
    private val queryEntryFeeData = MutableLiveData<VmState<Any>>()
    private val selectApplyListData = MutableLiveData<VmState<selectApplyListModel>>()
    private val selectInvoiceOrderData = MutableLiveData<VmState<InvoiceModel>>()
    private val applySaveInvoiceData = MutableLiveData<VmState<Any>>()
    private val selectInvoiceRecordData = MutableLiveData<VmState<InvoiceSuccessListModel>>()
    private val selectInvoiceRecruitData = MutableLiveData<VmState<InvoiceOrderListModel>>()
    private val selectUserSiteeData = MutableLiveData<VmState<InvoiceInfoResponseModel>>()
    private val invoiceDetailData = MutableLiveData<VmState<InvoiceDetailModel>>()
    private val platformPayData = MutableLiveData<VmState<PlatFormPayModel>>()
    private val platformCalculateData = MutableLiveData<VmState<Double>>()
    private val getSeeResumeData = MutableLiveData<VmState<Any>>()
    private val getDistrictsByCityCodeData = MutableLiveData<VmState<AllAreaModel>>()
    private val getDistrictsByTownCodeData = MutableLiveData<VmState<AllAreaModel>>()
    private var commodityExchangeData = MutableLiveData<VmState<Any>>()
    private var recordActivitiesData = MutableLiveData<VmState<ShareHelpModel>>()
    private val activityApplyData = MutableLiveData<VmState<Any>>()
    private val addShareRecordData = MutableLiveData<VmState<Any>>()
    private val reportDetailData = MutableLiveData<VmState<ReportDetailModel>>()
    private val reportDetailListData = MutableLiveData<VmState<MyReportListModel>>()
    private val voucherCenterData = MutableLiveData<VmState<CardCenterListModel>>() // 卡券中心
    private val cardCoinListData = MutableLiveData<VmState<CardCoinListModel>>() // 卡币记录
    private val obtainData = MutableLiveData<VmState<obtainModdel>>() // 最新任务在家赚回传信息
    private val exchangeRecordData = MutableLiveData<VmState<exchangeModel>>() // 兑换记录
    private val shareRecordsListData = MutableLiveData<VmState<shareModel>>() // 奖励记录
    private val activityQueryIsOpenData = MutableLiveData<VmState<ActivityStatusModel>>() // 活动是否开启，是否显示我的
    private val withdrawalPageData = MutableLiveData<VmState<WithDrawalPageModel>>() // 提现页数据
    private val queryCardCoinData = MutableLiveData<VmState<queryCardCoinModel>>() // 查询卡币
    private val getMyPointsData = MutableLiveData<VmState<myPointsModel>>() // 我的积分
    private val integralExchangeData = MutableLiveData<VmState<Any>>() // 积分兑换
    private val getRecordData = MutableLiveData<VmState<RecordModel>>() // 余额记录
    private val viewResumeData = MutableLiveData<VmState<Any>>() // 查看简历
    private val verifyLookData = MutableLiveData<VmState<Any>>()
    private val aliAxgData = MutableLiveData<VmState<Any>>() // 蚁盾安心购
    private var recordActivitiesTwoData =
        MutableLiveData<VmState<ShareHelpTwoModel>>() // 兑换记录，卡币大方
    private var rewardRecordTwoData =
        MutableLiveData<VmState<ShareGetListModel>>() // 奖励记录，卡币大方
    private val activityApplyTwoData = MutableLiveData<VmState<ShareLinkModel>>() // 授权加入，卡币大方
    private val activityExchangeTwoData = MutableLiveData<VmState<Any>>() // 兑换，卡币大方
    private val activityShareTwoData = MutableLiveData<VmState<Any>>() // 提现，卡币大方
    private val activitiesWithdrawApplyData = MutableLiveData<VmState<Any>>() // 提现，卡引擎
    private val activityRuleData = MutableLiveData<VmState<Any>>() // 规则
    private val saveCustomFunctionData = MutableLiveData<VmState<Any>>() // 自定义的功能列表
    private val oneLoginRegisterData = MutableLiveData<VmState<Any>>() // 一键登录注册
    private val pcCodeLoginData = MutableLiveData<VmState<Any>>()
    private val uploadFileData = MutableLiveData<VmState<Any>>() // 上传简历
    private val exchangeRecordModelData =
        MutableLiveData<VmState<exchangeRecordModel>>() // 卡券中心-卡币兑换记录
    private val homeCustomFunctionMoreData =
        MutableLiveData<VmState<HomeCustomFunctionMoreModel>>() // 首页自定义功能更多
    private val getNoviceExchangeRecordModelData =
        MutableLiveData<VmState<noviceExchangeRecordModel>>()
    private val facePersonData = MutableLiveData<VmState<FacePersonModel>>()
    private val getActivityRecordData = MutableLiveData<VmState<activityRecordModel>>()
    private val gettMessageListData = MutableLiveData<VmState<tMessageModel>>()
    private val getSelectOneData = MutableLiveData<VmState<TmessageVosModel>>()
    private val getRecruitListData = MutableLiveData<VmState<orderModel>>()
    private val ruleListData = MutableLiveData<VmState<RuleListModel>>()
    private val scheduleRecordData = MutableLiveData<VmState<List<jdProgressModel>>>()
    private val accountProjectListData = MutableLiveData<VmState<List<AccountProjectListModel>>>()
    private val accountCalendartData = MutableLiveData<VmState<AccountAllMonthModel>>()
    private val bossAccountCalendarData = MutableLiveData<VmState<BossAccountAllMonthModel>>()
    private val accountMoneyListData = MutableLiveData<VmState<AccountJsMoneyModel>>()
    private val bossAccountMoneyListData = MutableLiveData<VmState<BossAccountJsMoneyModel>>()
    private val industryListOneData = MutableLiveData<VmState<List<HyTypeModel>>>()
    private val labelListTwoData = MutableLiveData<VmState<List<HyTypeModel>>>()
    private val getBossWorkerListData = MutableLiveData<VmState<List<BossWorkerModel>>>()
    private val getBossProjectListData = MutableLiveData<VmState<List<BossProjectModel>>>()
    private val selectOneData = MutableLiveData<VmState<selectOneModel>>()
    private val boosSeeDetailsData = MutableLiveData<VmState<MySkillDetailModel>>()
    private val fzrProjectListData = MutableLiveData<VmState<FzrProjectListModel>>()
    private val fbossFzrProjectListData = MutableLiveData<VmState<BossFzrProjectListModel>>()
    private val tabIsOpenData = MutableLiveData<VmState<HomeTabStatusModel>>()
    private val getAdvStatusData = MutableLiveData<VmState<AdvStatusModel>>()
    private val getPushTitleData = MutableLiveData<VmState<PushTitleModel>>()
    private val accountAddOrModifyData = MutableLiveData<VmState<Any>>()
    private val bossAddWorkerData = MutableLiveData<VmState<Any>>()
    private val bossAddProjectData = MutableLiveData<VmState<Any>>()
    private val addOrModifyData = MutableLiveData<VmState<Any>>()
    private val bossAddOrModifyData = MutableLiveData<VmState<Any>>()
    private val batchCollectionData = MutableLiveData<VmState<Any>>()
    private val bossBatchCollectionData = MutableLiveData<VmState<Any>>()
    private val addBankOrModifyData = MutableLiveData<VmState<Any>>()
    private val oneCollectionData = MutableLiveData<VmState<Any>>()
    private val bossOneCollectionData = MutableLiveData<VmState<Any>>()
    private val getDetailsData = MutableLiveData<VmState<bookDetailsModel>>() //待收人数明细
    private val getBossDetailsData = MutableLiveData<VmState<BossBookDetailsModel>>() //待收人数明细
    private val getBossYzDetailsData =
        MutableLiveData<VmState<BossBookYzDetailsModel>>() //已收人数明细
    private val skillDetailData = MutableLiveData<VmState<skillDetailModel>>()
    private val btTaskAddData = MutableLiveData<VmState<PushSuccessResponseModel>>()
    private val addHomeServiceData = MutableLiveData<VmState<Any>>()
    private val homeQzLinkTaskData = MutableLiveData<VmState<Any>>()
    private val homeQzCancelTaskData = MutableLiveData<VmState<Any>>()
    private val homeQzRefuseTaskData = MutableLiveData<VmState<Any>>()
    private val homeQzAcceptTaskData = MutableLiveData<VmState<Any>>()
    private val homeQzFinishTaskData = MutableLiveData<VmState<Any>>()
    private val getHomeServiceDetailData = MutableLiveData<VmState<GetHomeServiceResponseModel>>()
    private val pushInviteWorkerData = MutableLiveData<VmState<PushInviteWorkerResponseModel>>()
    private val homeQzAllTaskData = MutableLiveData<VmState<List<HomeQzAllTaskModel>>>()
    private val homeQzMyTaskData = MutableLiveData<VmState<List<HomeQzMyTaskModel>>>()
    private val homeZpCalculateMoneyData = MutableLiveData<VmState<HomeJsCalculateMoneyModel>>()
    private val getBossChatOrderListData = MutableLiveData<VmState<BossChatModel>>()
    private val homeZpJsPayData = MutableLiveData<VmState<Any>>()
    private val offLinePayData = MutableLiveData<VmState<Any>>()
    private val getBusinessListData = MutableLiveData<VmState<List<businessModel>>>()
    private val getmyOrderTaskData = MutableLiveData<VmState<List<orderTaskModel>>>()
    private val tTaskCancelData = MutableLiveData<VmState<Any>>()
    private val getOrderData = MutableLiveData<VmState<taskOrderModel>>()
    private val getOrderData2 = MutableLiveData<VmState<taskOrderModel>>()
    private val getOrderData3 = MutableLiveData<VmState<taskOrderModel>>()
    private val refuseJobUserData = MutableLiveData<VmState<Any>>()
    private val agreeJobUserData = MutableLiveData<VmState<Any>>()
    private val modifyPayAmountData = MutableLiveData<VmState<Any>>()
    private val modifyMyPayAmountData = MutableLiveData<VmState<Any>>()
    private val modifyOnlinePayAmountData = MutableLiveData<VmState<Any>>()

    fun getCodeData(): MutableLiveData<VmState<Any>> = codeData

    fun getRegisterData(): MutableLiveData<VmState<Any>> = registerData

}
