package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.AllAreaModel
import uni.UNIAF9CAB0.model.AnswerModel
import uni.UNIAF9CAB0.model.CardCenterListModel
import uni.UNIAF9CAB0.model.ChatNumModel
import uni.UNIAF9CAB0.model.CommentQzGwInfoModel
import uni.UNIAF9CAB0.model.CommonShareUrlModel
import uni.UNIAF9CAB0.model.CouponNumModel
import uni.UNIAF9CAB0.model.CouponPackageListModel
import uni.UNIAF9CAB0.model.FinalManageResponseModel
import uni.UNIAF9CAB0.model.GetCouponListModel
import uni.UNIAF9CAB0.model.GetCouponPriceModel
import uni.UNIAF9CAB0.model.InvoiceDetailModel
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel
import uni.UNIAF9CAB0.model.InvoiceModel
import uni.UNIAF9CAB0.model.InvoiceOrderListModel
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel
import uni.UNIAF9CAB0.model.MyReportListModel
import uni.UNIAF9CAB0.model.OrderListModel
import uni.UNIAF9CAB0.model.PlatFormPayModel
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.model.PushCommitResponseModel
import uni.UNIAF9CAB0.model.PushOrderDetailModel
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.model.QzOrderEvaluateModel
import uni.UNIAF9CAB0.model.ReportDetailModel
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.ResumeDetailsModel
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.SuggestResumeModel
import uni.UNIAF9CAB0.model.ThirdLoginModel
import uni.UNIAF9CAB0.model.allCountModel
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.model.applyDetailsModel
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.model.jobHuntOverviewModel
import uni.UNIAF9CAB0.model.managementModel
import uni.UNIAF9CAB0.model.myTeamDetailModel
import uni.UNIAF9CAB0.model.myTeamModel
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.openUserPriceModel
import uni.UNIAF9CAB0.model.payOrderModel
import uni.UNIAF9CAB0.model.pullPriceModel
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.model.qzMemberModel
import uni.UNIAF9CAB0.model.resumeEditUserModel
import uni.UNIAF9CAB0.model.selectApplyListModel
import uni.UNIAF9CAB0.model.singleModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.tUserMember
import uni.UNIAF9CAB0.model.teamWorkDetailModel
import uni.UNIAF9CAB0.model.userMembersModel

class userViewModel : BaseViewModel() {
    val getCommentQzUserInfoData = MutableLiveData<VmState<CommentQzGwInfoModel>>()
    val sendCommentQzData = MutableLiveData<VmState<Any>>()
    val updatePhoneQzData = MutableLiveData<VmState<Any>>()
    val updatePassWordQzData = MutableLiveData<VmState<Any>>()
    val updatePersonalQzData = MutableLiveData<VmState<Any>>()
    val getSelectrecruitmentData = MutableLiveData<VmState<Any>>()
    val getSelectrecruitmentData2 = MutableLiveData<VmState<payOrderModel>>()



    val isResumeNullData = MutableLiveData<VmState<Any>>()

    val switchJsData = MutableLiveData<VmState<Any>>()
    val bindWxAliData = MutableLiveData<VmState<Any>>()
    val switchResumeData = MutableLiveData<VmState<Any>>()
    val getResumeData = MutableLiveData<VmState<Any>>()
    val informationData = MutableLiveData<VmState<Any>>()
    val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()
    val getResumeEditDalisData = MutableLiveData<VmState<resumeEditUserModel>>()
    val insetCastresumeData = MutableLiveData<VmState<Any>>()
    val shareInfoData = MutableLiveData<VmState<ShareInfoModel>>()
    val queryQuestData = MutableLiveData<VmState<MutableList<AnswerModel>>>()
    val addTeamWorkData = MutableLiveData<VmState<Any>>()
    val judgeTeamWorkData = MutableLiveData<VmState<Any>>()
    val selectByphoneData = MutableLiveData<VmState<tUser>>()
    val hasMessageQzData = MutableLiveData<VmState<Any>>()
    val hasMessageZpData = MutableLiveData<VmState<Any>>()
    val teamModelData = MutableLiveData<VmState<myTeamModel>>()
    val myTeamDetailModelData = MutableLiveData<VmState<myTeamDetailModel>>()
    val teamDetailModelData = MutableLiveData<VmState<managementModel>>()
    val queryTeamWorkDetailData = MutableLiveData<VmState<teamWorkDetailModel>>()
    val openUserData = MutableLiveData<VmState<Any>>()
    val cardPayData = MutableLiveData<VmState<Any>>()
    val priceListData = MutableLiveData<VmState<MutableList<PriceModel>>>()
    val userMemberData = MutableLiveData<VmState<tUserMember>>()
    val getProfitData = MutableLiveData<VmState<userMembersModel>>()
    val closeMemberData = MutableLiveData<VmState<Any>>()
    val closeYhrData = MutableLiveData<VmState<Any>>()
    val shareNumAddData = MutableLiveData<VmState<Any>>()
    val getWithdrawalData = MutableLiveData<VmState<Any>>()
    val memberNotData = MutableLiveData<VmState<queryProfitModel>>()
    val memberAmountData = MutableLiveData<VmState<openUserPriceModel>>()
    val memberOpenData = MutableLiveData<VmState<Any>>()
    val queryProfitData = MutableLiveData<VmState<queryProfitModel>>()
    val recruitCloseData = MutableLiveData<VmState<Any>>()
    val selectrecruitmentData = MutableLiveData<VmState<pullPriceModel>>()
    val getResumeDetailsData = MutableLiveData<VmState<ResumeDetailsModel>>()
    val nowOrderData = MutableLiveData<VmState<nowOrderModel>>()

    // 派遣兼职申请
    val putInsetapplytemporaryjobData = MutableLiveData<VmState<Any>>()

    // 第三方登录
    val thirdIdLoginData = MutableLiveData<VmState<Any>>()

    // 第三方绑定手机号
    val thirdIdBindPhoneData = MutableLiveData<VmState<Any>>()

    // 第三方解绑手机号
    val deletethirdIdBindPhoneData = MutableLiveData<VmState<Any>>()

    // 微信支付宝授权登录
    val wxorzfbData = MutableLiveData<VmState<Any>>()

    // 微信招聘初始化页面
    val wxRecruitmentData = MutableLiveData<VmState<Any>>()

    // 关闭续聘
    val closeRenewbData = MutableLiveData<VmState<Any>>()

    // 人社账号登录
    val thirdLoginData = MutableLiveData<VmState<ThirdLoginModel>>()

    // 人社Id绑定手机号
    val thirdBindPhoneData = MutableLiveData<VmState<ThirdLoginModel>>()

    // 当前登录用户线下绑定第三方
    val onLineBindThirdData = MutableLiveData<VmState<Any>>()

    // 巧招查看会员
    val qzIsMemberData = MutableLiveData<VmState<qzMemberModel>>()

    // 获取抢单列表条数
    val getChatCountData = MutableLiveData<VmState<ChatNumModel>>()

    // 获取app当前版本号
    val upAppData = MutableLiveData<VmState<appCode>>()

    // 微信端获取url是否需要跳转
    val getWxConfigData = MutableLiveData<VmState<Any>>()

    // 更新用户地区信息
    val upUserRegionData = MutableLiveData<VmState<Any>>()

    // 查看是否有活动
    val getDiscountsData = MutableLiveData<VmState<Any>>()

    // 确认绑定手机号
    val updatePhoneInfoData = MutableLiveData<VmState<Any>>()

    // 查看优惠券列表
    val getCouponListData = MutableLiveData<VmState<GetCouponListModel>>()

    // 获取单个优惠券详情
    val getCouponPriceData = MutableLiveData<VmState<GetCouponPriceModel>>()

    // 根据券种查优惠券列表
    val getCouponIdData = MutableLiveData<VmState<Any>>()

    //兼职直通卡 优惠券
    val  getTypeCouponData= MutableLiveData<VmState<CouponPackageListModel>>()



    val queryUserCouponData = MutableLiveData<VmState<couponsModel>>()

    val getCouponNumData = MutableLiveData<VmState<CouponNumModel>>()

    // 我的优惠券查询
    val queryUserCouponData2 = MutableLiveData<VmState<couponsModel>>()



    // 取回推送招聘信息
    val recruitMemberRetrunData = MutableLiveData<VmState<Any>>()

    //  查询推送招聘信息发布状态
    val pushQueryMoneyData = MutableLiveData<VmState<PushQueryMoneyResponseModel>>()

    //  推送招聘信息进行发布
    val pushRecruitReleaseData = MutableLiveData<VmState<PushCommitResponseModel>>()

    //  推送招聘信息重新发布
    val pushCancelRecruitData = MutableLiveData<VmState<Any>>()

    //  删除招聘信息
    val pushDeleteRecruitData = MutableLiveData<VmState<Any>>()

    //  线下缴费
    val addMoneyOffLineData = MutableLiveData<VmState<Any>>()

    //  下架
    val takeDownRecruitData = MutableLiveData<VmState<Any>>()

    //  推送招聘是否已签订合同
    val isContractData = MutableLiveData<VmState<Any>>()

    //  通过报名
    val agreeEnrollData = MutableLiveData<VmState<Any>>()

    //  推送我发布的招聘详情
    val recruitDetailData = MutableLiveData<VmState<PushOrderDetailModel>>()

    //  求职数据总览
    val jobHuntOverviewData = MutableLiveData<VmState<jobHuntOverviewModel>>()

    //  财务管理
    var financeManageData : MutableLiveData<VmState<FinalManageResponseModel>> = MutableLiveData()

    var qzCommentDetailsData : MutableLiveData<VmState<QzOrderEvaluateModel>> = MutableLiveData()

    //  巧招用户获取订单列表
    val getOrderListData = MutableLiveData<VmState<OrderListModel>>()

    //  查看子单列表
    val getPartOrderListData = MutableLiveData<VmState<singleModel>>()

    //  兼职详情
    val getpartTimeDetailData = MutableLiveData<VmState<applyDetailsModel>>()

    //  所有链接的接口
    val shareCommonUrlData = MutableLiveData<VmState<CommonShareUrlModel>>()

    //  获取用户各个类型订单数量
    val allCountModelData = MutableLiveData<VmState<allCountModel>>()

    //  查看回访简历
    val suggestResumeData = MutableLiveData<VmState<SuggestResumeModel>>()

    //  公海获取巧招用户支付
    val payTeamWorkData = MutableLiveData<VmState<Any>>()

    //  获取用户录入费
    val queryEntryFeeData = MutableLiveData<VmState<Any>>()

    //  开票管理-查询开票申请列表
    val selectApplyListData = MutableLiveData<VmState<selectApplyListModel>>()

    //  开票管理-可开票订单
    val selectInvoiceOrderData = MutableLiveData<VmState<InvoiceModel>>()

    //  保存开票
    val applySaveInvoiceData = MutableLiveData<VmState<Any>>()

    //  开票管理-开票记录
    val selectInvoiceRecordData = MutableLiveData<VmState<InvoiceSuccessListModel>>()

    //  开票管理-招聘开票
    val selectInvoiceRecruitData = MutableLiveData<VmState<InvoiceOrderListModel>>()

    //  开票管理-我的申请地址
    val selectUserSiteeData = MutableLiveData<VmState<InvoiceInfoResponseModel>>()

    // 获取我的发票详情
    val invoiceDetailData = MutableLiveData<VmState<InvoiceDetailModel>>()

    //  巧招转账
    val platformPayData = MutableLiveData<VmState<PlatFormPayModel>>()

    //  巧招获取平台资金
    val platformCalculateData = MutableLiveData<VmState<Double>>()

    //  准备在线沟通
    val getSeeResumeData = MutableLiveData<VmState<Any>>()
    //  市级查区code
    val getDistrictsByCityCodeData = MutableLiveData<VmState<AllAreaModel>>()
    //  区查乡镇code
    val getDistrictsByTownCodeData = MutableLiveData<VmState<AllAreaModel>>()

    //  获取用户金币
    var commodityExchangeData : MutableLiveData<VmState<Any>> = MutableLiveData()
    var recordActivitiesData: MutableLiveData<VmState<ShareHelpModel>> = MutableLiveData()

    //  获取用户参与活动列表
    val activityApplyData = MutableLiveData<VmState<Any>>()

    //  我的邀请列表,新增积分记录
    val addShareRecordData = MutableLiveData<VmState<Any>>()

    // 高校招聘问卷回收详情
    val reportDetailData = MutableLiveData<VmState<ReportDetailModel>>()

    // 公海查看问卷回收列表
    val reportDetailListData = MutableLiveData<VmState<MyReportListModel>>()

    // 每日必抽抵用券中心
    val voucherCenterData = MutableLiveData<VmState<CardCenterListModel>>()


}
