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
import uni.UNIAF9CAB0.model.BossAccountAllMonthModel
import uni.UNIAF9CAB0.model.BossAccountJsMoneyModel
import uni.UNIAF9CAB0.model.BossProjectModel
import uni.UNIAF9CAB0.model.BossWorkerModel
import uni.UNIAF9CAB0.model.CardCoinListModel
import uni.UNIAF9CAB0.model.FacePersonModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.RecordModel
import uni.UNIAF9CAB0.model.RuleListModel
import uni.UNIAF9CAB0.model.ShareGetListModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.model.TmessageVosModel
import uni.UNIAF9CAB0.model.WithDrawalPageModel
import uni.UNIAF9CAB0.model.myPointsModel
import uni.UNIAF9CAB0.model.orderModel
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.model.selectOneModel
import uni.UNIAF9CAB0.model.tMessageModel
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class userViewModel : BaseViewModel() {

    /**
     * 获取卡卷列表数据
     */
    val cardCoinListData = MutableLiveData<VmState<CardCoinListModel>>()

    /**
     * 获取领券中心列表数据
     */
    val obtainData = MutableLiveData<VmState<obtainModdel>>()

    /**
     * 获取兑换记录数据
     */
    val exchangeRecordData = MutableLiveData<VmState<exchangeModel>>()

    /**
     * 获取豪情分享列表数据
     */
    val shareRecordsListData = MutableLiveData<VmState<shareModel>>()

    /**
     * 是否开启账号活动
     */
    val activityQueryIsOpenData = MutableLiveData<VmState<ActivityStatusModel>>()

    /**
     * 活动页面获取提现方式接口
     */
    val withdrawalPageData = MutableLiveData<VmState<WithDrawalPageModel>>()

    /**
     * 查询用户积分卡卷信息
     */
    val queryCardCoinData = MutableLiveData<VmState<queryCardCoinModel>>()

    /**
     * 获取我的积分数据（新）
     */
    val getMyPointsData = MutableLiveData<VmState<myPointsModel>>()

    /**
     * 积分兑换卷密
     */
    val integralExchangeData = MutableLiveData<VmState<Any>>()

    /**
     * 获取用户提现记录列表
     */
    val getRecordData = MutableLiveData<VmState<RecordModel>>()

    /**
     * 查看简历接口
     */
    val viewResumeData = MutableLiveData<VmState<Any>>()

    /**
     * 今日简历查看额度接口
     */
    val verifyLookData = MutableLiveData<VmState<Any>>()

    /**
     * 通过芝麻信用分 判断是否实名
     */
    val aliAxgData = MutableLiveData<VmState<Any>>()

    /**
     * 悬浮球返回 我的创业
     */
    var recordActivitiesTwoData = MutableLiveData<VmState<ShareHelpTwoModel>>()

    /**
     * 悬浮球返回 我的奖赏
     */
    var rewardRecordTwoData = MutableLiveData<VmState<ShareGetListModel>>()

    /**
     * 悬浮球 申请合伙人 和邀请好友信息
     */
    val activityApplyTwoData = MutableLiveData<VmState<ShareLinkModel>>()


    /**
     * 悬浮球 点击申请接口
     **/
    val activityExchangeTwoData = MutableLiveData<VmState<Any>>()

    /**
     * 悬浮球 点击分享上报接口
     **/
    val activityShareTwoData = MutableLiveData<VmState<Any>>()


    /**
     * 悬浮球 可提现过度接口
     */
    val activitiesWithdrawApplyData = MutableLiveData<VmState<Any>>()

    /**
     * 悬浮球 活动规则
     */
    val activityRuleData = MutableLiveData<VmState<Any>>()

    /**
     * 保存首页自定义功能接口
     */
    val saveCustomFunctionData = MutableLiveData<VmState<Any>>()

    /**
     *1元注册
     */
    val oneLoginRegisterData = MutableLiveData<VmState<Any>>()

    /**
     *系统push PC扫一扫登录
     */
    val pcCodeLoginData = MutableLiveData<VmState<Any>>()

    /**
     * 上传文件
     */
    val uploadFileData = MutableLiveData<VmState<Any>>()

    /**
     * 佣金 领佣进度
     **/
    val exchangeRecordModelData = MutableLiveData<VmState<exchangeRecordModel>>()

    /**
     * 查询所有功能模块
     **/
    val homeCustomFunctionMoreData =
        MutableLiveData<VmState<HomeCustomFunctionMoreModel>>()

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
    val accountProjectListData =
        MutableLiveData<VmState<List<AccountProjectListModel>>>()


    /**
     * 福利社 出勤详情
     **/
    val accountCalendartData = MutableLiveData<VmState<AccountAllMonthModel>>()

    /**
     * 福利社 出勤详情
     **/
    val bossAccountCalendarData =
        MutableLiveData<VmState<BossAccountAllMonthModel>>()

    /**
     * 福利社 详情收益
     */
    val accountMoneyListData =
        MutableLiveData<VmState<AccountJsMoneyModel>>()

    /**
     * 福利社 雇主详情收益
     */
    val bossAccountMoneyListData =
        MutableLiveData<VmState<BossAccountJsMoneyModel>>()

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
    val getBossWorkerListData =
        MutableLiveData<VmState<List<BossWorkerModel>>>()

    /**
     *  全部订单 获取当前所有项目 列表实体类
     */
    val getBossProjectListData =
        MutableLiveData<VmState<List<BossProjectModel>>>()

    /**
     *  获取选择一个标签
     */
    val selectOneData = MutableLiveData<VmState<selectOneModel>>()

}
