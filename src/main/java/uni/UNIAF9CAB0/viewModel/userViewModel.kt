package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.fragment.PartTimeListDataRightModel
import uni.UNIAF9CAB0.model.AllJobResponseListModel
import uni.UNIAF9CAB0.model.AnswerModel
import uni.UNIAF9CAB0.model.ChatCustomDetailModel
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.model.CodeResponseModel
import uni.UNIAF9CAB0.model.CollectGwResponseModel
import uni.UNIAF9CAB0.model.CollectResumeResponseModel
import uni.UNIAF9CAB0.model.CollectStatusModel
import uni.UNIAF9CAB0.model.CommentMeDetailResponseModel
import uni.UNIAF9CAB0.model.CommentMeResponseModel
import uni.UNIAF9CAB0.model.CommentQzGwInfoModel
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel
import uni.UNIAF9CAB0.model.FreezeWalletListModel
import uni.UNIAF9CAB0.model.HomeRecruitDetailModel
import uni.UNIAF9CAB0.model.HomeResumeModel
import uni.UNIAF9CAB0.model.LineCustomChatDetailModel
import uni.UNIAF9CAB0.model.MyCommentDetailResponseModel
import uni.UNIAF9CAB0.model.MyCommentResponseModel
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel
import uni.UNIAF9CAB0.model.PartTimeListDataModel
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.model.ReceiveJobDetaillModel
import uni.UNIAF9CAB0.model.ReceiveJobListModel
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.ResumeDetailsModel
import uni.UNIAF9CAB0.model.ResumeJokkerQzListModel
import uni.UNIAF9CAB0.model.SendRecruitDetailModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.ToDealWithResponseModel
import uni.UNIAF9CAB0.model.ToOrderDetailModel
import uni.UNIAF9CAB0.model.ToOrderListModel
import uni.UNIAF9CAB0.model.WaitDetailModel
import uni.UNIAF9CAB0.model.accountManagementModel
import uni.UNIAF9CAB0.model.agencyModel
import uni.UNIAF9CAB0.model.chatCommunicateListModel
import uni.UNIAF9CAB0.model.chatCommunicateQzListModel
import uni.UNIAF9CAB0.model.chatListModel
import uni.UNIAF9CAB0.model.companyStatusModel
import uni.UNIAF9CAB0.model.getEvaluateUserInfoModel
import uni.UNIAF9CAB0.model.ginsengListModel
import uni.UNIAF9CAB0.model.jlRegionModel
import uni.UNIAF9CAB0.model.loginModel
import uni.UNIAF9CAB0.model.loginUserModel
import uni.UNIAF9CAB0.model.managementModel
import uni.UNIAF9CAB0.model.myTeamDetailModel
import uni.UNIAF9CAB0.model.myTeamModel
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.openUserPriceModel
import uni.UNIAF9CAB0.model.payModel
import uni.UNIAF9CAB0.model.payOrderModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.pullListBeanModel
import uni.UNIAF9CAB0.model.pullPirceModel
import uni.UNIAF9CAB0.model.pullPriceModel
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.model.resumeEditUserModel
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel
import uni.UNIAF9CAB0.model.senMessageModel
import uni.UNIAF9CAB0.model.singModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.tUserMember
import uni.UNIAF9CAB0.model.teamWorkDetailModel
import uni.UNIAF9CAB0.model.userMembersModel
import uni.UNIAF9CAB0.model.userModel
import uni.UNIAF9CAB0.model.userStatusModel
import uni.UNIAF9CAB0.model.walletListModol
import uni.UNIAF9CAB0.model.woUserModel

class userViewModel : BaseViewModel() {
    private val user by lazy(UserViewModelUserClosure2)
    private val codeData = MutableLiveData<VmState<Any>>()


    private val registerData = MutableLiveData<VmState<Any>>()
    private val loginData = MutableLiveData<VmState<loginUserModel>>()
    private val codeLoginData = MutableLiveData<VmState<loginUserModel>>()


    private val editPassData = MutableLiveData<VmState<Any>>()

    private val userData = MutableLiveData<VmState<Any>>()


    private val userModelData = MutableLiveData<VmState<userModel>>()

    private val queryAgencyData = MutableLiveData<VmState<agencyModel>>()

    private val myUserData = MutableLiveData<VmState<woUserModel>>()


    private val upUserData = MutableLiveData<VmState<Any>>()

    private val accountData = MutableLiveData<VmState<Any>>()


    private val cancelData = MutableLiveData<VmState<Any>>()

    private val collectionData = MutableLiveData<VmState<Any>>()

    private val goSingData = MutableLiveData<VmState<Any>>()

    private val goFirstData = MutableLiveData<VmState<Any>>()

    private val goIsSingData = MutableLiveData<VmState<singModel>>()


    private val goSingConfigData = MutableLiveData<VmState<Any>>()

    //获取登录手机号
    private val getPhoneData = MutableLiveData<VmState<loginModel>>()


    //手机号登录
    private val phoneLoginData = MutableLiveData<VmState<Any>>()

    //imid登录
    private val imLoginData = MutableLiveData<VmState<Any>>()

    //imid注册
    private val imRegData = MutableLiveData<VmState<Any>>()

    //获取对话列表
    private val getListIdData = MutableLiveData<VmState<Any>>()
    //获取对话用户的id
    private val getUserIdData = MutableLiveData<VmState<Any>>()
    //充值成功回调
    private val rechargeData = MutableLiveData<VmState<Any>>()
    //提现到微信成功回调
    private val withdrawalData = MutableLiveData<VmState<Any>>()
    //提现到支付宝成功回调
    private val zfbData = MutableLiveData<VmState<Any>>()
    //绑定支付宝
    private val saveZfbData = MutableLiveData<VmState<Any>>()
    //查询是否有钱包
    private val isWalletData = MutableLiveData<VmState<Any>>()
    //开通钱包
    private val openWalletData = MutableLiveData<VmState<Any>>()
    //获取钱包列表
    private val walletListData = MutableLiveData<VmState<walletListModol>>()

    //获取钱包提现记录
    private val getFreezeRecordData = MutableLiveData<VmState<FreezeWalletListModel>>()

    //提交绑卡
    private val cardAuthData = MutableLiveData<VmState<Any>>()

    //提交认证企业
    private val businessAuthData = MutableLiveData<VmState<companyStatusModel>>()

    //提交认证个人
    private val idAuthData = MutableLiveData<VmState<userStatusModel>>()
    //企业投诉回调
    private val complaintData = MutableLiveData<VmState<Any>>()
    //职位的具体信息 --招聘企业端发布职位信息的模型展示
    private val pullData = MutableLiveData<VmState<payModel>>()
    //获取订单详情 --->申请企业端发布职位信息的模型展示 showGwOrderDetail
    private val pullData2 = MutableLiveData<VmState<payModel>>()
    //获取发布职位信息的模型展示价格
    private val calculationData = MutableLiveData<VmState<pullPirceModel>>()
    //获取申请令时的订单价格
    private val calculationData2 = MutableLiveData<VmState<pullPirceModel>>()
    //获取参保令的订单价格
    private val calculationData3 = MutableLiveData<VmState<pullPirceModel>>()

    //获取用餐令和住宿令的订单价格
    private val calculationData4 = MutableLiveData<VmState<pullPirceModel>>()


    //自动支付
    private val payData = MutableLiveData<VmState<Any>>()

    //余额支付
    private val rechargepayreleasetypeData = MutableLiveData<VmState<Any>>()


    //增加在线
    private val addMoneyOnLineData = MutableLiveData<VmState<Any>>()

    //获取我的发布的职位信息
    private val pullListData = MutableLiveData<VmState<pullListBeanModel>>()

    //关闭发布
    private val closePubData = MutableLiveData<VmState<Any>>()


    //选择职业属性
    private val selectpayreleasetypeData = MutableLiveData<VmState<Any>>()
    //填写工作经历
    private val dateResumePostData = MutableLiveData<VmState<Any>>()
    //填写大专
    private val addDegreeData = MutableLiveData<VmState<Any>>()
    //保存修改大专
    private val eitdDegreeData = MutableLiveData<VmState<Any>>()

    //保存修改个人简历
    private val putUserData = MutableLiveData<VmState<Any>>()

    //查询注册的地区信息
    private val queryRegionData = MutableLiveData<VmState<jlRegionModel>>()


    //修改工作经历
    private val addWorkData = MutableLiveData<VmState<Any>>()
    private val eitdWorkData = MutableLiveData<VmState<Any>>()

    //修改我的优势
    private val updateMyAdvantageData = MutableLiveData<VmState<Any>>()

    //修改简历状态
    private val tokenData = MutableLiveData<VmState<Any>>()
    private val putTokenData = MutableLiveData<VmState<Any>>()
    //添加保证金
    private val securityData = MutableLiveData<VmState<Any>>()

    //查询保证金
    private val querySecurityData = MutableLiveData<VmState<Any>>()

    //查询保证人列表
    private val securityListData = MutableLiveData<VmState<List<ginsengListModel>>>()
    //取消保证金连接
    private val securityCancelData = MutableLiveData<VmState<Any>>()


    //支付保证金
    private val paySecurityData = MutableLiveData<VmState<Any>>()

    //代办信息列表
    private val agencyListData = MutableLiveData<VmState<WaitDetailModel>>()

    //根据用户id查询简历
    private val resumeUserData = MutableLiveData<VmState<HomeResumeModel>>()

    //查询保证金详情
    private val securityDetailData = MutableLiveData<VmState<Any>>()

    //支付定向入口
    private val pullEnterData = MutableLiveData<VmState<Any>>()

    //修改个人简历
    private val eitUserData = MutableLiveData<VmState<Any>>()

    //发送私聊消息
    private val senMessageData = MutableLiveData<VmState<Any>>()

    //获取私聊消息
    private val getMessageData = MutableLiveData<VmState<senMessageModel>>()

    //划到下面子页面获取数据
    private val getMessageListData = MutableLiveData<VmState<chatListModel>>()


    //提交反馈信息信息
    private val getFeedBackData = MutableLiveData<VmState<Any>>()

    //获取企业端沟通人的列表
    private val getChatMessageListData = MutableLiveData<VmState<ChatMessageListModel>>()

    //获取求职端沟通人的列表
    private val getChatMessageQzListData = MutableLiveData<VmState<ChatMessageQzListModel>>()

    //沟通聊天详情
    private val getChatDetailData = MutableLiveData<VmState<ChatCustomDetailModel>>()

    //沟通聊天详情（求职端）
    private val getChatQzDetailData = MutableLiveData<VmState<ChatCustomDetailModel>>()

    //添加聊天消息
    private val addChatMessageData = MutableLiveData<VmState<Any>>()

    //添加聊天消息（求职端）
    private val addChatQzMessageData = MutableLiveData<VmState<Any>>()

    //添加线路沟通聊天消息
    private val addLineChatMessageData = MutableLiveData<VmState<Any>>()

    //获取线路沟通详情
    private val lineCustomChatDetailData = MutableLiveData<VmState<List<LineCustomChatDetailModel>>>()

    private val selectFullData = MutableLiveData<VmState<List<positionModel>>>()

    //获取所有招聘简历的列表
    private val allJobRecruitListData = MutableLiveData<VmState<AllJobResponseListModel>>()

    //获取所有兼职简历的列表
    private val partJobRecruitListData = MutableLiveData<VmState<AllJobResponseListModel>>()

    //我的发布（列表）
    private val getPartTimeListData = MutableLiveData<VmState<PartTimeListDataModel>>()

    //我的发布（详情）
    private val getPartTimeListData2 = MutableLiveData<VmState<PartTimeListDataRightModel>>()

    //接单工作列表
    private val receivingJobListData = MutableLiveData<VmState<ReceiveJobListModel>>()

    //取消接单
    private val cancerJobInfoData = MutableLiveData<VmState<Any>>()
    //还原公司地址、联系人、联系方式
    private val cancelWorkerData = MutableLiveData<VmState<CodeResponseModel>>()

    private val toDealWithData = MutableLiveData<VmState<ToDealWithResponseModel>>()

    //查询发布结算详情
    private val sendRecruitDetailData = MutableLiveData<VmState<SendRecruitDetailModel>>()
    //求职兼职结算
    private val settlementUserData = MutableLiveData<VmState<Any>>()

    //删除订单
    private val deleteOrderUserData = MutableLiveData<VmState<Any>>()

    private val complainOrderData = MutableLiveData<VmState<Any>>()

    //供选择兼职招聘职位聊天使用的数据
    private val selectWorkChatData =
        MutableLiveData<VmState<List<selectWorkChatdialogItemModel>>>()


    //沟通列表（企业端）
    private val chatCommunicateListData =
        MutableLiveData<VmState<chatCommunicateListModel>>()

    //沟通列表（求职端）
    private val chatCommunicateQzListData =
        MutableLiveData<VmState<chatCommunicateQzListModel>>()

    //查询简历列表
    private val resumeJokkerListData = MutableLiveData<VmState<ResumeJokkerQzListModel>>()


    //接收简历
    private val receiveResumeData = MutableLiveData<VmState<ReceiveResumeResponseModel>>()

    //评价
    private val sendEvaluateData = MutableLiveData<VmState<Any>>()

    //获招聘端快速回复简历的数量
    private val getResumeNumberData = MutableLiveData<VmState<Any>>()


    //获取评估中用户信息
    private val getEvaluateUserInfoData = MutableLiveData<VmState<getEvaluateUserInfoModel>>()


    //企业或求职端查询简历详情接口
    private val receivingJobDetailData = MutableLiveData<VmState<ReceiveJobDetaillModel>>()


    //查看评论我的列表
    private val commentOnMyListData = MutableLiveData<VmState<CommentMeResponseModel>>()

    //查看我评论的列表
    private val myCommentsListData = MutableLiveData<VmState<MyCommentResponseModel>>()

    //查看评论我的详情
    private val commentOnMyDetailsData = MutableLiveData<VmState<CommentMeDetailResponseModel>>()

    //查看我评论的详情
    private val myCommentsDetailsData = MutableLiveData<VmState<MyCommentDetailResponseModel>>()
    //添加用户子账号
    private val addUserZiData = MutableLiveData<VmState<Any>>()

    //收藏简历
    private val collectResumeData = MutableLiveData<VmState<CollectStatusModel>>()

    //我收藏的简历
    private val myCollectResumeData = MutableLiveData<VmState<CollectResumeResponseModel>>()
    //用户子账号列表
    private val userZiListData = MutableLiveData<VmState<List<accountManagementModel>>>()



    //用户子账号删除
    private val deleteUserZiData = MutableLiveData<VmState<Any>>()

    //退出登录
    private val outLoginData = MutableLiveData<VmState<Any>>()

    //用户绑定注册邀请码
    private val bindUserData = MutableLiveData<VmState<Any>>()

    private val allAddressQueryData = MutableLiveData<VmState<Any>>()

    //查询招聘详情
    private val homeRecruitDetailData = MutableLiveData<VmState<HomeRecruitDetailModel>>()

    //查询直聘招聘详情
    private val homeRecruitZpDetailData = MutableLiveData<VmState<HomeRecruitDetailModel>>()

    //收藏岗位
    private val collectJobData = MutableLiveData<VmState<String>>()


    //岗位申请+简历数授权
    private val qzJobHuntSumData = MutableLiveData<VmState<Int>>()


    //岗位申请简历
    private val acceptJobData = MutableLiveData<VmState<Any>>()

    //我收藏的岗位
    private val collectionQzListData = MutableLiveData<VmState<CollectGwResponseModel>>()

    //评估岗位列表
    private val evaluateMeQzListData = MutableLiveData<VmState<EvaluateMeQzResponseModel>>()


    //我评估的岗位列表
    private val myEvaluateQzListData = MutableLiveData<VmState<MyEvaluateQzResponseModel>>()


    //订单列表（招聘端）
    private val toOrderListData = MutableLiveData<VmState<ToOrderListModel>>()

    //修改接单状态（招聘端）
    private val updateOrderStatusQzData = MutableLiveData<VmState<Any>>()

    //取消删除订单（招聘端）
    private val cancelDeleteOrderData = MutableLiveData<VmState<Any>>()

    //查询单个订单详情
    private val toOrderDetailData = MutableLiveData<VmState<ToOrderDetailModel>>()

    //查询评估单个用户信息
    private val getCommentQzUserInfoData = MutableLiveData<VmState<CommentQzGwInfoModel>>()


    //发送评估
    private val sendCommentQzData = MutableLiveData<VmState<Any>>()

    //修改账号绑定的手机号（求职端）
    private val updatePhoneQzData = MutableLiveData<VmState<Any>>()

    //修改账号绑定的密码（求职端）
    private val updatePassWordQzData = MutableLiveData<VmState<Any>>()


    //修改账号绑定的个人信息（求职端）
    private val updatePersonalQzData = MutableLiveData<VmState<Any>>()

    //招聘端快速回复时支付
    private val getSelectrecruitmentData = MutableLiveData<VmState<Any>>()

    //直聘二次沟通支付（招聘端）
    private val getSelectrecruitmentData2 = MutableLiveData<VmState<payOrderModel>>()


    //查询是否有简历(求职端)
    private val isResumeNullData = MutableLiveData<VmState<Any>>()

    //是否认证过（求职端）
    private val switchJsData = MutableLiveData<VmState<Any>>()

    //（求职端）绑定支付宝或微信收款
    private val bindWxAliData = MutableLiveData<VmState<Any>>()

    //（求职端）查询简历最后提交（没审核）+ 通过的标记（求职端）
    private val switchResumeData = MutableLiveData<VmState<Any>>()


    private val getResumeData = MutableLiveData<VmState<Any>>()

    //通知积分
    private val informationData = MutableLiveData<VmState<Any>>()

    //（求职端）获取简历详情
    private val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()


    //（招聘端）获取简历详情
    private val getResumeEditDalisData = MutableLiveData<VmState<resumeEditUserModel>>()


    //（务工人员）插入会议职位报名
    private val insetCastresumeData = MutableLiveData<VmState<Any>>()


    //获取分享文案和图片接口
    private val shareInfoData = MutableLiveData<VmState<ShareInfoModel>>()

    //查询题目的所有数据
    private val queryQuestData = MutableLiveData<VmState<List<AnswerModel>>>()

    //插入团队招聘信息
    private val addTeamWorkData = MutableLiveData<VmState<Any>>()


    //判断是否有填写团队招聘信息
    private val judgeTeamWorkData = MutableLiveData<VmState<Any>>()

    private val selectByphoneData = MutableLiveData<VmState<tUser>>()

    private val hasMessageQzData = MutableLiveData<VmState<Any>>()

    private val hasMessageZpData = MutableLiveData<VmState<Any>>()


    //获取务工人员团队信息
    private val teamModelData = MutableLiveData<VmState<myTeamModel>>()


    //获取务工人员团队的招聘信息
    private val  myTeamDetailModelData = MutableLiveData<VmState<myTeamDetailModel>>()


    //查询团队招聘的详情
    private val teamDetailModelData = MutableLiveData<VmState<managementModel>>()

    //（务工人员）查询团队招聘
    private val queryTeamWorkDetailData = MutableLiveData<VmState<teamWorkDetailModel>>()

    //（会员）支付开通会员
    private val openUserData = MutableLiveData<VmState<Any>>()

    //（招聘端）支付左下角的credit
    private val cardPayData = MutableLiveData<VmState<Any>>()

    //（会员）查询全部会员价格
    private val priceListData = MutableLiveData<VmState<List<PriceModel>>>()

    //（会员）查询会员信息
    private val userMemberData = MutableLiveData<VmState<tUserMember>>()


    //（会员）会员介绍界面的数据获取
    private val getProfitData = MutableLiveData<VmState<userMembersModel>>()

    //（会员）关闭会员
    private val closeMemberData = MutableLiveData<VmState<Any>>()

    private val closeYhrData = MutableLiveData<VmState<Any>>()

    //分享次数
    private val shareNumAddData = MutableLiveData<VmState<Any>>()

    //提现
    private val getWithdrawalData = MutableLiveData<VmState<Any>>()

    private val memberNotData = MutableLiveData<VmState<queryProfitModel>>()

    //会员开通金钱
    private val memberAmountData = MutableLiveData<VmState<openUserPriceModel>>()

    //会员开通
    private val memberOpenData = MutableLiveData<VmState<Any>>()

    //查询用户收益
    private val queryProfitData = MutableLiveData<VmState<queryProfitModel>>()

    //关闭定向招聘
    private val recruitCloseData = MutableLiveData<VmState<Any>>()

    //获取领取红包前微信的数据
    private val selectrecruitmentData = MutableLiveData<VmState<pullPriceModel>>()

    private val getResumeDetailsData = MutableLiveData<VmState<ResumeDetailsModel>>()

    //即时用工
    private val nowOrderData = MutableLiveData<VmState<nowOrderModel>>()


    //即时用工
    private val putInsetapplytemporaryjobData = MutableLiveData<VmState<Any>>()


    //微信登录
    private val thirdIdLoginData = MutableLiveData<VmState<Any>>()

    //微信绑定手机号
    private val thirdIdBindPhoneData = MutableLiveData<VmState<Any>>()

    private val deletethirdIdBindPhoneData = MutableLiveData<VmState<Any>>()

}
