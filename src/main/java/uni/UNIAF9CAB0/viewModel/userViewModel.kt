/*
 * Gives screens one view model for user, wallet, recruitment, resume, chat, coupon, activity and
 * task requests. Most methods wrap a call on the lazily built user object in launchVmRequest or
 * launchVmList and pass along the MutableLiveData that should receive the outcome. A screen
 * observes a VmState holder, calls the method, then reads the result from that holder rather than
 * from a return value. A few methods check input first and show a toast instead of calling the
 * repository; the holder is then left untouched. Several holders are written by more than one
 * method, so their observers see whichever call posted last.
 */
package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.ext.showToast
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.fx.model.exchangeModel
import uni.UNIAF9CAB0.activity.fx.model.obtainModdel
import uni.UNIAF9CAB0.activity.fx.model.shareModel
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
import uni.UNIAF9CAB0.model.ResumeDalisModel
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
import uni.UNIAF9CAB0.model.myTeamDetailModel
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
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.resumeEditUserModel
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
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

/**
 * Every MutableLiveData field below is built when the view model is constructed and holds no value
 * until a request posts into it; only the repository behind user is deferred until first use.
 */
class userViewModel : BaseViewModel() {
    /**
     * The lazy delegate builds this object when a method first reads user and reuses it for every
     * later call on the same view model instance. Kotlin's default lazy mode synchronizes that
     * first build across threads.
     */
    private val user by lazy(UserViewModelUserClosure2)
    // 调用方以 getXxxData()/isWalletData() 的写法取用
    @JvmName("activityQueryIsOpenDataOf") fun getActivityQueryIsOpenData() = activityQueryIsOpenData
    @JvmName("financeManageDataOf") fun getFinanceManageData() = financeManageData
    @JvmName("informationDataOf") fun getInformationData() = informationData
    @JvmName("judgeTeamWorkDataOf") fun getJudgeTeamWorkData() = judgeTeamWorkData
    @JvmName("myUserDataOf") fun getMyUserData() = myUserData
    @JvmName("switchJsDataOf") fun getSwitchJsData() = switchJsData
    @JvmName("queryProfitDataOf") fun getQueryProfitData() = queryProfitData
    /**
     * A property whose name starts with is compiles to a JVM getter with that same name,
     * isWalletData(), rather than getIsWalletData(). That getter is what this function would clash
     * with, so it is renamed isWalletDataOf on the JVM.
     */
    @JvmName("isWalletDataOf") fun isWalletData() = isWalletData
    /**
     * Filled only by senCode. The payload is typed Any, so observers must cast to whatever shape
     * the verification-code response has.
     */
    val codeData = MutableLiveData<VmState<Any>>()

    /**
     * Written only by registerUser, and only after every one of its input checks has passed; a
     * toast-rejected registration leaves this holder as it was.
     */
    val registerData = MutableLiveData<VmState<Any>>()
    //登录
    val loginData = MutableLiveData<VmState<loginUserModel>>()
    //验证码登录
    val codeLoginData = MutableLiveData<VmState<loginUserModel>>()

    //修改密码
    val editPassData = MutableLiveData<VmState<Any>>()

    //注册
    val userData = MutableLiveData<VmState<Any>>()

    //我的信息(获取用户基本信息)
    val userModelData = MutableLiveData<VmState<userModel>>()

    //客户经理列表
    val queryAgencyData = MutableLiveData<VmState<agencyModel>>()

    //用户信息
    val myUserData = MutableLiveData<VmState<woUserModel>>()

    //修改信息
    val upUserData = MutableLiveData<VmState<Any>>()

    //查询渠道信息
    val accountData = MutableLiveData<VmState<Any>>()

    //注销用户
    val cancelData = MutableLiveData<VmState<Any>>()

    //收藏岗位
    val collectionData = MutableLiveData<VmState<Any>>()

    //签订草签
    val goSingData = MutableLiveData<VmState<Any>>()

    //草签收款信息提交
    val goFirstData = MutableLiveData<VmState<Any>>()

    //查询是否有草签信息
    val goIsSingData = MutableLiveData<VmState<singModel>>()

    //签订草签获取配置信息
    val goSingConfigData = MutableLiveData<VmState<Any>>()

    //获取登录手机号
    val getPhoneData = MutableLiveData<VmState<loginModel>>()

    //手机号登录
    val phoneLoginData = MutableLiveData<VmState<Any>>()

    //imid登录
    val imLoginData = MutableLiveData<VmState<Any>>()

    //imid注册
    val imRegData = MutableLiveData<VmState<Any>>()

    //获取对话列表
    val getListIdData = MutableLiveData<VmState<Any>>()
    //获取对话用户的id
    val getUserIdData = MutableLiveData<VmState<Any>>()
    //充值成功回调
    val rechargeData = MutableLiveData<VmState<Any>>()
    //提现到微信成功回调
    val withdrawalData = MutableLiveData<VmState<Any>>()
    //提现到支付宝成功回调
    val zfbData = MutableLiveData<VmState<Any>>()
    //绑定支付宝
    val saveZfbData = MutableLiveData<VmState<Any>>()
    //查询是否有钱包
    val isWalletData = MutableLiveData<VmState<Any>>()
    //开通钱包
    val openWalletData = MutableLiveData<VmState<Any>>()
    //获取钱包列表
    val walletListData = MutableLiveData<VmState<walletListModol>>()

    //获取钱包提现记录
    val getFreezeRecordData = MutableLiveData<VmState<FreezeWalletListModel>>()

    //提交绑卡
    val cardAuthData = MutableLiveData<VmState<Any>>()

    //提交认证企业
    val businessAuthData = MutableLiveData<VmState<companyStatusModel>>()

    //提交认证个人
    val idAuthData = MutableLiveData<VmState<userStatusModel>>()
    //企业投诉回调
    val complaintData = MutableLiveData<VmState<Any>>()
    //职位的具体信息 --招聘企业端发布职位信息的模型展示
    val pullData = MutableLiveData<VmState<payModel>>()
    //获取订单详情 --->申请企业端发布职位信息的模型展示 showGwOrderDetail
    val pullData2 = MutableLiveData<VmState<payModel>>()
    //获取发布职位信息的模型展示价格
    val calculationData = MutableLiveData<VmState<pullPirceModel>>()
    //获取申请令时的订单价格
    val calculationData2 = MutableLiveData<VmState<pullPirceModel>>()
    //获取参保令的订单价格
    val calculationData3 = MutableLiveData<VmState<pullPirceModel>>()

    //获取用餐令和住宿令的订单价格
    val calculationData4 = MutableLiveData<VmState<pullPirceModel>>()

    //自动支付
    val payData = MutableLiveData<VmState<Any>>()

    //余额支付
    val rechargepayreleasetypeData = MutableLiveData<VmState<Any>>()

    //增加在线
    val addMoneyOnLineData = MutableLiveData<VmState<Any>>()

    //获取我的发布的职位信息
    val pullListData = MutableLiveData<VmState<pullListBeanModel>>()

    //关闭发布
    val closePubData = MutableLiveData<VmState<Any>>()

    //选择职业属性
    val selectpayreleasetypeData = MutableLiveData<VmState<Any>>()
    //填写工作经历
    val dateResumePostData = MutableLiveData<VmState<Any>>()
    //填写大专
    val addDegreeData = MutableLiveData<VmState<Any>>()
    //保存修改大专
    val eitdDegreeData = MutableLiveData<VmState<Any>>()

    //保存修改个人简历
    val putUserData = MutableLiveData<VmState<Any>>()

    //查询注册的地区信息
    val queryRegionData = MutableLiveData<VmState<jlRegionModel>>()

    //修改工作经历
    val addWorkData = MutableLiveData<VmState<Any>>()
    val eitdWorkData = MutableLiveData<VmState<Any>>()

    //修改我的优势
    val updateMyAdvantageData = MutableLiveData<VmState<Any>>()

    //修改简历状态
    val tokenData = MutableLiveData<VmState<Any>>()
    //修改荣云的token状态
    val putTokenData = MutableLiveData<VmState<Any>>()
    //添加保证金
    val securityData = MutableLiveData<VmState<Any>>()

    //查询保证金
    val querySecurityData = MutableLiveData<VmState<Any>>()

    //查询保证人列表
    val securityListData = MutableLiveData<VmState<List<ginsengListModel>>>()
    //取消保证金连接
    val securityCancelData = MutableLiveData<VmState<Any>>()

    //支付保证金
    val paySecurityData = MutableLiveData<VmState<Any>>()

    //代办信息列表
    val agencyListData = MutableLiveData<VmState<WaitDetailModel>>()

    //根据用户id查询简历
    val resumeUserData = MutableLiveData<VmState<HomeResumeModel>>()

    //查询保证金详情
    val securityDetailData = MutableLiveData<VmState<Any>>()

    //支付定向入口
    val pullEnterData = MutableLiveData<VmState<Any>>()

    //修改个人简历
    val eitUserData = MutableLiveData<VmState<Any>>()

    //发送私聊消息
    val senMessageData = MutableLiveData<VmState<Any>>()

    //获取私聊消息
    val getMessageData = MutableLiveData<VmState<senMessageModel>>()

    //划到下面子页面获取数据
    val getMessageListData = MutableLiveData<VmState<chatListModel>>()

    //提交反馈信息信息
    val getFeedBackData = MutableLiveData<VmState<Any>>()

    //获取企业端沟通人的列表
    val getChatMessageListData = MutableLiveData<VmState<ChatMessageListModel>>()

    //获取求职端沟通人的列表
    val getChatMessageQzListData = MutableLiveData<VmState<ChatMessageQzListModel>>()

    //沟通聊天详情
    val getChatDetailData = MutableLiveData<VmState<ChatCustomDetailModel>>()

    //沟通聊天详情（求职端）
    val getChatQzDetailData = MutableLiveData<VmState<ChatCustomDetailModel>>()

    //添加聊天消息
    val addChatMessageData = MutableLiveData<VmState<Any>>()

    //添加聊天消息（求职端）
    val addChatQzMessageData = MutableLiveData<VmState<Any>>()

    //添加线路沟通聊天消息
    val addLineChatMessageData = MutableLiveData<VmState<Any>>()

    //获取线路沟通详情
    val lineCustomChatDetailData = MutableLiveData<VmState<List<LineCustomChatDetailModel>>>()

    /**
     * Fed by both selectFull and partTimeList with the same List<positionModel> type, so a screen
     * observing it shows the result of whichever of the two posted last.
     */
    val selectFullData = MutableLiveData<VmState<List<positionModel>>>()

    //获取所有招聘简历的列表
    val allJobRecruitListData = MutableLiveData<VmState<AllJobResponseListModel>>()

    //获取所有兼职简历的列表
    val partJobRecruitListData = MutableLiveData<VmState<AllJobResponseListModel>>()

    //我的发布（列表）
    val getPartTimeListData = MutableLiveData<VmState<PartTimeListDataModel>>()

    //我的发布（详情）
    val getPartTimeListData2 = MutableLiveData<VmState<PartTimeListDataRightModel>>()

    //接单工作列表
    val receivingJobListData = MutableLiveData<VmState<ReceiveJobListModel>>()

    //取消接单
    val cancerJobInfoData = MutableLiveData<VmState<Any>>()
    //还原公司地址、联系人、联系方式
    val cancelWorkerData = MutableLiveData<VmState<CodeResponseModel>>()

    /**
     * Filled by toDealWith with the typed response produced from a ToDealWithRequestModel; no
     * other method writes it.
     */
    val toDealWithData = MutableLiveData<VmState<ToDealWithResponseModel>>()

    //查询发布结算详情
    val sendRecruitDetailData = MutableLiveData<VmState<SendRecruitDetailModel>>()
    //求职兼职结算
    val settlementUserData = MutableLiveData<VmState<Any>>()

    //删除订单
    val deleteOrderUserData = MutableLiveData<VmState<Any>>()

    /**
     * Receives complainOrder's outcome. The reason text goes to the repository exactly as given,
     * with no local check for emptiness.
     */
    val complainOrderData = MutableLiveData<VmState<Any>>()

    //供选择兼职招聘职位聊天使用的数据
    val selectWorkChatData =
        MutableLiveData<VmState<List<selectWorkChatdialogItemModel>>>()

    //沟通列表（企业端）
    val chatCommunicateListData =
        MutableLiveData<VmState<chatCommunicateListModel>>()

    //沟通列表（求职端）
    val chatCommunicateQzListData =
        MutableLiveData<VmState<chatCommunicateQzListModel>>()

    //查询简历列表
    val resumeJokkerListData = MutableLiveData<VmState<ResumeJokkerQzListModel>>()

    //接收简历
    val receiveResumeData = MutableLiveData<VmState<ReceiveResumeResponseModel>>()

    //评价
    val sendEvaluateData = MutableLiveData<VmState<Any>>()

    //获招聘端快速回复简历的数量
    val getResumeNumberData = MutableLiveData<VmState<Any>>()

    //获取评估中用户信息
    val getEvaluateUserInfoData = MutableLiveData<VmState<getEvaluateUserInfoModel>>()

    //企业或求职端查询简历详情接口
    val receivingJobDetailData = MutableLiveData<VmState<ReceiveJobDetaillModel>>()

    //查看评论我的列表
    val commentOnMyListData = MutableLiveData<VmState<CommentMeResponseModel>>()

    //查看我评论的列表
    val myCommentsListData = MutableLiveData<VmState<MyCommentResponseModel>>()

    //查看评论我的详情
    val commentOnMyDetailsData = MutableLiveData<VmState<CommentMeDetailResponseModel>>()

    //查看我评论的详情
    val myCommentsDetailsData = MutableLiveData<VmState<MyCommentDetailResponseModel>>()
    //添加用户子账号
    val addUserZiData = MutableLiveData<VmState<Any>>()

    //收藏简历
    val collectResumeData = MutableLiveData<VmState<CollectStatusModel>>()

    //我收藏的简历
    val myCollectResumeData = MutableLiveData<VmState<CollectResumeResponseModel>>()
    //用户子账号列表
    val userZiListData = MutableLiveData<VmState<List<accountManagementModel>>>()

    //用户子账号删除
    val deleteUserZiData = MutableLiveData<VmState<Any>>()

    //退出登录
    val outLoginData = MutableLiveData<VmState<Any>>()

    //用户绑定注册邀请码
    val bindUserData = MutableLiveData<VmState<Any>>()

    /**
     * Written by allAddressQuery, which takes no arguments; the result stays untyped, so the
     * observer decides how to read the address data.
     */
    val allAddressQueryData = MutableLiveData<VmState<Any>>()

    //查询招聘详情
    val homeRecruitDetailData = MutableLiveData<VmState<HomeRecruitDetailModel>>()

    //查询直聘招聘详情
    val homeRecruitZpDetailData = MutableLiveData<VmState<HomeRecruitDetailModel>>()

    //收藏岗位
    val collectJobData = MutableLiveData<VmState<String>>()

    //岗位申请+简历数授权
    val qzJobHuntSumData = MutableLiveData<VmState<Int>>()

    //岗位申请简历
    val acceptJobData = MutableLiveData<VmState<Any>>()

    //我收藏的岗位
    val collectionQzListData = MutableLiveData<VmState<CollectGwResponseModel>>()

    //评估岗位列表
    val evaluateMeQzListData = MutableLiveData<VmState<EvaluateMeQzResponseModel>>()

    //我评估的岗位列表
    val myEvaluateQzListData = MutableLiveData<VmState<MyEvaluateQzResponseModel>>()

    //订单列表（招聘端）
    val toOrderListData = MutableLiveData<VmState<ToOrderListModel>>()

    //修改接单状态（招聘端）
    val updateOrderStatusQzData = MutableLiveData<VmState<Any>>()

    //取消删除订单（招聘端）
    val cancelDeleteOrderData = MutableLiveData<VmState<Any>>()

    //查询单个订单详情
    val toOrderDetailData = MutableLiveData<VmState<ToOrderDetailModel>>()

    //查询评估单个用户信息
    val getCommentQzUserInfoData = MutableLiveData<VmState<CommentQzGwInfoModel>>()

    //发送评估
    val sendCommentQzData = MutableLiveData<VmState<Any>>()

    //修改账号绑定的手机号（求职端）
    val updatePhoneQzData = MutableLiveData<VmState<Any>>()

    //修改账号绑定的密码（求职端）
    val updatePassWordQzData = MutableLiveData<VmState<Any>>()

    //修改账号绑定的个人信息（求职端）
    val updatePersonalQzData = MutableLiveData<VmState<Any>>()

    //招聘端快速回复时支付
    val getSelectrecruitmentData = MutableLiveData<VmState<Any>>()

    //直聘二次沟通支付（招聘端）
    val getSelectrecruitmentData2 = MutableLiveData<VmState<payOrderModel>>()

    //查询是否有简历(求职端)
    val isResumeNullData = MutableLiveData<VmState<Any>>()

    //是否认证过（求职端）
    val switchJsData = MutableLiveData<VmState<Any>>()

    //（求职端）绑定支付宝或微信收款
    val bindWxAliData = MutableLiveData<VmState<Any>>()

    //（求职端）查询简历最后提交（没审核）+ 通过的标记（求职端）
    val switchResumeData = MutableLiveData<VmState<Any>>()

    /**
     * 获取简历
     */
    val getResumeData = MutableLiveData<VmState<Any>>()

    //通知积分
    val informationData = MutableLiveData<VmState<Any>>()

    //（求职端）获取简历详情
    val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()

    //（招聘端）获取简历详情
    val getResumeEditDalisData = MutableLiveData<VmState<resumeEditUserModel>>()

    //（务工人员）插入会议职位报名
    val insetCastresumeData = MutableLiveData<VmState<Any>>()

    //获取分享文案和图片接口
    val shareInfoData = MutableLiveData<VmState<ShareInfoModel>>()

    //查询题目的所有数据
    val queryQuestData = MutableLiveData<VmState<List<AnswerModel>>>()

    //插入团队招聘信息
    val addTeamWorkData = MutableLiveData<VmState<Any>>()

    //判断是否有填写团队招聘信息
    val judgeTeamWorkData = MutableLiveData<VmState<Any>>()

    /**
     * Carries the tUser that selectByphone returns for the phone string it was given; a later
     * lookup posts over the earlier user.
     */
    val selectByphoneData = MutableLiveData<VmState<tUser>>()

    // Shared by hasMessageQz() and hasMessageZp()
    val hasMessageQzData = MutableLiveData<VmState<Any>>()

    val hasMessageZpData = MutableLiveData<VmState<Any>>()

    //获取务工人员团队信息
    val teamModelData = MutableLiveData<VmState<myTeamModel>>()

    //获取务工人员团队的招聘信息
    val  myTeamDetailModelData = MutableLiveData<VmState<myTeamDetailModel>>()

    //查询团队招聘的详情
    val teamDetailModelData = MutableLiveData<VmState<managementModel>>()

    //（务工人员）查询团队招聘
    val queryTeamWorkDetailData = MutableLiveData<VmState<teamWorkDetailModel>>()

    //（会员）支付开通会员
    val openUserData = MutableLiveData<VmState<Any>>()

    //（招聘端）支付左下角的credit
    val cardPayData = MutableLiveData<VmState<Any>>()

    //（会员）查询全部会员价格
    val priceListData = MutableLiveData<VmState<List<PriceModel>>>()

    //（会员）查询会员信息
    val userMemberData = MutableLiveData<VmState<tUserMember>>()

    //（会员）会员介绍界面的数据获取
    val getProfitData = MutableLiveData<VmState<userMembersModel>>()

    //（会员）关闭会员
    val closeMemberData = MutableLiveData<VmState<Any>>()

    /**
     * Written only by closeYh. It is kept apart from closeMemberData, which closeMember fills, so
     * the two close actions can be observed independently even though both take a memberNumber.
     */
    val closeYhrData = MutableLiveData<VmState<Any>>()

    //分享次数
    val shareNumAddData = MutableLiveData<VmState<Any>>()

    //提现
    val getWithdrawalData = MutableLiveData<VmState<Any>>()

    /**
     * Holds the queryProfitModel returned by memberNot. queryProfitData uses the same model type
     * but is a separate holder, so memberNot and queryProfit results never overwrite each other.
     */
    val memberNotData = MutableLiveData<VmState<queryProfitModel>>()

    //会员开通金钱
    val memberAmountData = MutableLiveData<VmState<openUserPriceModel>>()

    //会员开通
    val memberOpenData = MutableLiveData<VmState<Any>>()

    //查询用户收益
    val queryProfitData = MutableLiveData<VmState<queryProfitModel>>()

    //关闭定向招聘
    val recruitCloseData = MutableLiveData<VmState<Any>>()

    //获取领取红包前微信的数据
    val selectrecruitmentData = MutableLiveData<VmState<pullPriceModel>>()

    /**
     * Filled by getResumeDetails for a single resumeId; requesting another resume posts over the
     * previous one.
     */
    val getResumeDetailsData = MutableLiveData<VmState<ResumeDetailsModel>>()

    //即时用工
    val nowOrderData = MutableLiveData<VmState<nowOrderModel>>()

    //即时用工
    val putInsetapplytemporaryjobData = MutableLiveData<VmState<Any>>()

    //微信登录
    val thirdIdLoginData = MutableLiveData<VmState<Any>>()

    //微信绑定手机号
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
    val getTypeCouponData = MutableLiveData<VmState<CouponPackageListModel>>()
    /**
     * Written by queryUserCoupon. queryUserCoupon2 uses queryUserCouponData2 with the same
     * couponsModel type, so the two coupon lists can be held side by side.
     */
    val queryUserCouponData = MutableLiveData<VmState<couponsModel>>()  // 优惠券列表数据
    /**
     * Set by getCouponNum, which takes no arguments and passes this view model as the first
     * argument to the helper.
     */
    val getCouponNumData = MutableLiveData<VmState<CouponNumModel>>()  // 优惠券数量数据
    // 我的优惠券查询
    val queryUserCouponData2 = MutableLiveData<VmState<couponsModel>>()  // 礼包优惠券列表数据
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
    /**
     * 下架
     */
    val takeDownRecruitData = MutableLiveData<VmState<Any>>()
    /**
     *同意报名
     */
    val agreeEnrollData = MutableLiveData<VmState<Any>>()
    /**
     *招聘详情
     */
    val recruitDetailData = MutableLiveData<VmState<PushOrderDetailModel>>()
    /**
     *求职概览
     */
    val jobHuntOverviewData = MutableLiveData<VmState<jobHuntOverviewModel>>() // 企业求职概览数据
    //  财务管理
    var financeManageData = MutableLiveData<VmState<FinalManageResponseModel>>() // 流水对外数据
    /**
     * Declared var, so assigning a new instance would leave earlier observers attached to the old
     * one. qzCommentDetails reads the field when it is called and posts to whatever instance the
     * field holds at that moment.
     */
    var qzCommentDetailsData = MutableLiveData<VmState<QzOrderEvaluateModel>>() // 订单评价数据
    /**
     *订单列表
     */
    val getOrderListData = MutableLiveData<VmState<OrderListModel>>() // 订单列表数据
    /**
     * Receives the applyDetailsModel that getpartTimeDetail loads for one orderId.
     */
    val getpartTimeDetailData = MutableLiveData<VmState<applyDetailsModel>>() // 兼职详情
    /**
     * 获取对应招聘ID的报名用户
     */
    val getPartOrderListData = MutableLiveData<VmState<singleModel>>() // 任务列表数据
    /**
     * 分享链接
     */
    val shareCommonUrlData = MutableLiveData<VmState<CommonShareUrlModel>>() // 公用分享链接
    /**
     * 统计全部
     */
    val allCountModelData = MutableLiveData<VmState<allCountModel>>()
    /**
     * 获取推荐的 招聘信息
     */
    val suggestResumeData = MutableLiveData<VmState<SuggestResumeModel>>() // 智能推荐
    //  公海获取巧招用户支付
    val payTeamWorkData = MutableLiveData<VmState<Any>>()
    //  获取用户录入费
    val queryEntryFeeData = MutableLiveData<VmState<Any>>()
    /**
     * 报名列表
     */
    val selectApplyListData = MutableLiveData<VmState<selectApplyListModel>>()
    /**
     * 查询开票信息
     */
    val selectInvoiceOrderData = MutableLiveData<VmState<InvoiceModel>>()
    //  保存开票
    val applySaveInvoiceData = MutableLiveData<VmState<Any>>()
    /**
     * 发票记录
     */
    val selectInvoiceRecordData = MutableLiveData<VmState<InvoiceSuccessListModel>>()
    /**
     * 开票记录
     */
    val selectInvoiceRecruitData = MutableLiveData<VmState<InvoiceOrderListModel>>()
    /**
     * 工单开票信息
     */
    val selectUserSiteeData = MutableLiveData<VmState<InvoiceInfoResponseModel>>()
    /**
     * 发票详情
     */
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
    var commodityExchangeData = MutableLiveData<VmState<Any>>()
    /**
     * Also a var, with the same replacement caveat. recordActivities posts the ShareHelpModel here
     * after passing the latitude and longitude strings through unchanged.
     */
    var recordActivitiesData = MutableLiveData<VmState<ShareHelpModel>>()
    //  获取用户参与活动列表
    val activityApplyData = MutableLiveData<VmState<Any>>()
    //  我的邀请列表,新增积分记录
    val addShareRecordData = MutableLiveData<VmState<Any>>()
    //举报详情
    val reportDetailData = MutableLiveData<VmState<ReportDetailModel>>()
    //举报列表
    val reportDetailListData = MutableLiveData<VmState<MyReportListModel>>()
    //凭证中心list
    val voucherCenterData = MutableLiveData<VmState<CardCenterListModel>>() // 卡券中心
    //卡币记录list
    val cardCoinListData = MutableLiveData<VmState<CardCoinListModel>>() // 卡币记录
    //获取记录list
    val obtainData = MutableLiveData<VmState<obtainModdel>>() // 最新任务在家赚回传信息
    //兑换记录list
    val exchangeRecordData = MutableLiveData<VmState<exchangeModel>>() // 兑换记录
    //晒单list
    val shareRecordsListData = MutableLiveData<VmState<shareModel>>() // 奖励记录
    //营销活动是否开启
    val activityQueryIsOpenData = MutableLiveData<VmState<ActivityStatusModel>>() // 活动是否开启，是否显示我的
    //提现页面
    val withdrawalPageData = MutableLiveData<VmState<WithDrawalPageModel>>() // 提现页数据
    /**
     * 查询用户积分卡卷信息
     */
    val queryCardCoinData = MutableLiveData<VmState<queryCardCoinModel>>() // 查询卡币
    /**
     * 获取我的积分数据（新）
     */
    val getMyPointsData = MutableLiveData<VmState<myPointsModel>>() // 我的积分
    /**
     * 积分兑换卷密
     */
    val integralExchangeData = MutableLiveData<VmState<Any>>() // 积分兑换
    /**
     * 获取用户提现记录列表
     */
    val getRecordData = MutableLiveData<VmState<RecordModel>>() // 余额记录
    /**
     * 查看简历接口
     */
    val viewResumeData = MutableLiveData<VmState<Any>>() // 查看简历
    /**
     * 今日简历查看额度接口
     */
    val verifyLookData = MutableLiveData<VmState<Any>>()
    /**
     * 通过芝麻信用分 判断是否实名
     */
    val aliAxgData = MutableLiveData<VmState<Any>>() // 蚁盾安心购
    /**
     * 悬浮球返回 我的创业
     */
    var recordActivitiesTwoData =
        MutableLiveData<VmState<ShareHelpTwoModel>>() // 兑换记录，卡币大方
    /**
     * 悬浮球返回 我的奖赏
     */
    var rewardRecordTwoData =
        MutableLiveData<VmState<ShareGetListModel>>() // 奖励记录，卡币大方
    /**
     * 悬浮球 申请合伙人 和邀请好友信息
     */
    val activityApplyTwoData = MutableLiveData<VmState<ShareLinkModel>>() // 授权加入，卡币大方
    /**
     * 悬浮球 点击申请接口
     **/
    val activityExchangeTwoData = MutableLiveData<VmState<Any>>() // 兑换，卡币大方
    /**
     * 悬浮球 点击分享上报接口
     **/
    val activityShareTwoData = MutableLiveData<VmState<Any>>() // 提现，卡币大方
    /**
     * 悬浮球 可提现过度接口
     */
    val activitiesWithdrawApplyData = MutableLiveData<VmState<Any>>() // 提现，卡引擎
    /**
     * 悬浮球 活动规则
     */
    val activityRuleData = MutableLiveData<VmState<Any>>() // 规则
    /**
     * 保存首页自定义功能接口
     */
    val saveCustomFunctionData = MutableLiveData<VmState<Any>>() // 自定义的功能列表
    /**
     *1元注册
     */
    val oneLoginRegisterData = MutableLiveData<VmState<Any>>() // 一键登录注册
    /**
     *系统push PC扫一扫登录
     */
    val pcCodeLoginData = MutableLiveData<VmState<Any>>()
    /**
     * 上传文件
     */
    val uploadFileData = MutableLiveData<VmState<Any>>() // 上传简历
    /**
     * 佣金 领佣进度
     **/
    val exchangeRecordModelData =
        MutableLiveData<VmState<exchangeRecordModel>>() // 卡券中心-卡币兑换记录
    /**
     * 查询所有功能模块
     **/
    val homeCustomFunctionMoreData =
        MutableLiveData<VmState<HomeCustomFunctionMoreModel>>() // 首页自定义功能更多
    /**
     * 获取新手兑换记录
     */
    val getNoviceExchangeRecordModelData =
        MutableLiveData<VmState<noviceExchangeRecordModel>>()
    /**
     * 获取面试人员
     **/
    val facePersonData = MutableLiveData<VmState<FacePersonModel>>()
    /**
     * 获取创业记录详情
     */
    val getActivityRecordData = MutableLiveData<VmState<activityRecordModel>>()
    /**
     * 获取自动出勤计划表列表
     */
    val gettMessageListData = MutableLiveData<VmState<tMessageModel>>()
    /**
     * 校验分割标签
     */
    val getSelectOneData = MutableLiveData<VmState<TmessageVosModel>>()
    /**
     * 获取招聘列表
     */
    val getRecruitListData = MutableLiveData<VmState<orderModel>>()
    /**
     * 报名制度获取
     */
    val ruleListData = MutableLiveData<VmState<RuleListModel>>()
    /**
     * 进度订单 获取订单报名记录
     */
    val scheduleRecordData = MutableLiveData<VmState<List<jdProgressModel>>>()
    /**
     * 根据报名记录 拿到进行中的项目
     */
    val accountProjectListData = MutableLiveData<VmState<List<AccountProjectListModel>>>()
    /**
     * 福利社 出勤详情
     **/
    val accountCalendartData = MutableLiveData<VmState<AccountAllMonthModel>>()
    /**
     * 福利社 出勤详情
     **/
    val bossAccountCalendarData = MutableLiveData<VmState<BossAccountAllMonthModel>>()
    /**
     * 福利社 详情收益
     */
    val accountMoneyListData = MutableLiveData<VmState<AccountJsMoneyModel>>()
    /**
     * 福利社 雇主详情收益
     */
    val bossAccountMoneyListData = MutableLiveData<VmState<BossAccountJsMoneyModel>>()
    /**
     * 获取行业分类
     */
    val industryListOneData = MutableLiveData<VmState<List<HyTypeModel>>>()
    /**
     * 获取标签分类
     */
    val labelListTwoData = MutableLiveData<VmState<List<HyTypeModel>>>()
    /**
     *  项目当前关联所有考勤数据实体类
     */
    val getBossWorkerListData = MutableLiveData<VmState<List<BossWorkerModel>>>()
    /**
     *  全部订单 获取当前所有项目 列表实体类
     */
    val getBossProjectListData = MutableLiveData<VmState<List<BossProjectModel>>>()
    /**
     *  获取选择一个标签
     */
    val selectOneData = MutableLiveData<VmState<selectOneModel>>()
    /**
     * Filled by boosSeeDetails with the MySkillDetailModel for the userId it is given.
     */
    val boosSeeDetailsData = MutableLiveData<VmState<MySkillDetailModel>>()
    /**
     * Written by fzrProjectList, which passes this view model to launchVmList and takes no
     * arguments.
     */
    val fzrProjectListData = MutableLiveData<VmState<FzrProjectListModel>>()
    /**
     * Written only by bossFzrProjectList; the leading f is part of the field name, and the method
     * name does not repeat it.
     */
    val fbossFzrProjectListData = MutableLiveData<VmState<BossFzrProjectListModel>>()
    /**
     * Filled by tabIsOpen with a HomeTabStatusModel.
     */
    val tabIsOpenData = MutableLiveData<VmState<HomeTabStatusModel>>()
    /**
     * Filled by getAdvStatus with an AdvStatusModel.
     */
    val getAdvStatusData = MutableLiveData<VmState<AdvStatusModel>>()
    /**
     * Filled by getPushTitle, which requests one page with a default size of 100.
     */
    val getPushTitleData = MutableLiveData<VmState<PushTitleModel>>()
    /**
     * Receives accountAddOrModify's untyped result for the category name and boss name it sent.
     */
    val accountAddOrModifyData = MutableLiveData<VmState<Any>>()
    /**
     * Receives bossAddWorker's result for a name and phone pair; neither value is checked here.
     */
    val bossAddWorkerData = MutableLiveData<VmState<Any>>()
    /**
     * Receives bossAddProject's result for the single project name it sent.
     */
    val bossAddProjectData = MutableLiveData<VmState<Any>>()
    /**
     * Written by addOrModify. Its id argument defaults to an empty string when the caller leaves
     * it out.
     */
    val addOrModifyData = MutableLiveData<VmState<Any>>()
    /**
     * Shared by bossAddOrModify and bossYzAddOrModify, so an observer sees either request's
     * outcome here and cannot tell by the holder alone which one produced it.
     */
    val bossAddOrModifyData = MutableLiveData<VmState<Any>>()
    /**
     * Filled by batchCollection, which sends its ids as one string.
     */
    val batchCollectionData = MutableLiveData<VmState<Any>>()
    /**
     * Filled by bossBatchCollection; it has the same single ids-string shape as batchCollection
     * but uses its own holder.
     */
    val bossBatchCollectionData = MutableLiveData<VmState<Any>>()
    /**
     * Filled by addBankOrModify, the only method that sends a List<SkillLabelModel>.
     */
    val addBankOrModifyData = MutableLiveData<VmState<Any>>()
    /**
     * Receives oneCollection's result for one id, a realIncomeAmount string and a type string.
     */
    val oneCollectionData = MutableLiveData<VmState<Any>>()
    /**
     * Boss-side counterpart of oneCollectionData, written by bossOneCollection with the same three
     * string arguments.
     */
    val bossOneCollectionData = MutableLiveData<VmState<Any>>()
    /**
     * Loaded by getDetails(id).
     */
    val getDetailsData = MutableLiveData<VmState<bookDetailsModel>>() //待收人数明细
    /**
     * Loaded by getBossDetails(id); this holder is separate from getDetailsData and uses a
     * different model type.
     */
    val getBossDetailsData = MutableLiveData<VmState<BossBookDetailsModel>>() //待收人数明细
    /**
     * Loaded by getBossYzDetails(id).
     */
    val getBossYzDetailsData =
        MutableLiveData<VmState<BossBookYzDetailsModel>>() //已收人数明细
    /**
     * Filled by skillDetail, which takes no arguments.
     */
    val skillDetailData = MutableLiveData<VmState<skillDetailModel>>()
    /**
     * Receives the PushSuccessResponseModel from tTaskAdd; the field and method names differ, so
     * trace this holder by its name rather than by the method's.
     */
    val btTaskAddData = MutableLiveData<VmState<PushSuccessResponseModel>>()
    /**
     * Untyped result of addHomeService for an AddHomeServiceRequestModel.
     */
    val addHomeServiceData = MutableLiveData<VmState<Any>>()
    /**
     * Written by homeQzLinkTask for a taskId.
     */
    val homeQzLinkTaskData = MutableLiveData<VmState<Any>>()
    /**
     * Written by homeQzCancelTask for a taskOrderId.
     */
    val homeQzCancelTaskData = MutableLiveData<VmState<Any>>()
    val homeQzRefuseTaskData = MutableLiveData<VmState<Any>>()
    /**
     * Written by homeQzAcceptTask for a taskOrderId.
     */
    val homeQzAcceptTaskData = MutableLiveData<VmState<Any>>()
    /**
     * Written by homeQzFinishTask for a taskOrderId.
     */
    val homeQzFinishTaskData = MutableLiveData<VmState<Any>>()
    /**
     * Typed detail that getHomeServiceDetail loads for one merchantType string.
     */
    val getHomeServiceDetailData = MutableLiveData<VmState<GetHomeServiceResponseModel>>()
    /**
     * Typed result that pushInviteWorker returns for one taskId.
     */
    val pushInviteWorkerData = MutableLiveData<VmState<PushInviteWorkerResponseModel>>()
    /**
     * Holds one page of tasks from homeQzAllTask; each new page replaces the list rather than
     * appending to it.
     */
    val homeQzAllTaskData = MutableLiveData<VmState<List<HomeQzAllTaskModel>>>()
    /**
     * Holds one page of the user's own tasks from homeQzMyTask; as with homeQzAllTaskData, each
     * new page replaces the list.
     */
    val homeQzMyTaskData = MutableLiveData<VmState<List<HomeQzMyTaskModel>>>()
    /**
     * Carries the amount that homeZpCalculateMoney computes for a taskId and its taskOrderIds
     * string.
     */
    val homeZpCalculateMoneyData = MutableLiveData<VmState<HomeJsCalculateMoneyModel>>()
    /**
     * Filled by getBossChatOrderList for a taskId and taskOrderState pair.
     */
    val getBossChatOrderListData = MutableLiveData<VmState<BossChatModel>>()
    /**
     * Receives the payment result of homeZpJsPay.
     */
    val homeZpJsPayData = MutableLiveData<VmState<Any>>()
    /**
     * Receives the result of offLinePay, which sends a settlementVoucher string instead of a
     * password.
     */
    val offLinePayData = MutableLiveData<VmState<Any>>()
    /**
     * Filled by getBusinessList with a list of businessModel.
     */
    val getBusinessListData = MutableLiveData<VmState<List<businessModel>>>()
    /**
     * Filled by getmyOrderTask with a list of orderTaskModel.
     */
    val getmyOrderTaskData = MutableLiveData<VmState<List<orderTaskModel>>>()
    /**
     * Receives tTaskCancel's result for one taskId.
     */
    val tTaskCancelData = MutableLiveData<VmState<Any>>()
    /**
     * The first of three holders that the same task-order query can fill; getOrderList(taskId,
     * taskOrderState) writes here.
     */
    val getOrderData = MutableLiveData<VmState<taskOrderModel>>()
    /**
     * Written by getOrderList2, so a second taskOrderState query can be kept without overwriting
     * getOrderData.
     */
    val getOrderData2 = MutableLiveData<VmState<taskOrderModel>>()
    /**
     * Written by getOrderList3, which gives the same query a third independent slot.
     */
    val getOrderData3 = MutableLiveData<VmState<taskOrderModel>>()
    /**
     * Receives refuseJobUser's result.
     */
    val refuseJobUserData = MutableLiveData<VmState<Any>>()
    /**
     * Receives agreeJobUser's result.
     */
    val agreeJobUserData = MutableLiveData<VmState<Any>>()
    /**
     * Written by modifyPayAmount.
     */
    val modifyPayAmountData = MutableLiveData<VmState<Any>>()
    /**
     * Written by modifyMyPayAmount.
     */
    val modifyMyPayAmountData = MutableLiveData<VmState<Any>>()
    /**
     * Written by modifyOnlinePayAmount.
     */
    val modifyOnlinePayAmountData = MutableLiveData<VmState<Any>>()

    // User-facing actions that validate input and start requests for registration, login,
    // verification codes, password changes and loading user data.

    fun registerUser(model: requestUserModel, town: Int) {
        // The branches are tried top to bottom, and the first one that matches shows its toast and
        // ends the call. Only when none matches does the request start. For example, an 11-digit
        // phone that passes the format check but has an empty password gets the password toast,
        // and the code and match checks never run.
        when {
            model.userPhone == "" -> showToast("请输入手机号")
            // Both conditions must hold for the phone to pass: exactly 11 characters and
            // acceptance by RegexUtils.isMobileSimple. A 10-character input fails here even when
            // it is all digits.
            model.userPhone.length != 11 || !RegexUtils.isMobileSimple(model.userPhone) -> showToast("请输入正确格式的手机号")
            model.userPassword == "" -> showToast("请输入注册密码")
            model.verifyCode == "" -> showToast("请输入验证码")
            // Compares userPassword with oldpassword, which holds the repeated entry here, as the
            // toast text shows. A mismatch blocks registration even when every earlier field is
            // filled.
            model.userPassword != model.oldpassword -> showToast("两次密码不一样")
            else -> launchVmRequest(this, { user.registerUser(model, town) }, registerData)
        }
    }

    /**
     * The town argument is not validated and goes straight to the repository together with the
     * model.
     */
    fun pullEnter(
        province: String,
        area: String,
        city: String,
        detailed: String,
        name: String,
        phone: String,
        reason: String,
    ) {
        // Only province, detailed, name and phone are required; area, city and reason are sent
        // even when empty. The phone is checked only for emptiness, not for format, unlike
        // registerUser.
        when {
            province == "" -> showToast("城市不能为空")
            detailed == "" -> showToast("详细地址不能为空")
            name == "" -> showToast("姓名不能为空")
            phone == "" -> showToast("手机号不能为空")
            else -> launchVmRequest(this, { user.pullEnter(province, area, city, detailed, name, phone, reason) }, pullEnterData)
        }
    }

    /**
     * Applies the same phone rules as registerUser but needs only a non-empty password, and it
     * posts through launchVmList into the typed loginData.
     */
    fun loginUser(model: requestUserModel) {
        when {
            model.userPhone == "" -> showToast("请输入手机号")
            model.userPhone.length != 11 || !RegexUtils.isMobileSimple(model.userPhone) -> showToast("请输入正确格式的手机号")
            model.userPassword == "" -> showToast("请输入密码")
            else -> launchVmList(this, { user.loginUser(model) }, loginData)
        }
    }
    /**
     * Requires a verification code instead of a password. The phone rules are identical to
     * loginUser's, and the typed result lands in codeLoginData.
     */
    fun codeLogin(model: requestUserModel) {
        when {
            model.userPhone == "" -> showToast("请输入手机号")
            model.userPhone.length != 11 || !RegexUtils.isMobileSimple(model.userPhone) -> showToast("请输入正确格式的手机号")
            model.verifyCode == "" -> showToast("请输入验证码")
            else -> launchVmList(this, { user.loginCodeUser(model) }, codeLoginData)
        }
    }

    /**
     * Unlike the login methods, it checks nothing locally; the whole model is handed to user.send
     * as it is.
     */
    fun senCode(model: requestUserModel) {
        launchVmRequest(this, { user.send(model) }, codeData)
    }

    /**
     * Shares editPassData with editPayPass and updatepayPassWord, so an observer cannot tell from
     * the holder which of the three produced a given state. This method itself checks nothing.
     */
    fun editPass(model: requestUserModel) {
        launchVmRequest(this, { user.editPass(model) }, editPassData)
    }

    /**
     * The only one of the three password methods with local checks: the password first, then the
     * verification code.
     */
    fun editPayPass(model: requestUserModel) {
        when {
            model.userPassword == "" -> showToast("请输入密码")
            model.verifyCode == "" -> showToast("请输入验证码")
            else -> launchVmRequest(this, { user.editPayPass(model) }, editPassData)
        }
    }
    /**
     * Sends the model without any local check and reports into the same editPassData as editPass.
     */
    fun updatepayPassWord(model: requestUserModel) {
        launchVmRequest(this, { user.updatepayPassWord(model) }, editPassData)
    }
    /**
     * Posts into userData as untyped Any; getUserModel is the variant that delivers a typed
     * userModel.
     */
    fun getUser() {
        launchVmRequest(this, { user.getUser() }, userData)
    }
    /**
     * Uses launchVmList so that observers of userModelData receive a typed userModel.
     */
    fun getUserModel() {
        launchVmList(this, { user.getUserModel() }, userModelData)
    }

    /**
     * Passes the holder through the named argument listDataUiState and omits the view model
     * argument that some other calls pass first.
     */
    fun queryAgency(){
        launchVmList({ user.queryAgency() }, listDataUiState = queryAgencyData)
    }

    /**
     * The holder it fills, myUserData, is also returned by getMyUserData().
     */
    fun getMyUser(){
        launchVmList({ user.getMyUser() }, listDataUiState = myUserData)
    }

//查询渠道信息
    fun getAccount(){
        // Passes the holder through the named argument stateLiveData; the result is untyped.
        launchVmRequest({user.getAccount()}, stateLiveData = accountData)
    }

/**
 * Reports into cancelData; no confirmation or check happens here before the request.
 */
fun cancelUser(){
    launchVmRequest({user.cancelUser()}, stateLiveData = cancelData)
}
    /**
     * Sends the EditUserInfoRuqestModel as given and reports into upUserData.
     */
    fun upUser(model: EditUserInfoRuqestModel){
        launchVmRequest({user.upUser(model)}, stateLiveData = upUserData)
    }

    fun selectonework(){
        launchVmRequest({user.selectonework()}, stateLiveData = oneWorkData)
    }

    fun selecttwowork(id: Int){
        launchVmRequest({user.selecttwowork(id)}, stateLiveData = twoWorkData)
    }

/**
 * Rejects an empty amount and the exact strings "0" and "0.0" before any request. The comparison
 * is on text, so only those spellings are caught. type defaults to "3" when omitted.
 */
fun rechargeAccount(money:String,type:String="3"){
    if (money ==""){
        showToast("价格不能为空")
        return
    }else if (money == "0"||money=="0.0"){
        showToast("价格不能为零")
        return
    }
    // Reached only when both guards fall through. The repository method called is rechargeData,
    // not rechargeAccount.
    launchVmRequest({user.rechargeData(money,type)}, stateLiveData = rechargeData)
}

    /**
     * Reports into saveZfbData; the userId string is not checked.
     */
    fun savePayUserId(userId: String) {
        launchVmRequest({ user.savePayUserId(userId) }, saveZfbData)
    }

    /**
     * Reports into zfbData and takes no arguments.
     */
    fun isAliPay() {
        launchVmRequest({ user.isAliPay() }, zfbData)
    }

    /**
     * The result can also be read through isWalletDataOf on the JVM, or isWalletData() in Kotlin.
     */
    fun isWallet() {
        launchVmRequest({ user.isWallet() }, isWalletData)
    }

    /**
     * Sends the pay password without any local format check.
     */
    fun openWallet(payPassword: String) {
        launchVmRequest({ user.openWallet(payPassword) }, openWalletData)
    }

/**提现 */
    fun withAccount(payPassword:String, money: String,type:String) {
        // Uses the same textual zero checks as rechargeAccount, written as a when. payPassword and
        // type are not checked and go to withdrawApply unchanged.
        when {
            money=="" -> showToast("价格不能为空")
            money=="0" || money=="0.0"-> showToast("价格不能为零")
            else ->  launchVmRequest(this, { user.withdrawApply(payPassword,money,type )}, withdrawalData)
        }
    }
/**获取账单记录*/
    fun getWalletList(type:Int, month:String, year:String, page: Int, pageSize:Int) {
        // Requests one page by page and pageSize; nothing here remembers the current page or
        // merges pages. Shares walletListData with getBillRecordList.
        launchVmList(this, { user.getWalletList(type, month, year, page, pageSize) }, walletListData)
    }
/**获取冻结记录*/
    fun getFreezeRecord(page: Int, pageSize:Int) {
        // Same paging contract as getWalletList but with no type or date filter; the result goes
        // to getFreezeRecordData.
        launchVmList(this, { user.getFreezeRecord(page, pageSize) }, getFreezeRecordData)
    }
/**获取账单记录*/
    fun getBillRecordList(type:Int, month:String, year:String, page: Int, pageSize:Int) {
        // Calls a different repository method with the same arguments as getWalletList, yet writes
        // to the same walletListData. Only the call made last decides what that holder shows.
        launchVmList(this, { user.getBillRecordList(type, month, year, page, pageSize) }, walletListData)
    }

//实名认证
    fun putCardAuth(model: requestUserModel) {
        // Fields are checked in order: name, area, detailSite, idCardFront, idCardBack. The first
        // empty one shows its toast and no request is sent.
        when {
           model.name== "" -> showToast("请输入姓名")
            model.area== "" -> showToast("请选择您的地区")
            model.detailSite== "" -> showToast("请输入详细地址")
           model.idCardFront== "" -> showToast("请选择身份证正面")
            model.idCardBack== "" -> showToast("请选择身份证反面")
            else ->  launchVmRequest(this, { user.putCardAuth( model)}, cardAuthData)
        }
    }

    //上传企业认证
    fun putBusinessAuth(model:requestUserModel) {
        // Does not require name, unlike putCardAuth, but does require business; the result goes to
        // the same cardAuthData.
        when {
            model.area== "" -> showToast("请选择您的地区")
            model.detailSite== "" -> showToast("请输入详细地址")
            model.business== "" -> showToast("请选择营业执照")
            model.idCardFront== "" -> showToast("请选择身份证正面")
            model.idCardBack== "" -> showToast("请选择身份证反面")
            else ->  launchVmRequest(this, { user.putBusinessAuth(model)}, cardAuthData)
        }
    }
    /**
     * 获取企业认证信息
     */
    fun getBusinessAuth() {
            // Loads the typed companyStatusModel into businessAuthData.
            launchVmList(this, { user.getBusinessAuth()}, businessAuthData)
    }

    /**
     * 获取身份认证信息
     */
    fun getIdAuth() {
            // Loads the typed userStatusModel into idAuthData.
            launchVmList(this, { user.getIdAuth()}, idAuthData)
    }

    /**
     * 提交投诉，图片地址以逗号拼接后上传
     */
    fun putComplaint(feedbackTitle:String , feedbackDetails:String ,type:String, to_user_id:String, recruit_id:String, upImageList:List<String>) {
        // The title must be non-empty. Beyond that, the details become mandatory only in one case,
        // handled on the next branch.
        when {
            feedbackTitle=="" -> showToast("标题不能为空")
            // Details are required only when the title is exactly 其他; any other title may be sent
            // with empty details.
            feedbackTitle=="其他" && feedbackDetails=="" -> showToast("详细不能为空")
            else ->  launchVmRequest(this, {

                // The join runs inside the request block after validation has passed, so a
                // rejected complaint never builds the string.
                var strImage = ""
                // A comma is appended after every element except the last: [a, b, c] becomes
                // "a,b,c", a single element gives "a" with no comma, and an empty list leaves
                // strImage empty.
                upImageList.forEachIndexed { index, s ->
                    var string1 = s

                    if (!(index==upImageList.size-1)) {
                        string1 += ","
                    }
                    strImage += string1

                }
                // Receives the joined image string in place of the list, followed by the other
                // arguments in the order the method declares them.
                user.putComplaint( feedbackTitle, feedbackDetails,type, to_user_id, recruit_id, strImage)
            }, complaintData)
        }
    }

    // Holds the LiveData fields and the functions that start repository calls for pulls, calculations,
    // payments, recharge releases, pull lists and publish closing, each launched as a coroutine that
    // feeds its LiveData.

    fun upData(recruitId: String ="",isModify: Int){
        // recruitId defaults to an empty string. The typed payModel goes to pullData2, not to
        // pullData.
        launchVmList({user.upData(recruitId,isModify)},pullData2)
    }

    // Joins the image list into one comma-separated string before sending it
    fun pullData(model: putPullModel,type:Int,upImageList:List<String>,recruitId: String="",id:String){
        // Built before the launch, on the calling thread, unlike putComplaint, which joins inside
        // the request block.
        var img = ""
        // Uses the same joining rule as putComplaint: ["x", "y"] gives "x,y", a single item has no
        // comma, and an empty list sends an empty string.
        upImageList.forEachIndexed { index, s ->
            img+=if (index!=upImageList.size-1) "$s," else {
                s
            }
        }
        // The holder and the method share the name pullData. Inside the class, the bare name used
        // as a value refers to the property.
        launchVmList({user.pullData(model,type,img,recruitId,id)},pullData)
    }

    /**
     * calculation through calculation4 all call user.calculation with identical arguments and
     * differ only in which holder receives the pullPirceModel. Call the one whose holder the
     * screen observes.
     */
    fun calculation(model: putPullModel,type:Int,id:String){
        launchVmList({user.calculation(model,type,id)},calculationData)
    }

    /**
     * Posts into calculationData2.
     */
    fun calculation2(model: putPullModel,type:Int,id:String){
        launchVmList({user.calculation(model,type,id)},calculationData2)
    }

    /**
     * Untyped payment result into payData; the password goes to the repository without a local
     * check.
     */
    fun payPull(id:String,password:String,type:Int){
        launchVmRequest({user.payPull(id,password,type)},payData)
    }

    /**
     * Posts into calculationData3.
     */
    fun calculation3(model: putPullModel,type:Int,id:String){
        launchVmList({user.calculation(model,type,id)},calculationData3)
    }

    /**
     * Posts into calculationData4.
     */
    fun calculation4(model: putPullModel,type:Int,id:String){
        launchVmList({user.calculation(model,type,id)},calculationData4)
    }

    /**
     * recruitOffline defaults to 0. This holder is also written by pushPayOrder and
     * platformSettle, so their results share it.
     */
    fun putRechargepayreleasetype(id:String,password:String,releaseType:Int,recruitKnot:String,recruitOffline: Int=0){
        launchVmRequest({user.putRechargepayreleasetype(id,password,releaseType,recruitKnot,recruitOffline)},rechargepayreleasetypeData)
    }

    /**
     * The pageModel carries the paging; the typed list goes to pullListData.
     */
    fun getPullList(model: pageModel){
        launchVmList({user.getPullList(model)},pullListData)
    }

    /**
     * The id is an Int here, unlike most recruit ids in this class, which are strings.
     */
    fun closePublish(id:Int){
        launchVmRequest({user.closePublish(id)},closePubData)
    }

    /**
     * 创建学历
     */
    fun addDegree(
        model: editUserDataBean,
        type  : Int,
        is_delete: Int,
        isEdit: Boolean
    ){
        // addDegree takes type before is_delete, while addWork takes is_delete before type. Both
        // pass their arguments on in declaration order, so a caller that swaps them sends the
        // wrong values.
        launchVmRequest(this,{
            user.addDegree(model,type,is_delete,isEdit)
        },addDegreeData)
    }
    /**
     * 获取简历首页
     */
    fun getMyHomeResume(resumeId: String) {
        // Passes this view model first, then loads the typed HomeResumeModel into resumeUserData.
        launchVmList(
            this,
            { user.getMyHomeResume(resumeId) },
            resumeUserData
        )
    }
    /**
     * 获取是否可后操作
     *@param id  工作id
     */
    fun getSelectable(
        id: Int,
        type: Int
    ) {
        // The repository method is getSelectpayreleasetype; this wrapper only renames it for
        // callers.
        launchVmRequest(
            this,
            { user.getSelectpayreleasetype(id,type) },
            selectpayreleasetypeData
        )
    }
    /**
     * 修改个人信息
     */
    fun putUser(model: editUserDataBean,type: Int) {
        // Untyped result into putUserData; the type argument goes alongside the model unchanged.
        launchVmRequest(
            this,
            { user.putUser(model,type) },
            putUserData
        )
    }
    /**
     * 获取地址信息
     */
    fun queryRegion(harvestLocation: String) {
        // The typed jlRegionModel for the given harvestLocation goes to queryRegionData.
        launchVmList(
            this,
            { user.queryRegion(harvestLocation) },
            queryRegionData
        )
    }
    /**
     * 更新简历招聘状态
     */
    fun updateResumePost(model: editUserDataBean) {
        // Writes into dateResumePostData, whose name differs from the method's.
        launchVmRequest(
            this,
            { user.updateResumePost(model) },
            dateResumePostData
        )
    }

    /**
     *创建工作
     */
    fun addWork(
        model: editUserDataBean,
        is_delete: Int,
        type: Int,
        isEdit: Boolean
    ) {
        // The argument order is model, is_delete, type, isEdit, the same order user.addWork
        // receives.
        launchVmRequest(
            this,
            { user.addWork(model,is_delete,type,isEdit) },
            addWorkData
        )
    }
    /**
     * 更新我的优势
     */
    fun updateMyAdvantage(model: editUserDataBean,type: Int) {
        // Takes the same model-and-type pair as putUser but reports into updateMyAdvantageData.
        launchVmRequest(
            this,
            { user.updateMyAdvantage(model,type) },
            updateMyAdvantageData
        )
    }
    /**
     * 创建token
     */
    fun  getToken(userHead: String, userId: String, userName: String){
        // The head, id and name strings go to the repository unchanged; the result is untyped in
        // tokenData.
        launchVmRequest(this,{
            user.getToken(userHead,userId,userName)
        },tokenData)
    }
    /**
     * 修改荣云的状态
     */
    fun  putToken(id: String){
        // Takes one id and reports into putTokenData.
        launchVmRequest(this,{
            user.putToken(id)
        },putTokenData)
    }
    /**
     * 金融消费贷申请
     */
    fun applySecurity(model: ginsengModel){
        // Sends the ginsengModel with no local checks, unlike querySecurity, which checks the same
        // model type.
        launchVmRequest(this,{
            user.applySecurity(model)
        },securityData)
    }

    /*****************************担保模式***************************/
    /**
     * 担保申请
     * @param model ginsengModel 担保申请参数
     */
    fun querySecurity(model: ginsengModel){
        // Three guards run in order: city, security_type, security_month. Each returns right after
        // its toast, so a single call shows at most one toast.
        if (model.city == ""){
            showToast("请选择城市")
            return
        }
        if (model.security_type == ""){
            showToast("请选择类型")
            return
        }
        if (model.security_month == ""){
            showToast("请选择月份")
            return
        }
        // Reached only when all three fields are non-empty.
        launchVmRequest({
            user.querySecurity(model)
        },querySecurityData)
    }

    /**
     * 担保列表
     * @param securityStatus 担保状态，默认 0
     */
    fun securityList(securityStatus: Int = 0){
        // securityStatus defaults to 0 when the caller leaves it out.
        launchVmList({
            user.securityList(securityStatus)
        },securityListData)
    }

    /**
     * 可抢列表
     */
    fun agencyList(pageNum:Int,pageSize:Int,type:Int){
        // Paging and type come from the caller; the typed WaitDetailModel goes to agencyListData.
        launchVmList({
            user.agencyList(pageNum,pageSize,type)
        },agencyListData)
    }
    /**
     * 取消担保
     */
    fun securityCancel(securityId: String){
        // Takes the securityId and reports into securityCancelData.
        launchVmRequest({
            user.securityCancel(securityId)
        },securityCancelData)
    }

    /**
     * 支付担保
     */
    fun paySecurity(id: String, password: String,type: Int = 1){
        // type defaults to 1; the password goes unchanged to user.paySecurity.
        launchVmRequest({
            user.paySecurity(id, password,type)
        },paySecurityData)
    }

    /**
     * 担保详情
     */
    fun securityDetail(id: String){
        // Untyped detail for one id goes into securityDetailData.
        launchVmRequest({
            user.securityDetail(id)
        },securityDetailData)
    }

    /**
     * 收藏岗位
     * @param id Int 岗位ID
     */
    fun upCollectionjob(id:Int){
        // The repository method is upCollecting; the result goes to collectionData.
        launchVmRequest({
            user.upCollecting(id)
        },collectionData)
    }

    /**
     * 去签到
     */
    fun goSing(){
        // No arguments; reports into goSingData.
        launchVmRequest({
            user.goSing()
        },goSingData)
    }

    /**
     * 查询当前用户有无雇主首个 任务
     */
    fun goFirst(){
        // No arguments; reports into goFirstData.
        launchVmRequest({
            user.goFirst()
        },goFirstData)
    }

    /**
     * 查询当前用户是否签到
     */
    fun goIsSing(){
        // Uses launchVmList so the typed singModel reaches goIsSingData.
        launchVmList({
            user.goIsSing()
        },goIsSingData)
    }

    /**
     * 是否开启签到
     */
    fun goSingConfig(){
        // No arguments; the untyped configuration goes to goSingConfigData.
        launchVmRequest({
            user.goSingConfig()
        },goSingConfigData)
    }
    
    /**
     * 获取手机号
     */
    fun getPhone(token:String){
        // Exchanges the token for a typed loginModel in getPhoneData.
        launchVmList({
            user.getPhone(token)
        },getPhoneData)
    }

    /**
     * Passes this view model first. The phone is not checked locally, unlike loginUser.
     */
    fun phoneLogin(userPhone: String) {
        launchVmRequest(this, {
            user.phoneLogin(userPhone)
        }, phoneLoginData)
    }

    /**
     * Sends the phone without any check and reports into imLoginData.
     */
    fun imLogin(userPhone: String) {
        launchVmRequest(this, {
            user.imLogin(userPhone)
        }, imLoginData)
    }

    /**
     * Same shape as imLogin but reports into imRegData.
     */
    fun imReg(userPhone: String) {
        launchVmRequest(this, {
            user.imReg(userPhone)
        }, imRegData)
    }

    /**
     * No arguments; the untyped result goes to getListIdData.
     */
    fun getListId() {
        launchVmRequest(this, {
            user.getListId()
        }, getListIdData)
    }

    /**
     * Both token and phone default to an empty string, so either one, or neither, may be supplied.
     */
    fun getUserId(token: String = "", phone: String = "") {
        launchVmRequest(this, {
            user.getUserId(token, phone)
        }, getUserIdData)
    }

    /**
     * The parameters are declared as tipId, userId, state, but the repository receives them as
     * tipId, state, userId. The holder eitUserData has the same name as this method, and here the
     * bare name refers to the property.
     */
    fun eitUserData(tipId: Int = 0, userId: String = "", state: Int) {
        launchVmRequest(this, {
            user.eitUserData(tipId, state, userId)
        }, eitUserData)
    }

    /**
     * Content, list_id and _token are sent in that order; the result is untyped.
     */
    fun senMessage(content: String, list_id: String, _token: String) {
        launchVmRequest(this, {
            user.senMessage(content, list_id,_token)
        }, senMessageData)
    }

    /**
     * Uses launchVmRequest even though getMessageData is typed senMessageModel.
     */
    fun getMessage(list_id: String, _token: String) {
        launchVmRequest(this, {
            user.getMessage(list_id,_token)
        }, getMessageData)
    }

    /**
     * Uses launchVmRequest and feeds the typed getMessageListData.
     */
    fun getMessageList(_token: String) {
        launchVmRequest(this, {
            user.getMessageList(_token)
        }, getMessageListData)
    }

    /**
     * The FeedBackModel is sent as given.
     */
    fun getFeedBack(model: FeedBackModel) {
        launchVmRequest(this, {
            user.getFeedBack(model)
        }, getFeedBackData)
    }

    /**
     * Passes this view model first; the paging lives inside the ChatPageRequestModel.
     */
    fun getChatMessageList(requestModel: ChatPageRequestModel) {
        launchVmList(this, {
            user.getChatMessageList(requestModel)
        }, getChatMessageListData)
    }

    // Each request method launches a repository call and posts its result to the matching LiveData field.

    //获取聊天列表
    fun getChatMessageQzList(requestModel: ChatPageRequestModel) {
        // Same request model as getChatMessageList, but the result goes to the Qz holder.
        launchVmList({ user.getChatMessageQzList(requestModel) }, getChatMessageQzListData)
    }

    //获取用户聊天详情
    fun getChatDetail(jobSeekers: String, recruitId: String) {
        // Both ids are strings; the typed ChatCustomDetailModel goes to getChatDetailData.
        launchVmList({ user.getChatDetail(jobSeekers, recruitId) }, getChatDetailData)
    }

    //获取Qz聊天详情
    fun getChatQzDetail(jobSeekers: String, recruitId: String) {
        // Same arguments and model type as getChatDetail, written to a separate holder.
        launchVmList({ user.getChatQzDetail(jobSeekers, recruitId) }, getChatQzDetailData)
    }

    //添加聊天消息
    fun addChatMessage(recruitId: String, sendContent: String, jobSeekersId: String) {
        // Uses launchVmList even though addChatMessageData is typed Any.
        launchVmList({ user.addChatMessage(recruitId, sendContent, jobSeekersId) }, addChatMessageData)
    }

    //添加Qz聊天消息
    fun addChatQzMessage(recruitId: String, sendContent: String, jobSeekersId: String) {
        // Same arguments as addChatMessage, written to the Qz holder.
        launchVmList({ user.addChatQzMessage(recruitId, sendContent, jobSeekersId) }, addChatQzMessageData)
    }

    //获取线上聊天详情
    fun lineCustomChatDetail() {
        // No arguments; a list of LineCustomChatDetailModel is posted.
        launchVmList({ user.lineCustomChatDetail() }, lineCustomChatDetailData)
    }

    //添加线上聊天消息
    fun addLineChatMessage(sendContent: String) {
        // Sends only the content string.
        launchVmList({ user.addLineChatMessage(sendContent) }, addLineChatMessageData)
    }

    //全部招聘列表
    fun allJobRecruitList(model: JobRequestListModel) {
        // The JobRequestListModel carries the paging and filters.
        launchVmList({ user.allJobRecruitList(model) }, allJobRecruitListData)
    }

    //获取兼职列表（左边）
    fun getPartTimeList(model: partTimeListModel) {
        // Left-hand list, posted into getPartTimeListData.
        launchVmList({ user.getPartTimeList(model) }, getPartTimeListData)
    }
    //获取兼职列表（右边）
    fun getPartTimeList2(model: partTimeListModel) {
        // Same request model as getPartTimeList; the right-hand result type goes to
        // getPartTimeListData2.
        launchVmList({ user.getPartTimeList2(model) }, getPartTimeListData2)
    }

    //获取接收职位列表
    fun receivingJobList(recruitId:String){
        // Loads the typed ReceiveJobListModel for one recruitId.
        launchVmList({ user.receivingJobList(recruitId) }, receivingJobListData)

    }

    /**
     * The repository method is spelled cancerJobInfo, matching this wrapper's name.
     */
    fun cancerJobInfo(recruitId:String) {
        launchVmRequest(this, { user.cancerJobInfo(recruitId) }, cancerJobInfoData)
    }

    /**
     * Uses launchVmList so the typed CodeResponseModel reaches cancelWorkerData.
     */
    fun cancelWorker(tOrderId:String) {
        launchVmList(this, { user.cancelWorker(tOrderId) }, cancelWorkerData)
    }

    /**
     * Passes this view model first; the response is typed.
     */
    fun toDealWith(model: ToDealWithRequestModel) {
        launchVmList(this, { user.toDealWith(model) }, toDealWithData)
    }

    /**
     * Loads the typed SendRecruitDetailModel for one recruitId.
     */
    fun sendRecruitDetail(recruitId:String) {
        launchVmList(this, { user.sendRecruitDetail(recruitId) }, sendRecruitDetailData)
    }

    /**
     * 结算下单用户
     */

    fun settlementUser(orderId:String) {
        // Takes the orderId and reports untyped into settlementUserData.
        launchVmRequest(this, { user.settlementUser(orderId) }, settlementUserData)
    }

    /**
     * 删除订单
     */

    fun deleteOrder(orderId:String) {
        // Writes into deleteOrderUserData; cancelDeleteOrder uses a different holder.
        launchVmRequest(this, { user.deleteOrder(orderId) }, deleteOrderUserData)
    }

    /**
     * The reason is sent with no check for emptiness.
     */
    fun complainOrder(orderId:String,reason:String) {
        launchVmRequest(this, { user.complainOrder(orderId,reason) }, complainOrderData)
    }
    /**
     * 查询汇总聊天
     */
    fun selectWorkChat( ) {
        // No arguments; a list of selectWorkChatdialogItemModel is posted.
        launchVmList(this, { user.selectWorkChat() }, selectWorkChatData)
    }

    /**
     * 用户与一个招聘岗位聊天记录
     */
    fun chatCommunicateList(requestModel: ChatPageRequestModel) {
        // Enterprise-side list from a ChatPageRequestModel.
        launchVmList(this, {user.chatCommunicateList(requestModel) }, chatCommunicateListData)
    }

    /**
     * 用户与一个招聘岗位聊天记录
     */
    fun chatCommunicateQzList(requestModel: ChatPageRequestModel) {
        // Job-seeker-side twin of chatCommunicateList, posted to a separate holder.
        launchVmList(this, {user.chatCommunicateQzList(requestModel) }, chatCommunicateQzListData)
    }

    /**
     * 生成简历用岗位列表
     */
    fun resumeJokkerList(requestModel: ChatPageRequestModel) {
        // The repository method is resumeJokkerQzList, while the holder is resumeJokkerListData.
        launchVmList(this, {user.resumeJokkerQzList(requestModel) }, resumeJokkerListData)
    }

    /**
     * 刷新came简历
     */
    fun receiveResume(model: ReceiveResumeRequestModel){
        // Typed ReceiveResumeResponseModel for the given request model.
        launchVmList({ user.receiveResume(model) }, receiveResumeData)
    }
    /**
     * 获取简历份数
     */
    fun getResumeNumber(){
        // No arguments; the count arrives untyped.
        launchVmRequest({ user.getResumeNumber() }, getResumeNumberData)

    }
    //收藏的简历
    fun myCollectResume(model: CollectPageRequestModel){
        // The CollectPageRequestModel carries the paging.
        launchVmList({ user.myCollectResume(model) }, myCollectResumeData)
    }

    /**
     * 提交评价
     */
    fun sendEvaluate(model: PushEvaluateRecruiterModel){
        // The PushEvaluateRecruiterModel is sent as given.
        launchVmRequest({ user.sendEvaluate(model) }, sendEvaluateData)
    }

    /**
     * 招聘方查看求职方的信息  //求职方查看招聘方的信息
     */
    fun getEvaluateUserInfo(orderId:String){
        // Loads the typed getEvaluateUserInfoModel for an orderId.
        launchVmList({ user.getEvaluateUserInfo(orderId) }, getEvaluateUserInfoData)
    }

    /**
     * 商家接单获取求职详情
     */
    fun receivingJobDetail(orderId:String){
        // Loads the typed ReceiveJobDetaillModel for an orderId.
        launchVmList({ user.receivingJobDetail(orderId) }, receivingJobDetailData)
    }

    /**
     * 获取对我发起评论列表
     */
    fun commentOnMyList(model: CommentRequestModel){
        // The list of comments made about the user, filtered by the CommentRequestModel.
        launchVmList({ user.commentOnMyList(model) }, commentOnMyListData)
    }

    /**
     * 获取对我发起评论详情
     */
    fun commentOnMyDetails(comment_id:String){
        // Detail for one comment_id from the list above.
        launchVmList({ user.commentOnMyDetails(comment_id) }, commentOnMyDetailsData)
    }

    /**
     * 获取我发起评论列表
     */
    fun myCommentsList(model: CommentRequestModel){
        // The comments the user wrote, taking the same request model type as commentOnMyList.
        launchVmList({ user.myCommentsList(model) }, myCommentsListData)
    }

    /**
     * 获取我发起评论详情
     */
    fun myCommentsDetails(comment_id:String){
        // Detail for one comment_id from myCommentsList.
        launchVmList({ user.myCommentsDetails(comment_id) }, myCommentsDetailsData)
    }

    /**
     * 注册
     */
    fun addUserZi(userPhone:String,userName:String,userPassword:String){
        // Phone, name and password are sent without any of the local checks registerUser applies.
        launchVmRequest({ user.addUserZi(userPhone,userName,userPassword) }, addUserZiData)
    }

    // The LiveData holders and the request methods for user resumes, jobs, addresses and login.

    fun getUserZi() {
        // Passes the repository call through the named argument block and the holder positionally;
        // a list of accountManagementModel is posted.
        launchVmList(block = {user.getUserZi()}, userZiListData)

    }

    /**
     * userId is an Int here and is sent unchanged.
     */
    fun deleteUserZi(userId:Int) {
        launchVmRequest(block = {user.deleteUserZi(userId)}, deleteUserZiData)

    }

    /**
     * Both resumeId and type are strings; the typed CollectStatusModel is posted.
     */
    fun collectResume(resumeId: String,type:String){
        launchVmList(block = {user.collectResume(resumeId,type)},collectResumeData)
    }

    /**
     * No arguments; the result goes to outLoginData.
     */
    fun outLogin(){
        launchVmRequest (block = {user.outLogin()},outLoginData)
    }

    /**
     * Sends the userJs string as given.
     */
    fun bindUser(userJs:String){
        launchVmRequest (block = {user.bindUser(userJs)},bindUserData)
    }

    /**
     * No arguments; the result is untyped.
     */
    fun allAddressQuery(){
        launchVmRequest(block = {user.allAddressQuery()},allAddressQueryData)
    }

    /**
     * Writes homeRecruitDetailData.
     */
    fun homeRecruitDetail(recruitId:String){
        launchVmList(block = {user.homeRecruitDetail(recruitId)},homeRecruitDetailData)
    }
    /**
     * Same model type as homeRecruitDetail but written to homeRecruitZpDetailData, so the two
     * details can coexist.
     */
    fun homeZpRecruitDetail(recruitId:String){
        launchVmList(block = {user.homeZpRecruitDetail(recruitId)},homeRecruitZpDetailData)
    }
    /**
     * The result type is String, the only holder in this class that carries a plain String.
     */
    fun collectJob(id: String){
        launchVmList(block = {user.collectJob(id)},collectJobData)
    }

    /**
     * Takes a string id and reports into acceptJobData.
     */
    fun acceptJob(id: String){
        launchVmRequest(block = {user.acceptJob(id)},acceptJobData)
    }

    /**
     * Paging comes from a CollectQzPageRequestModel.
     */
    fun collectionQzList(model: CollectQzPageRequestModel){
        launchVmList(block = {user.collectionQzList(model)},collectionQzListData)
    }

    /**
     * Takes a string id and reports into insetCastresumeData.
     */
    fun insetCastresume(id:String){
        launchVmRequest(block = {user.insetCastresume(id)},insetCastresumeData)
    }

    // Launches requests for evaluations, orders, comments and account updates, and
    // holds the LiveData fields that receive their results.

    fun evaluateMeQzList(model: CollectQzPageRequestModel) {
        // Paging comes from a CollectQzPageRequestModel, the same type as the other three list
        // methods below.
        launchVmList(
                {
                    user.evaluateMeQzList(model)
                },
                evaluateMeQzListData
        )
    }

    /**
     * Same request type as evaluateMeQzList, written to a separate holder.
     */
    fun myEvaluateQzList(model: CollectQzPageRequestModel) {
        launchVmList(
                {
                    user.myEvaluateQzList(model)
                },
                myEvaluateQzListData
        )
    }
    /**
     * Order list paged by a CollectQzPageRequestModel.
     */
    fun toOrderList(model: CollectQzPageRequestModel) {
        launchVmList(
                {
                    user.toOrderList(model)
                },
                toOrderListData
        )
    }
    //取消订单
    fun cancelDeleteOrder(order_id: String,type:Int) {
        // The Int type is passed beside the order id; the result goes to cancelDeleteOrderData.
        launchVmRequest(
                {
                    user.cancelDeleteOrder(order_id,type)
                },
                cancelDeleteOrderData
        )
    }
    /**
     * The four strings go to the repository in the same order they are declared.
     */
    fun updateOrderStatusQz(order_id: String,recruit_id:String,new_trade_status:String,operation_ecord:String) {
        launchVmRequest(
                {
                    user.updateOrderStatusQz(order_id,recruit_id, new_trade_status, operation_ecord)
                },
                updateOrderStatusQzData
        )
    }
    //订单详情
    fun toOrderDetail(orderId: String) {
        // Loads the typed ToOrderDetailModel for one orderId.
        launchVmList(
                {
                    user.toOrderDetail(orderId)
                },
                toOrderDetailData
        )
    }
    //获取评论页面
    fun getCommentQzUserInfo(orderId: String) {
        // Loads the typed CommentQzGwInfoModel for one orderId.
        launchVmList(
                {
                    user.getCommentQzUserInfo(orderId)
                },
                getCommentQzUserInfoData
        )
    }

    /**
     * The PushEvaluateQzModel is sent as given.
     */
    fun sendCommentQz(model: PushEvaluateQzModel) {
        launchVmRequest(
                {
                    user.sendCommentQz(model)
                },
                sendCommentQzData
        )
    }

    /**
     * Phone and code are sent with no local format check.
     */
    fun updatePhoneQz(phone: String,code:String) {
        launchVmRequest(
                {
                    user.updatePhoneQz(phone,code)
                },
                updatePhoneQzData
        )
    }
    /**
     * The new password is checked first by user.validatePhonePass, then compared with the
     * confirmation. The original password is not checked locally at all.
     */
    fun updatePassWordQz(originalPassword:String,newPassword:String,affirmPassword:String){
       if (!user.validatePhonePass(newPassword)){
            showToast("请检查密码格式是否正确")
           return
        }
        // Runs only when the format check passed, so a badly formatted password gets the format
        // toast even when the two entries also differ.
        if(newPassword!=affirmPassword){
            showToast("2次密码不一致")
            return
        }
        // All three strings are sent, including the confirmation that was already compared above.
        launchVmRequest(
                {
                    user.updatePassWordQz(originalPassword,newPassword, affirmPassword)
                },
                updatePassWordQzData
        )
    }

    /**
     * Takes the same model type as upUser but reports into updatePersonalQzData.
     */
    fun updatePersonalQz(model: EditUserInfoRuqestModel) {
        launchVmRequest(
            { user.updatePersonalQz(model) },
            updatePersonalQzData
        )
    }

    /**
     * An overload of the no-argument getSelectrecruitment below. Kotlin picks by argument count,
     * and this one posts untyped into getSelectrecruitmentData.
     */
    fun getSelectrecruitment(id: String) {
        launchVmRequest(
            { user.getSelectmen(id) },
            getSelectrecruitmentData
        )
    }

    /**
     * The repository method is getSelectmen2; the typed payOrderModel goes to
     * getSelectrecruitmentData2.
     */
    fun getSelectrecruitment2(id: String) {
        launchVmList(
            { user.getSelectmen2(id) },
            getSelectrecruitmentData2
        )
    }

    /**
     * No arguments; the result is untyped.
     */
    fun isResumeNull() {
        launchVmRequest(
            { user.isResumeNull() },
            isResumeNullData
        )
    }

    /**
     * The result is also exposed through getSwitchJsData().
     */
    fun switchJs(userNowJs: String) {
        launchVmRequest(
            { user.switchJs(userNowJs) },
            switchJsData
        )
    }

    /**
     * Both Int arguments are sent unchanged.
     */
    fun switchResume(type: Int, open: Int) {
        launchVmRequest(
            { user.switchResume(type, open) },
            switchResumeData
        )
    }

    /**
     * No arguments; the result is untyped.
     */
    fun getResume() {
        launchVmRequest(
            { user.getResume() },
            getResumeData
        )
    }

    /**
     * 简历
     */
    fun information() {
        // The result is also exposed through getInformationData().
        launchVmRequest(
            { user.information() },
            informationData
        )
    }

    /**
     * 简历详情
     */
    fun getResumeDalis(type: Int) {
        // Typed ResumeDalisModel for the given type.
        launchVmList(
            { user.getResumeDalis(type) },
            getResumeDalisData
        )
    }

    /**
     * 编辑简历详情
     */
    fun getResumeDalis2(type: Int) {
        // Calls getResumeDalis2, and the different model type goes to getResumeEditDalisData.
        launchVmList(
            { user.getResumeDalis2(type) },
            getResumeEditDalisData
        )
    }

    /**
     * 查询分享信息
     */
    fun shareInfo() {
        // No arguments; the typed ShareInfoModel is posted.
        launchVmList(
            { user.shareInfo() },
            shareInfoData
        )
    }

    /**
     * 问卷
     */
    fun queryQuest() {
        // No arguments; a list of AnswerModel is posted.
        launchVmList(
            { user.queryQuest() },
            queryQuestData
        )
    }

    /**
     * 添加团队
     */
    fun addTeamWork(model: AnswerQuestModel) {
        // The AnswerQuestModel is sent as given.
        launchVmRequest(
            { user.addTeamWork(model) },
            addTeamWorkData
        )
    }

    /**
     * The result is also exposed through getJudgeTeamWorkData().
     */
    fun judgeTeamWork() {
        launchVmRequest({user.judgeTeamWork()},judgeTeamWorkData)
    }

    fun hasMessageQz() {
        launchVmRequest({user.hasMessageQz()},hasMessageQzData)
    }

    fun hasMessageZp() {
        launchVmRequest({user.hasMessageZp()},hasMessageQzData)
    }

    /**
     * Loads the tUser for one phone string.
     */
    fun selectByphone(phone:String) {
        launchVmList({user.selectByphone(phone)},selectByphoneData)
    }

    /**
     * No arguments; the typed myTeamModel is posted.
     */
    fun getMyTeam() {
        launchVmList({user.getMyTeam()},teamModelData)
    }

    fun getMyTeamDetailModel(page: Int) {
        launchVmList({user.getMyTeamDetailModel(page)},teamDetailModelData)
    }

    /**
     * No arguments; the typed teamWorkDetailModel is posted.
     */
    fun queryTeamWorkDetail() {
        launchVmList({user.queryTeamWorkDetail()},queryTeamWorkDetailData)
    }

    /**
     * password defaults to an empty string. The arguments go to the repository in declared order.
     */
    fun openUser(memberRuleId: String, type: Int, price: String,isAutoRenew:Int,password:String="") {
        launchVmRequest({user.openUser(memberRuleId ,type, price ,isAutoRenew ,password)},openUserData)
    }

    /**
     * password defaults to an empty string; the result goes to cardPayData.
     */
    fun cardPay(buyingId: String, type: Int,password:String="") {
        launchVmRequest({user.cardPay(buyingId , type , password)},cardPayData)
    }

    /**
     * No arguments; a list of PriceModel is posted.
     */
    fun getPriceList() {
        launchVmList({user.getPriceList()},priceListData)
    }

    /**
     * No arguments; the typed tUserMember is posted.
     */
    fun getUserMember() {
        launchVmList({user.getUserMember()},userMemberData)
    }

    /**
     * Takes a memberNumber; its counterpart closeYh writes a different holder.
     */
    fun closeMember(memberNumber: String) {
        launchVmRequest({user.closeMember(memberNumber)},closeMemberData)
    }

    /**
     * 关闭会员
     * @param memberNumber String 会员账号
     */
    fun closeYh(memberNumber: String) {
        // Same argument as closeMember, kept apart in closeYhrData.
        launchVmRequest({ user.closeYh(memberNumber) }, closeYhrData)
    }

    /**
     * 查询选择开通会员列表
     */
    fun getProfit() {
        // No arguments; the typed userMembersModel is posted.
        launchVmList({ user.getProfit() }, getProfitData)
    }

    /**
     * 分享点击次数统计
     */
    fun shareNumAdd() {
        // No arguments; the result is untyped.
        launchVmRequest({ user.shareNumAdd() }, shareNumAddData)
    }

    /**
     * 获取提现金额
     */
    fun getWithdrawal() {
        // No arguments; the result is untyped.
        launchVmRequest({ user.getWithdrawal() }, getWithdrawalData)
    }

    /**
     * 获取会员权益
     */
    fun memberNot() {
        // Typed queryProfitModel into memberNotData.
        launchVmList({ user.memberNot() }, memberNotData)
    }

    /**
     * 获取开通会员金额
     */
    fun memberAmount() {
        // Typed openUserPriceModel into memberAmountData.
        launchVmList({ user.memberAmount() }, memberAmountData)
    }

    /**
     * 开通会员
     * @param ruleId String id
     * @param type Int 类型
     * @param isAutoRenew Int 是否自动续费
     * @param couponId String 优惠券ID
     */
    fun memberOpen(ruleId: String, type: Int, isAutoRenew: Int, couponId: String, content: String = "") {
        // The repository receives content before couponId, while this method declares couponId
        // first. content defaults to an empty string.
        launchVmRequest({ user.memberOpen(ruleId, type, isAutoRenew, content, couponId) }, memberOpenData)
    }

    /**
     * 查询收益记录
     * @param pageNum Int 页码
     */
    fun queryProfit(pageNum: Int) {
        // Pages by pageNum alone; the result is also exposed through getQueryProfitData().
        launchVmList({ user.queryProfit(pageNum) }, queryProfitData)
    }

    /**
     * 关闭招聘
     */
    fun recruitClose() {
        // No arguments; the result is untyped.
        launchVmRequest({ user.recruitClose() }, recruitCloseData)
    }

    /**
     * 查询默认招聘人数
     */
    fun getSelectrecruitment() {
        // The no-argument overload. Unlike the id-taking version, it uses launchVmList and feeds
        // the typed selectrecruitmentData.
        launchVmList({ user.getSelectrecruitment() }, selectrecruitmentData)
    }

    /**
     * 获取简历详情
     * @param resumeId String resumeId
     */
    fun getResumeDetails(resumeId: String) {
        // Loads the typed ResumeDetailsModel for one resumeId.
        launchVmList({ user.getResumeDetails(resumeId) }, getResumeDetailsData)
    }

    /**
     * 获取商品支付信息
     * @param id String id
     */
    fun nowOrder(id: String) {
        // Loads the typed nowOrderModel for one id.
        launchVmList({ user.nowOrder(id) }, nowOrderData)
    }

    // Request methods for third-party login, binding and account actions, which send
    // their calls through the repository and publish results to the matching LiveData.
/**
 * 确认投递接口
 */
    fun putInsetapplytemporaryjob(id: String, userPhone:  String, wxName:  String){
        // id, userPhone and wxName are sent without checks.
        launchVmRequest({user.putInsetapplytemporaryjob(id,userPhone,wxName)},putInsetapplytemporaryjobData)

    }
    /**
     * 登陆登陆
     */
   fun thirdIdLogin(thirdId:String,type:Int){
       // Takes a thirdId and an Int type; the result is untyped.
       launchVmRequest({user.thirdIdLogin(thirdId,type)},thirdIdLoginData)
   }
    /**
     * Four values go in declared order; the verification code is not checked locally.
     */
    fun thirdIdBindPhone(thirdId:String,type:Int,phone:String,verificationCode:String){
        launchVmRequest({user.thirdIdBindPhone(thirdId,type,phone,verificationCode)},thirdIdBindPhoneData)
    }
    /**
     * Only the type is sent.
     */
    fun deletethirdIdBindPhone(type:Int){
        launchVmRequest({user.deletethirdIdBindPhone(type)},deletethirdIdBindPhoneData)
    }
    /**
     * No arguments; the result is untyped.
     */
    fun wxorzfb(){
        launchVmRequest({user.wxorzfb()},wxorzfbData)
    }
    /**
     * No arguments; the result is untyped.
     */
    fun wxRecruitment(){
        launchVmRequest({user.wxRecruitment()},wxRecruitmentData)
    }
    /**
     * Writes closeRenewbData, whose name carries an extra b.
     */
    fun closeRenew(memberNumber:String){
        launchVmRequest({user.closeRenew(memberNumber)},closeRenewbData)
    }
    /**
     * Same pair of arguments as thirdIdLogin, but the result goes to bindWxAliData.
     */
    fun bindWxAli(thirdId:String,type:Int){
        launchVmRequest({user.bindWxAli(thirdId,type)},bindWxAliData)

    }
    /**
     * 获得第三方登陆
     */
    fun thirdLogin(code:String,type:Int){
        // 授权码为空时不发起请求
        if (code!=""){
            // When the code is empty this line is skipped and thirdLoginData is never touched, so
            // observers keep whatever state they already had.
            launchVmList({user.thirdLogin(code,type)},thirdLoginData)

        }
    }
    /**
     * Unlike thirdLogin, it has no empty-value guard, so every argument is sent as given.
     */
    fun thirdBindPhone(openId:String, phone:String, smsCode:String,  type:Int,  nickName:String){

        launchVmList({
            user.thirdBindPhone(openId,
                phone,smsCode,type,nickName) }, thirdBindPhoneData)
    }
    /**
     * APP 端 - app有账号。然后第三方登录绑定已有账号
     *  code:第三方返回的授权码，为空时不发起请求
     */
    fun onLineBindThird(code:String,type:Int){
        // When the code is empty, onLineBindThirdData is not written and observers see no new
        // state.
        if (code!=""){
            launchVmRequest({user.onLineBindThird(code,type)},onLineBindThirdData)

        }
    }

    /**查询知识库会员是否过期*/
    fun qzIsMember() =
        launchVmList(
            { user.qzIsMember() }, qzIsMemberData
        )

    /**剩余聊天条数*/
    fun getChatCount() =
        launchVmList(
            { user.getChatCount() }, getChatCountData
        )

    /**
     * An expression body, so the function returns whatever launchVmList returns; callers in this
     * class's style ignore that value and observe upAppData.
     */
    fun upApp() =
        launchVmList(
            { user.upApp() }, upAppData
        )

    /**
     * An expression body around launchVmRequest; the userJs string is sent as given.
     */
    fun getWxConfig(userJs: String) =
        launchVmRequest(
            { user.getWxConfig(userJs) }, getWxConfigData
        )

    /**上传用户区域*/
    fun upUserRegion(harvestLocation: String) =
        launchVmRequest(
            { user.upUserRegion(harvestLocation) }, upUserRegionData
        )

    /**
     * No arguments; the value returned by launchVmRequest is passed straight back to the caller.
     */
    fun updatePhoneInfo() =
        launchVmRequest(
            { user.updatePhoneInfo() }, updatePhoneInfoData
        )

    /**用户优惠券列表*/
    fun getCouponList(page: Int, pageSize: Int) =
        launchVmList(
            { user.getCouponList(page, pageSize) }, getCouponListData
        )

    /**购买优惠券获取金额*/
    fun getCouponPrice(id: String) =
        launchVmList(
            { user.getCouponPrice(id) }, getCouponPriceData
        )

    /**查询抵扣券套餐列表*/
    fun getTypeCoupon(isUse: String, page: Int, pageSize: Int) =
        launchVmList(
            { user.getTypeCoupon(isUse, page, pageSize) }, getTypeCouponData
        )

    /**兑换优惠券*/
    fun getCouponId(id: String) =
        launchVmRequest(
            { user.getCouponId(id) }, getCouponIdData
        )

    /**
     * The repository method is named getDiscountsData, which matches the holder's name rather than
     * this method's.
     */
    fun getDiscounts(amount: String, id: String) =
        launchVmRequest(
            { user.getDiscountsData(amount, id) }, getDiscountsData
        )

    /** 查询可使用的优惠券 */
    fun queryUserCoupon(amount: String, use_type: Int) =
        launchVmList(
            { user.queryUserCoupon(amount,use_type) }, queryUserCouponData
        )

    /**
     * View model whose members issue user, coupon, recruit and payment requests and publish
     * their results through live data.
     */

    fun getCouponNum() {
        launchVmList(this, { user.getCouponNum() }, getCouponNumData)
    }

    /**
     * Same arguments as queryUserCoupon, but the result goes to queryUserCouponData2.
     */
    fun queryUserCoupon2(amount: String, use_type: Int) {
        launchVmList(
            this,
            { user.queryUserCoupon2(amount, use_type) },
            queryUserCouponData2
        )
    }

///充值支付和剩余结算///
    fun pushPayOrder(payType: String, recruitId: String, walletPassword: String) {
        // Writes the shared rechargepayreleasetypeData, as putRechargepayreleasetype and
        // platformSettle also do.
        launchVmRequest(
            this,
            { user.pushPayOrder(payType, recruitId, walletPassword) },
            rechargepayreleasetypeData
        )
    }

    //平台结算，结果与充值支付共用同一个 LiveData
    fun platformSettle(
        payType: String,
        recruitId: String,
        walletPassword: String,
        bean: List<PlatFormPriceRequestModel.OrderBean>
    ) {
        // The bean list is handed over as is.
        launchVmRequest(
            this,
            { user.platformSettle(payType, recruitId, walletPassword, bean) },
            rechargepayreleasetypeData
        )
    }

///充值支付和剩余结算///
    fun addMoneyOnLine(
        payType: String,
        recruitId: String,
        walletPassword: String,
        payAmount: String
    ) {
        // Has its own addMoneyOnLineData, unlike pushPayOrder; the payAmount string is not checked
        // for zero.
        launchVmRequest(
            this,
            { user.addMoneyOnLine(payType, recruitId, walletPassword, payAmount) },
            addMoneyOnLineData
        )
    }

    //查询报销材计算总客单价
    fun pushQueryMoney(model: PushQueryMoneyRequestModel) {
        // Typed PushQueryMoneyResponseModel for the request model.
        launchVmList(
            this,
            { user.pushQueryMoney(model) },
            pushQueryMoneyData
        )
    }

    //发布招募
    fun pushRecruitRelease(model: PushReleaseModel) {
        // Typed PushCommitResponseModel for the PushReleaseModel.
        launchVmList(this, { user.pushRecruitRelease(model) }, pushRecruitReleaseData)
    }

    //取消招募
    fun pushCancelRecruit(recruitId: String) {
        // Takes one recruitId and reports into pushCancelRecruitData.
        launchVmRequest(
            this,
            { user.pushCancelRecruit(recruitId) },
            pushCancelRecruitData
        )
    }

    //取消招募充值账户
    fun addMoneyOffLine(
        recruitId: String,
        fillingMoney: String
    ) {
        // The fillingMoney string is sent with no local check.
        launchVmRequest(
            this,
            { user.addMoneyOffLine(recruitId, fillingMoney) },
            addMoneyOffLineData
        )
    }

    //删除招募
    fun pushDeleteRecruit(recruitId: String) {
        // Takes one recruitId and reports into pushDeleteRecruitData.
        launchVmRequest(
            this,
            { user.pushDeleteRecruit(recruitId) },
            pushDeleteRecruitData
        )
    }

    /**
     * Takes one recruitId and reports into recruitMemberRetrunData.
     */
    fun recruitMemberRetrun(recruitId: String) {
        launchVmRequest(
            this,
            { user.recruitMemberRetrun(recruitId) },
            recruitMemberRetrunData
        )
    }

    /**
     * Takes one recruitId and reports into takeDownRecruitData.
     */
    fun takeDownRecruit(recruitId: String){
        launchVmRequest(this, {
            user.takeDownRecruit(recruitId)
        }, takeDownRecruitData)
    }

    /**
     * All four strings go in declared order; isConsent is a String, not a Boolean.
     */
    fun agreeEnroll(isConsent: String,orderId: String,userBossPhone: String,wxBossName: String) {
        launchVmRequest(this, {
            user.agreeEnroll(isConsent,orderId,userBossPhone,wxBossName)
        }, agreeEnrollData)
    }

    /**
     * Loads the typed PushOrderDetailModel for one recruitId.
     */
    fun recruitDetail(recruitId: String){
        launchVmList(this, {
            user.recruitDetail(recruitId)
        }, recruitDetailData)
    }

    /**
     * No arguments; the typed jobHuntOverviewModel is posted.
     */
    fun jobHuntOverview(){
        launchVmList(this, {
            user.jobHuntOverview()
        }, jobHuntOverviewData)
    }

    /**
     * An overload by parameter type: this version takes a CollectQzPageRequestModel and feeds
     * getOrderListData, while the two-string version further down feeds getOrderData.
     */
    fun getOrderList(model:CollectQzPageRequestModel){
        launchVmList(this, {
            user.getOrderList(model)
        }, getOrderListData)
    }

    /**
     * Posts into the var financeManageData, which getFinanceManageData() also returns.
     */
    fun financeManage(){
        launchVmList(this, {
            user.financeManage()
        }, financeManageData)
    }

    /**
     * Posts into whichever instance the var qzCommentDetailsData holds at call time.
     */
    fun qzCommentDetails(orderId:String){
        launchVmList(this, {
            user.qzCommentDetails(orderId)
        }, qzCommentDetailsData)
    }

    /**
     * The result type is VmState<Int>.
     */
    fun qzJobHuntSum(){
        launchVmList(this, {
            user.qzJobHuntSum()
        }, qzJobHuntSumData)
    }

    /**
     * Shares selectFullData with partTimeList.
     */
    fun selectFull(){
        launchVmList(this, {
            user.selectFull()
        }, selectFullData)
    }

    /**
     * 兼职列表，结果同样发布到 selectFullData
     */
    fun partTimeList(){
        launchVmList(this, {
            user.partTimeList()
        }, selectFullData)
    }
    /**
     *  兼职详情
     */
    fun getpartTimeDetail(orderId:String){
        // Loads the typed applyDetailsModel for one orderId.
        launchVmList(this, {
            user.getpartTimeDetail(orderId)
        }, getpartTimeDetailData)
    }

    /**
     *  获取对应招聘ID的报名用户
     */
    fun getPartOrderList(recruitId:String){
        // Loads the typed singleModel for one recruitId.
        launchVmList(this, {
            user.getPartOrderList(recruitId)
        }, getPartOrderListData)
    }

    /**
     * 分享
     */
    fun shareCommonUrl() {
        // No arguments; the typed CommonShareUrlModel is posted.
        launchVmList({
            user.shareCommonUrl()
        }, shareCommonUrlData)
    }

    /**
     *  统计全部
     */
    fun getAllCount() {
        // No arguments; the typed allCountModel is posted.
        launchVmList({
            user.getAllCount()
        }, allCountModelData)
    }

    /**
     * 报名列表
     */
    fun getSelectApplyList(recruitId: String) {
        // Loads the typed selectApplyListModel for one recruitId.
        launchVmList({
            user.getSelectApplyList(recruitId)
        }, selectApplyListData)
    }

        /**
         * 当前用户是否签约
         */
        fun isContract(townId: String) {
            // isContractData is declared below this method. That is fine because every property is
            // initialized during construction, before any method can be called.
            launchVmRequest({
                user.isContract(townId)
            }, isContractData)
        }

        /**
         * 当前用户是否签约
         */
        val isContractData = MutableLiveData<VmState<Any?>>()

        /**
         * 获取推荐的 招聘信息
         */
        fun suggestResume(pageNum: Int, pageSize: Int, recruitId:String) {
            // Page, size and recruitId are passed through; the typed SuggestResumeModel is posted.
            launchVmList({
                user.suggestResume(pageNum, pageSize, recruitId)
            }, suggestResumeData)
        }

        /**
         * 查询开票信息
         */
        fun selectInvoiceOrder(pageNum: Int, pageSize: Int, startTime:String,endTime:String) {
            // The start and end times are passed as strings, unparsed.
            launchVmList({
                user.selectInvoiceOrder(pageNum, pageSize, startTime,endTime)
            }, selectInvoiceOrderData)
        }

        /**
         * 申请开票
         */
        fun applySaveInvoice(invoiceRequestModel: InvoiceRequestModel){
            launchVmRequest({
                user.applySaveInvoice(invoiceRequestModel)
            }, rechargepayreleasetypeData)
        }

    /**
     * 开票记录
     */
    fun selectInvoiceRecord(pageNum: Int, pageSize: Int, invoiceType:String) {
        // Pages by number and size with an invoiceType filter.
        launchVmList({
            user.selectInvoiceRecord(pageNum, pageSize, invoiceType)
        }, selectInvoiceRecordData)
    }

    /**
     * 开票记录
     */
    fun selectInvoiceRecruit(pageNum: Int, pageSize: Int, id:String) {
        // Pages by number and size for one id.
        launchVmList({
            user.selectInvoiceRecruit(pageNum, pageSize, id)
        }, selectInvoiceRecruitData)
    }

    /**
     * 工单开票信息
     */
    fun selectUserSite(invoiceInfoRequestModel: InvoiceInfoRequestModel) {
        // Writes selectUserSiteeData, whose name has a doubled e.
        launchVmList({
            user.selectUserSite(invoiceInfoRequestModel)
        }, selectUserSiteeData)
    }

    /**
     * 发票详情
     */
    fun invoiceDetail(id: String) {
        // Loads the typed InvoiceDetailModel for one id.
        launchVmList({
            user.invoiceDetail(id)
        }, invoiceDetailData)
    }

    // The LiveData holders and the request methods that forward user actions to the user repository.

    //发起协作职位费
    fun payTeamWork(model: ruPayModel) {
        // The ruPayModel is sent as given.
        launchVmRequest ({ user.payTeamWork(model)}, payTeamWorkData )
    }

    //缴费服务
    fun queryEntryFee() {
        // No arguments; the result is untyped.
        launchVmRequest ({ user.queryEntryFee()}, queryEntryFeeData )
    }

    //求职者优先职位,平台购买接口
    fun platformPay(recruitId: String) {
        // Typed PlatFormPayModel for one recruitId.
        launchVmList ({ user.platformPay(recruitId)}, platformPayData )
    }

    //平台缴费试算
    fun platformCalculate(bean: MutableList<PlatFormPriceRequestModel.OrderBean>) {
        // Takes a mutable list of order beans and posts a plain Double.
        launchVmList ({ user.platformCalculate(bean)}, platformCalculateData )
    }

    //简历开关接口
    fun getSeeResume() {
        // No arguments; the result is untyped.
        launchVmRequest ({ user.getSeeResume()}, getSeeResumeData )
    }

    //根据城市code 获取下区域数据
    fun getDistrictsByCityCode(cityCode: String) {
        // The typed AllAreaModel for a city code goes to getDistrictsByCityCodeData.
        launchVmList ({ user.getDistrictsByCityCode(cityCode)}, getDistrictsByCityCodeData )
    }

    //根据区code 获取下区域数据
    fun getDistrictsByTownCode(cityCode: String) {
        launchVmList ({ user.getDistrictsByCityCode(cityCode)}, getDistrictsByTownCodeData )
    }

    /**
     * 商品兑换
     */
    fun commodityExchange(activityId: String,goodsId: String) {
        // Posts into the var commodityExchangeData.
        launchVmRequest({user.commodityExchange(activityId,goodsId)},commodityExchangeData)
    }

    //活动相关记录查询
    fun recordActivities(latitude: String,longitude: String) {
        // Latitude and longitude are passed as strings.
        launchVmList({user.recordActivities(latitude,longitude)},recordActivitiesData)
    }

    //活动申请接口
    fun activityApply(userLatitude: String,userLongitude: String) {
        // The coordinates are passed as strings, unchanged.
        launchVmRequest({user.activityApply(userLatitude,userLongitude)},activityApplyData)
    }

    //分享活动增加记录接口
    fun addShareRecord(applyId: String,shareType: String) {
        // Sends applyId and shareType as given.
        launchVmRequest({user.addShareRecord(applyId,shareType)},addShareRecordData)
    }

    //获取记录
    fun rewardRecordList(page: Int, applyId: String, activityId: String) {
        // The parameter order is page, applyId, activityId, while shareRecordsList takes page,
        // activityId, applyId. The result goes to obtainData.
        launchVmList(this, {
            user.rewardRecordList(page, applyId, activityId)
        }, obtainData)
    }

    //兑换记录
    fun exchangeRecordList(page: Int, applyId: String, activityId: String) {
        // Uses the same page, applyId, activityId order as rewardRecordList.
        launchVmList(this, {
            user.exchangeRecordList(page, applyId, activityId)
        }, exchangeRecordData)
    }

    //晒单列表
    fun shareRecordsList(page: Int, activityId: String, applyId: String) {
        // The order is page, activityId, applyId, the reverse of the two record methods above.
        launchVmList(this, {
            user.shareRecordsList(page, activityId, applyId)
        }, shareRecordsListData)
    }

    //营销活动是否开启
    fun activityQueryIsOpen() {
        // The result is also exposed through getActivityQueryIsOpenData().
        launchVmList(this, {
            user.activityQueryIsOpen()
        }, activityQueryIsOpenData)
    }
    //提现页面
    fun withdrawalPage() {
        // No arguments; the typed WithDrawalPageModel is posted.
        launchVmList(this, {
            user.withdrawalPage()
        }, withdrawalPageData)
    }

    //举报详情
    fun reportDetail(complaintId: String) {
        // Loads the typed ReportDetailModel for one complaintId.
        launchVmList(this, {
            user.reportDetail(complaintId)
        }, reportDetailData)
    }

    //举报列表
    fun reportDetailList(page: Int, size: Int) {
        // Pages by page and size.
        launchVmList(this, {
            user.reportDetailList(page, size)
        }, reportDetailListData)
    }

    //凭证中心
    fun voucherCenter(page: Int, size: Int) {
        // Pages by page and size.
        launchVmList(this, {
            user.voucherCenter(page, size)
        }, voucherCenterData)
    }

    //卡币记录
    fun cardCoinList(page: Int, size: Int) {
        // Pages by page and size.
        launchVmList(this, {
            user.cardCoinList(page, size)
        }, cardCoinListData)
    }
    //商品信息查询
    fun queryCardCoin(linkId: String, shoppingType: Int) {
        // Takes a linkId and an Int shoppingType.
        launchVmList(this, {
            user.queryCardCoin(linkId, shoppingType)
        }, queryCardCoinData)
    }

    /**
     * Passes this view model first and takes no arguments.
     */
    fun getMyPoints() {
        launchVmList(this, {
            user.getMyPoints()
        }, getMyPointsData)

    }

    /**
     * Uses launchVmList although integralExchangeData is typed Any.
     */
    fun integralExchange(exchangeId: String) {
        launchVmList(this, {
            user.integralExchange(exchangeId)
        }, integralExchangeData)

    }

    //记录列表
    fun getRecord() {
        // No arguments; the typed RecordModel is posted.
        launchVmList({ user.getRecord() }, getRecordData)
    }
    //查看详情
    fun viewResume(type: Int, resumeId: String, shoppingType: Int, payPassword: String) {
        // Four arguments go in declared order, including the pay password.
        launchVmRequest(
            { user.viewResume(type,resumeId,shoppingType,payPassword) },
            viewResumeData
        )
    }
    //查看权限
    fun verifyLook(linkId: String,shoppingType: Int) {
        // Uses launchVmList into the Any-typed verifyLookData.
        launchVmList({ user.verifyLook(linkId,shoppingType) }, verifyLookData)
    }

    /**
     * The phone is sent with no format check.
     */
    fun aliAxg(callUserPhone:String) {
        launchVmRequest(
            { user.aliAxg(callUserPhone) },
            aliAxgData
        )
    }

    //活动-面板
    fun recordActivitiesTwo(latitude:String,longitude:String) {
        // Posts into the var recordActivitiesTwoData.
        launchVmList({ user.recordActivitiesTwo(latitude,longitude) }, recordActivitiesTwoData)
    }
    //活动-记录列表
    fun rewardRecordTwo(applyId:String,page:Int,size:Int) {
        // The order is applyId, page, size, unlike the page-first record methods above.
        launchVmList({ user.rewardRecordTwo(applyId,page,size) }, rewardRecordTwoData)
    }
    //活动-申请
    fun activityApplyTwo(latitude: String, longitude: String) {
        // Typed ShareLinkModel for the coordinates.
        launchVmList({ user.activityApplyTwo(latitude,longitude) }, activityApplyTwoData)
    }
    //活动-兑换
    fun activityExchangeTwo(exchangeId: String) {
        // Takes one exchangeId.
        launchVmRequest(
            { user.activityExchangeTwo(exchangeId) },
            activityExchangeTwoData
        )
    }
    //活动-更新分享状态
    fun activityShareTwo(applyId: String,shareType: String) {
        // Sends applyId and shareType as given.
        launchVmRequest(
            { user.activityShareTwo(applyId,shareType) },
            activityShareTwoData
        )
    }
    //活动-提现申请
    fun activitiesWithdrawApply(activitiesApplyId:String,activitiesApplyType:Int,money:String,payPwd:String,type:Int) {
        // Five values go in declared order; money is not checked for zero here, unlike
        // withAccount.
        launchVmRequest(
            { user.activitiesWithdrawApply(activitiesApplyId,activitiesApplyType,money,payPwd,type) },
            activitiesWithdrawApplyData
        )
    }
    //活动-活动规则
    fun activityRule() {
        // No arguments; the result is untyped.
        launchVmRequest(
            { user.activityRule() },
            activityRuleData
        )
    }

    /**
     *  获取兑换记录列表
     */
    fun getExchangeRecord(applyId: String?) {
        // applyId may be null and is passed through as is.
        launchVmList({
            user.getExchangeRecord(applyId)
        }, exchangeRecordModelData)
    }

    /**
     *  获取新人兑换记录
     */
    fun getShareRecord(applyId: String) {
        // The repository method is getNoviceExchangeRecordModel, not getShareRecord.
        launchVmList({
            user.getNoviceExchangeRecordModel(applyId)
        }, getNoviceExchangeRecordModelData)
    }

    /**
     *  获取活动记录
     */
    fun getActivityRecord(applyId: String) {
        // Loads the typed activityRecordModel for one applyId.
        launchVmList({
            user.getActivityRecord(applyId)
        }, getActivityRecordData)
    }

    /**
     *  获取活动消息列表
     */
    fun gettMessageList(port: Int) {
        // Takes an Int port.
        launchVmList({
            user.gettMessageList(port)
        }, gettMessageListData)
    }

    /**
     *  获取活动消息详情
     */
    fun getSelectOne(id: String) {
        // Loads the typed TmessageVosModel for one id.
        launchVmList({
            user.getSelectOne(id)
        }, getSelectOneData)
    }

    /**
     * 保存自定义功能键
     */
    fun saveCustomFunction(functionId: String) {
        // Takes one functionId.
        launchVmRequest({ user.saveCustomFunction(functionId) }, saveCustomFunctionData)
    }

    /**
     * 上传img
     */
    fun uploadFile(path: String) {
        // The file path string is passed through unchanged.
        launchVmRequest({ user.uploadFile(path) }, uploadFileData)
    }

    /**
     * 自定义功能键
     */
    fun homeCustomFunctionMore() {
        // No arguments; the typed HomeCustomFunctionMoreModel is posted.
        launchVmList({ user.homeCustomFunctionMore() }, homeCustomFunctionMoreData)
    }

    /**
     * 扫码登陆
     */
    fun pcCodeLogin(requestId: String) {
        // Takes one requestId.
        launchVmRequest({ user.pcCodeLogin(requestId) }, pcCodeLoginData)
    }

    /**
     * 上传img换取人脸识别
     */
    fun facePerson(ImageURLB: String) {
        // The image URL string is sent as given.
        launchVmList({ user.facePerson(ImageURLB) }, facePersonData)
    }

    /**
     * 接单大厅
     */
    fun getRecruitList(pageNum: Int, type: Int) {
        // Pages by pageNum alone, with a type.
        launchVmList({ user.getRecruitList(pageNum, type) }, getRecruitListData)
    }

    /**
     * 进度查询
     */
    fun scheduleRecord(orderId: String) {
        // Posts a list of jdProgressModel for one orderId.
        launchVmList({ user.scheduleRecord(orderId) }, scheduleRecordData)
    }

    //oneLoginRegisterData
    fun oneLoginRegister(port: String) {
        // Passes this view model first; port is a String here, not an Int as in gettMessageList.
        launchVmRequest(this, { user.oneLoginRegister(port) }, oneLoginRegisterData)
    }
    //ruleList
    fun ruleList(port: String) {
        // Same String port; the typed RuleListModel is posted.
        launchVmList(this, { user.ruleList(port) }, ruleListData)
    }
    //accountProjectList
    fun accountProjectList(page: Int, size: Int = 100) {
        // size defaults to 100.
        launchVmList(this, { user.accountProjectList(page, size) }, accountProjectListData)
    }
    //accountCalendartData
    fun accountCalendar(year: String, month: String) {
        // Year and month are passed as strings.
        launchVmList(this, { user.accountCalendar(year, month) }, accountCalendartData)
    }

    //The boss obtains his personal bill calendar
    fun bossAccountCalendar(year: String, month: String) {
        // Same year and month strings as accountCalendar, but the result goes to the boss holder.
        launchVmList(this, { user.bossAccountCalendar(year, month) }, bossAccountCalendarData)
    }

    //getBossWorkerList
    fun getBossWorkerList(page: Int, size: Int = 100) {
        // size defaults to 100.
        launchVmList(this, { user.getBossWorkerList(page, size) }, getBossWorkerListData)
    }

    //getBossProjectList
    fun getBossProjectList(page: Int, size: Int = 100) {
        // size defaults to 100.
        launchVmList(this, { user.getBossProjectList(page, size) }, getBossProjectListData)
    }

    //selectOne
    fun selectOne(orderId: String) {
        // Loads the typed selectOneModel for one orderId.
        launchVmList(this, { user.selectOne(orderId) }, selectOneData)
    }

    //accountAddOrModify
    fun accountAddOrModify(categoryName: String, bossName: String) {
        // Two strings go in declared order.
        launchVmRequest(this, { user.accountAddOrModify(categoryName, bossName) }, accountAddOrModifyData)
    }

    //bossAddWorker
    fun bossAddWorker(name: String, phone: String) {
        // Two strings go in declared order.
        launchVmRequest(this, { user.bossAddWorker(name, phone) }, bossAddWorkerData)
    }

    //bossAddProject
    fun bossAddProject(name: String) {
        // Takes one project name.
        launchVmRequest(this, { user.bossAddProject(name) }, bossAddProjectData)
    }

    /**
     * day, bossName, categoryName and isSettlement may be null and are passed through without
     * defaults. The result shares accountMoneyListData with accountMoneyListAll.
     */
    fun accountMoneyList(
        year: String,
        month: String,
        day: String?,
        bossName: String?,
        categoryName: String?,
        isSettlement: String?
    ) {
        launchVmList({ user.accountMoneyList(year, month,day, bossName, categoryName, isSettlement) }, accountMoneyListData)
    }

    /**
     * The repository method is accountMoneyAllList. It pages by page and size instead of a date
     * and writes the same holder as accountMoneyList.
     */
    fun accountMoneyListAll(page: Int,size: Int, bossName: String?, categoryName: String?, isSettlement: String?) {
        launchVmList({ user.accountMoneyAllList(page,size,bossName, categoryName, isSettlement) }, accountMoneyListData)
    }

    /**
     * The boss counterpart uses headName and projectName. Its result shares
     * bossAccountMoneyListData with bossAccountMoneyListAll.
     */
    fun bossAccountMoneyList(
        year: String,
        month: String,
        day: String?,
        headName: String?,
        projectName: String?,
        isSettlement: String?
    ) {
        launchVmList({ user.bossAccountMoneyList(year, month,day, headName, projectName, isSettlement) }, bossAccountMoneyListData)
    }

    /**
     * Pages by page and size and writes the same holder as bossAccountMoneyList.
     */
    fun bossAccountMoneyListAll(page: Int,size: Int, headName: String?, projectName: String?, isSettlement: String?) {
        launchVmList({ user.bossAccountMoneyListAll(page,size,headName, projectName, isSettlement) }, bossAccountMoneyListData)
    }

    /**
     * No arguments; a list of HyTypeModel is posted.
     */
    fun industryListOne() {
        launchVmList({ user.industryListOne() }, industryListOneData)
    }
    /**
     * Posts the same HyTypeModel type for one id.
     */
    fun labelListTwo(id: String) {
        launchVmList({ user.labelListTwo(id) }, labelListTwoData)
    }
    /**
     * Ten strings go in declared order; id defaults to an empty string.
     */
    fun addOrModify(amount: String,categoryId: String,durationUnit: String,isValid: String,remarks: String,url: String,workShift: String,addTime: String,workType: String,id: String="") {
        launchVmRequest({ user.addOrModify(amount, categoryId,durationUnit, isValid, remarks, url,workShift,addTime,workType,id) }, addOrModifyData)
    }

    /**
     * id has a default but headId after it does not. A positional call must therefore pass id, or
     * name headId, to skip id.
     */
    fun bossAddOrModify(amount: String,projectId: String,durationUnit: String,isValid: String,remarks: String,url: String,workShift: String,addTime: String,workType: String,id: String="",headId: String) {
        launchVmRequest({ user.bossAddOrModify(amount, projectId,durationUnit, isValid, remarks, url,workShift,addTime,workType,id,headId) }, bossAddOrModifyData)
    }

    /**
     * All eleven values are required, and the result shares bossAddOrModifyData.
     */
    fun bossYzAddOrModify(
        amount: String, projectId: String,
        durationUnit: String,
        isValid: String, remarks: String,
        url: String, workShift: String,
        addTime: String, workType: String,
        id: String, headId: String
    ) {
        launchVmRequest(this,
            {
                user.bossYzAddOrModify(
                    amount, projectId, durationUnit, isValid, remarks, url, workShift,
                    addTime, workType, id, headId
                )
            },
            bossAddOrModifyData
        )
    }
    /**
     * id defaults to an empty string but is followed by the required skillLabel. To skip id, a
     * caller has to name skillLabel.
     */
    fun addBankOrModify(
        title: String, industryId: String, labelId: String,
        selfIntroduction: String, url: String, id: String = "",
        skillLabel: List<SkillLabelModel>
    ) {
        launchVmRequest(this,
            { user.addBankOrModify(title, industryId, labelId, selfIntroduction, url, id,skillLabel) },
            addBankOrModifyData
        )
    }

    /**
     * Loads the typed bookDetailsModel.
     */
    fun getDetails(id: String) {
        launchVmList(this,
            { user.getDetails(id) },
            getDetailsData
        )
    }

    /**
     * Loads the typed BossBookDetailsModel.
     */
    fun getBossDetails(id: String) {
        launchVmList(this,
            { user.getBossDetails(id) },
            getBossDetailsData
        )
    }

    /**
     * Loads the typed BossBookYzDetailsModel.
     */
    fun getBossYzDetails(id: String) {
        launchVmList(this,
            { user.getBossYzDetails(id) },
            getBossYzDetailsData
        )
    }

    /**
     * No arguments.
     */
    fun skillDetail() {
        launchVmList(this,
            { user.skillDetail() },
            skillDetailData
        )
    }

    /**
     * Takes one userId.
     */
    fun boosSeeDetails(userId: String){
        launchVmList(this,
            { user.boosSeeDetails(userId) },
            boosSeeDetailsData
        )
    }

    /**
     * All ids travel as a single string.
     */
    fun batchCollection(ids: String) {
        launchVmRequest(this, { user.batchCollection(ids) },batchCollectionData)
    }

    /**
     * All ids travel as a single string.
     */
    fun bossBatchCollection(ids: String) {
        launchVmRequest(this, { user.bossBatchCollection(ids) },bossBatchCollectionData)
    }

    /**
     * No arguments.
     */
    fun fzrProjectList() {
        launchVmList(this,
            { user.fzrProjectList() },
            fzrProjectListData
        )
    }

    /**
     * No arguments; the result goes to fbossFzrProjectListData.
     */
    fun bossFzrProjectList() {
        launchVmList({
            user.bossFzrProjectList()
        }, fbossFzrProjectListData)
    }
    
    /**
     * realIncomeAmount is a string and is sent without any zero check.
     */
    fun oneCollection(id: String, realIncomeAmount: String, type: String) {
        launchVmRequest({
            user.oneCollection(id, realIncomeAmount, type)
        }, oneCollectionData)
    }
    
    /**
     * Same three strings as oneCollection, written to the boss holder.
     */
    fun bossOneCollection(id: String, realIncomeAmount: String, type: String) {
        launchVmRequest({
            user.bossOneCollection(id, realIncomeAmount, type)
        }, bossOneCollectionData)
    }

    /**获取首页小图标是否开启*/
    fun tabIsOpen() {
        // No arguments.
        launchVmList({
            user.tabIsOpen()
        }, tabIsOpenData)
    }

    /**获取首页广告是否开启*/
    fun getAdvStatus() {
        // No arguments.
        launchVmList({
            user.getAdvStatus()
        }, getAdvStatusData)
    }
    /**获取首页收益页面推送的提示文字*/
    fun getPushTitle(page :Int,size:Int = 100) {
        // size defaults to 100.
        launchVmList({
            user.getPushTitle(page,size)
        }, getPushTitleData)
    }
    /**老板发布任务*/
    fun tTaskAdd(model: pullNewModel) {
        // The pullNewModel is sent as given.
        launchVmList({
            user.tTaskAdd(model)
        },btTaskAddData)
    }
    
    /**获取行业列表*/
    fun getBusinessList() {
        // No arguments.
        launchVmList({
            user.getBusinessList()
        }, getBusinessListData)
    }

    /**添加业务 */
    fun addHomeService(model: AddHomeServiceRequestModel) {
        // The request model is sent as given.
        launchVmRequest({
            user.addHomeService(model)
        }, addHomeServiceData)
    }

    /**获取详情*/
    fun getHomeServiceDetail(merchantType: String) {
        // Takes one merchantType string.
        launchVmList({
            user.getHomeServiceDetail(merchantType)
        }, getHomeServiceDetailData)
    }
    /**工头发布任务推送工人*/
    fun pushInviteWorker(taskId: String) {
        // Takes one taskId.
        launchVmList({
            user.pushInviteWorker(taskId)
        }, pushInviteWorkerData)
    }

//通用

    fun homeQzLinkTask(taskId: String) {//邀请企证
        // Takes one taskId.
        launchVmRequest({
            user.homeQzLinkTask( taskId)
        }, homeQzLinkTaskData)
    }

    /**
     * Takes one taskOrderId.
     */
    fun homeQzCancelTask(taskOrderId: String) {//取消考证
        launchVmRequest({
            user.homeQzCancelTask(taskOrderId)
        }, homeQzCancelTaskData)
    }

    fun homeQzRefuseTask(taskOrderId: String) {//拒绝考证
        launchVmRequest({
            user.homeQzCancelTask(taskOrderId)
        }, homeQzRefuseTaskData)
    }

    /**
     * Takes one taskOrderId.
     */
    fun homeQzAcceptTask(taskOrderId: String) {//接受考证
        launchVmRequest({
            user.homeQzAcceptTask(taskOrderId)
        }, homeQzAcceptTaskData)
    }

    /**
     * Takes one taskOrderId.
     */
    fun homeQzFinishTask(taskOrderId: String) {//完成考证
        launchVmRequest({
            user.homeQzFinishTask(taskOrderId)
        }, homeQzFinishTaskData)
    }

    /**
     * size defaults to 30, unlike the 100 used by the account lists.
     */
    fun homeQzAllTask(page: Int, size: Int = 30) {//获取考证任务
        launchVmList({ user.homeQzAllTask(page, size) }, homeQzAllTaskData)
    }

    /**
     * size defaults to 30.
     */
    fun homeQzMyTask(page: Int, size: Int = 30) {//获取自己的考证任务
        launchVmList({ user.homeQzMyTask(page, size) }, homeQzMyTaskData)
    }

    /**
     * taskOrderIds is a single string.
     */
    fun homeZpCalculateMoney(taskId: String, taskOrderIds: String) {//计算结算金额
        launchVmList({ user.homeZpCalculateMoney(taskId,taskOrderIds) }, homeZpCalculateMoneyData)
    }

    /**
     * payPassword defaults to an empty string but comes before the required settlementMethod, so
     * callers that skip it must name settlementMethod.
     */
    fun homeZpJsPay(taskId: String, taskOrderIds: String,payType:Int,payPassword: String="",settlementMethod:String) {//张批支付小二代优
        launchVmRequest({
            user.homeZpJsPay(taskId,taskOrderIds,payType,payPassword,settlementMethod)
        }, homeZpJsPayData)
    }

    /**
     * Sends a settlementVoucher in place of a password.
     */
    fun offLinePay(taskId: String, taskOrderIds: String,settlementVoucher: String,settlementMethod:String) {//线下核销
        launchVmRequest({
            user.offLinePay(taskId,taskOrderIds,settlementVoucher,settlementMethod)
        }, offLinePayData)
    }

    // 获取商家召集列表
    fun getBossChatOrderList(taskId: String, taskOrderState: String) {
        // Takes a taskId and a taskOrderState string.
        launchVmList({ user.getBossChatOrderList(taskId, taskOrderState) }, getBossChatOrderListData)
    }

    // 获取我的任务
    fun getmyOrderTask() {
        // The repository method is getMyOrderTask with a capital M.
        launchVmList({ user.getMyOrderTask() }, getmyOrderTaskData)
    }

    // 取消任务
    fun tTaskCancel(taskId: String) {
        // Takes one taskId.
        launchVmRequest({ user.tTaskCancel(taskId) }, tTaskCancelData)
    }

    // 获取报名人员列表
    fun getOrderList(taskId: String, taskOrderState: String) {
        // The two-string overload of getOrderList; it feeds getOrderData.
        launchVmList({ user.getOrderList(taskId, taskOrderState) }, getOrderData)
    }

    /**
     * Same query as getOrderList, posted into getOrderData2.
     */
    fun getOrderList2(taskId: String, taskOrderState: String) {
        launchVmList({ user.getOrderList(taskId, taskOrderState) }, getOrderData2)
    }

    /**
     * Same query again, posted into getOrderData3.
     */
    fun getOrderList3(taskId: String, taskOrderState: String) {
        launchVmList({ user.getOrderList(taskId, taskOrderState) }, getOrderData3)
    }

    // 拒绝申请
    fun refuseJobUser(reasonForRejection: String, taskId: String, taskOrderIds: String) {
        // The rejection reason is sent with no check for emptiness.
        launchVmRequest(
            { user.refuseJobUser(reasonForRejection, taskId, taskOrderIds) }, refuseJobUserData
        )
    }

    // 同意申请
    fun agreeJobUser(taskId: String, taskOrderIds: String) {
        // Takes a taskId and a taskOrderIds string.
        launchVmRequest({ user.agreeJobUser(taskId, taskOrderIds) }, agreeJobUserData)
    }

    // 线上需求金额变化
    fun modifyOnlinePayAmount(model: ModifyPayAmountModel) {
        // Calls user.modifyPayAmount, as the next two methods do; only the holder differs.
        launchVmRequest({ user.modifyPayAmount(model) }, modifyOnlinePayAmountData)
    }

    // 需求金额变化
    fun modifyPayAmount(model: ModifyPayAmountModel) {
        // Same repository call, posted into modifyPayAmountData.
        launchVmRequest({ user.modifyPayAmount(model) }, modifyPayAmountData)
    }

    // 我的需求金额变化
    fun modifyMyPayAmount(model: ModifyPayAmountModel) {
        // Same repository call, posted into modifyMyPayAmountData.
        launchVmRequest({ user.modifyPayAmount(model) }, modifyMyPayAmountData)
    }

    // 兼职招募列表
    fun partJobRecruitList(model: JobRequestListModel) {
    }
}
