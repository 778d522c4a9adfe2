/*
 * Exposes screen data as one repository call per public method, with each outcome published on its
 * own MutableLiveData field for observers to read. Every method wraps a call on the single lazily
 * created homeRepository in a lambda and hands it, together with a target field, to one of two
 * base helpers, launchVmList or launchVmRequest. The methods return nothing, so results arrive
 * only through the fields. Fields wrap their payload in VmState, typed to a model where one is
 * expected and to Any where the payload is left unparsed. A few fields are written by more than
 * one method, so an observer of such a field cannot tell which call produced a value.
 */
package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.BannerDataModel
import uni.UNIAF9CAB0.model.CollectStatusModel
import uni.UNIAF9CAB0.model.DemandEvaluationModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionModel
import uni.UNIAF9CAB0.model.InfoListModel
import uni.UNIAF9CAB0.model.IsExistMessageModel
import uni.UNIAF9CAB0.model.MySkillDetailModel
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.SearchHomeModel
import uni.UNIAF9CAB0.model.SearchPositionModel
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.model.collectModel
import uni.UNIAF9CAB0.model.companyModel
import uni.UNIAF9CAB0.model.companyUserModel
import uni.UNIAF9CAB0.model.deliverResumeModel
import uni.UNIAF9CAB0.model.expectPartTimeExpectFullModel
import uni.UNIAF9CAB0.model.expectPartTimeJodataModel
import uni.UNIAF9CAB0.model.homeQzQuestModel
import uni.UNIAF9CAB0.model.homeSelectedModel
import uni.UNIAF9CAB0.model.homeUserModel
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.onAppointmentModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.model.receiveResumeModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeRepository
import uni.UNIAF9CAB0.model.tUserMember
import uni.UNIAF9CAB0.model.taxDetailedDataModel
import uni.UNIAF9CAB0.model.teamModel
import uni.UNIAF9CAB0.model.transactionNeedModel
import uni.UNIAF9CAB0.model.typeWorkModel
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel

/**
 * Holds no state besides the repository and the LiveData fields. No method reads a field or
 * depends on another method having run first, so the methods can be called in any order.
 */
class dataViewModel : BaseViewModel() {

    /**
     * Built on first access by any method and reused after that, so every call in this class goes
     * through one repository instance. Kotlin's default lazy mode is synchronized, so concurrent
     * first calls still share that single instance.
     */
    private val home by lazy { homeRepository() }

    /**
     * The inner type here is non-null Any, unlike the Any? of the other untyped fields. It is
     * filled by getResume.
     */
    val getResumeData = MutableLiveData<VmState<Any>?>()
    /**
     * Filled by getShuffling. The banner list, the VmState wrapping it and the LiveData value may
     * each be null.
     */
    val shufflingData = MutableLiveData<VmState<MutableList<BannerDataModel>?>?>()
    val homeCustomFunctionData = MutableLiveData<VmState<HomeCustomFunctionModel?>?>()
    /**
     * Receives the result of getHomeList. Because it is typed Any?, observers must cast the
     * payload themselves.
     */
    val homeData = MutableLiveData<VmState<Any?>?>()
    val teamModelData = MutableLiveData<VmState<teamModel?>?>()
    /**
     * Filled by getSearchUser. getSearchjob writes to searchUserData instead.
     */
    val searchHomeData = MutableLiveData<VmState<SearchHomeModel?>?>()
    /**
     * Written by both getHomeUsers and getZpHomeUsers, so one observer receives either list with
     * nothing to mark which query produced it.
     */
    val userData = MutableLiveData<VmState<homeUserModel?>?>()
    /**
     * Filled by getSearchjob with a homeUserModel payload, the same payload type as userData.
     */
    val searchUserData = MutableLiveData<VmState<homeUserModel?>?>()
    val resumeData = MutableLiveData<VmState<Any?>?>()
    val collectionData = MutableLiveData<VmState<Any?>?>()
    val postInsetData = MutableLiveData<VmState<Any?>?>()
    val closePubData = MutableLiveData<VmState<Any?>?>()
    val selectinFormationData = MutableLiveData<VmState<Any?>?>()
    /**
     * Filled by upApp with an appCode payload.
     */
    val upAppData = MutableLiveData<VmState<appCode?>?>()
    val selectpayreleasetypeData = MutableLiveData<VmState<Any?>?>()
    val detailsData = MutableLiveData<VmState<Any?>?>()
    val companyYinFormationData = MutableLiveData<VmState<companyModel?>?>()
    val companYinTroduceData = MutableLiveData<VmState<Any?>?>()
    val companyRecruitmentData = MutableLiveData<VmState<companyUserModel?>?>()
    val deliverResumeData = MutableLiveData<VmState<deliverResumeModel?>?>()
    val receiveResumeData = MutableLiveData<VmState<receiveResumeModel?>?>()
    val putTransactionData = MutableLiveData<VmState<Any?>?>()
    val settlementData = MutableLiveData<VmState<Any?>?>()
    val putEvaluationData = MutableLiveData<VmState<Any?>?>()
    val collectData = MutableLiveData<VmState<collectModel?>?>()
    val demandEvaluationnData = MutableLiveData<VmState<DemandEvaluationModel?>?>()
    val serverEvaluationData = MutableLiveData<VmState<DemandEvaluationModel?>?>()
    val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel?>?>()
    val onAppointmentData = MutableLiveData<VmState<onAppointmentModel?>?>()
    val outAppointmentData = MutableLiveData<VmState<transactionNeedModel?>?>()
    /**
     * Filled by scanData.
     */
    val scanDataData = MutableLiveData<VmState<Any?>?>()

    val getuserData = MutableLiveData<VmState<Any?>?>()
    val tokenData = MutableLiveData<VmState<Any?>?>()

    val putTokenData = MutableLiveData<VmState<Any?>?>()
    val informationData = MutableLiveData<VmState<Any?>?>()

    val imLoginData = MutableLiveData<VmState<Any?>?>()
    val imRegData = MutableLiveData<VmState<Any?>?>()
    val getListIdData = MutableLiveData<VmState<Any?>?>()
    val addFriendData = MutableLiveData<VmState<Any?>?>()
    val getUserIdData = MutableLiveData<VmState<Any?>?>()
    /**
     * Shares its name with the putUserData method. Inside that method the bare name resolves to
     * this property, and the property is what gets passed as the target.
     */
    val putUserData = MutableLiveData<VmState<Any?>?>()
    val eitUserData = MutableLiveData<VmState<Any?>?>()
    /**
     * Filled by collectResume through launchVmList with a CollectStatusModel payload. collectJob,
     * by contrast, goes through launchVmRequest into the untyped collectJobData.
     */
    val collectResumeData = MutableLiveData<VmState<CollectStatusModel?>?>()
    val putInsetapplytemporaryjobData = MutableLiveData<VmState<Any?>?>()
    val nowOrderData = MutableLiveData<VmState<nowOrderModel?>?>()
    val selectFullData = MutableLiveData<VmState<MutableList<positionModel>?>?>()
    val judgeTeamWorkData = MutableLiveData<VmState<Any?>?>()
    val collectJobData = MutableLiveData<VmState<Any?>?>()

    val insetCastresumeData = MutableLiveData<VmState<Any?>?>()
    val updateOrderStatusQzData = MutableLiveData<VmState<Any?>?>()
    val shareInfoData = MutableLiveData<VmState<ShareInfoModel?>?>()
    val taxDetailedData = MutableLiveData<VmState<taxDetailedDataModel?>?>()

    val selectoneworklistData = MutableLiveData<VmState<MutableList<typeWorkModel>?>?>()
    val shareNumAddData = MutableLiveData<VmState<Any?>?>()

    /**
     * Filled by qzIsMember.
     */
    val qzIsMemberData = MutableLiveData<VmState<tUserMember?>?>()
    /**
     * Filled by memberNot with a queryProfitModel payload.
     */
    val memberNotData = MutableLiveData<VmState<queryProfitModel?>?>()
    val oneFrontPageData = MutableLiveData<VmState<homeUserModelPage?>?>()
    val getCityDistrictData = MutableLiveData<VmState<SearchPositionModel?>?>()
    val activityApplyData = MutableLiveData<VmState<ShareLinkModel?>?>()

    val activityApplyTwoData = MutableLiveData<VmState<ShareLinkModel?>?>()
    val activityRuleData = MutableLiveData<VmState<Any?>?>()
    val upUserRegionData = MutableLiveData<VmState<Any?>?>()
    /**
     * Declared var, as is the next field, so outside code can replace the instance. Observers
     * registered on a replaced instance would then stop receiving what recordActivities publishes.
     */
    var recordActivitiesData = MutableLiveData<VmState<ShareHelpModel?>?>()
    var recordActivitiesTwoData = MutableLiveData<VmState<ShareHelpTwoModel?>?>()
    /**
     * Both activity-status fields receive the result of the same repository query,
     * activityQueryIsOpen. Keeping them as separate fields lets each be observed without receiving
     * the other's updates.
     */
    val activityQueryIsOpenData = MutableLiveData<VmState<ActivityStatusModel?>?>()
    val activityQueryTeamIsOpenData = MutableLiveData<VmState<ActivityStatusModel?>?>()
    val exchangeRecordModelData = MutableLiveData<VmState<exchangeRecordModel?>?>()
    val consultationListData = MutableLiveData<VmState<InfoListModel?>?>()
    val isExistMessageData = MutableLiveData<VmState<IsExistMessageModel?>?>()
    val getNoviceExchangeRecordModelData = MutableLiveData<VmState<noviceExchangeRecordModel?>?>()
    val skillDetailData = MutableLiveData<VmState<MySkillDetailModel?>?>()
    val getActivityRecordData = MutableLiveData<VmState<activityRecordModel?>?>()


    //轮播图
    fun getShuffling(model: homeDataModel) {
        // Every method below follows this shape: the lambda calls the repository, and the LiveData
        // given second is where the outcome is published.
        launchVmList({ home.getShuffling(model) }, shufflingData)
    }

    //首页修改列表
    fun getHomeList(model: homeSelectedModel) {
        // The homeSelectedModel goes to getRecruitmentjob, and the untyped result lands in
        // homeData.
        launchVmList({
            home.getRecruitmentjob(model)
        }, homeData)

    }

    //首页搜索  招聘
    fun getSearchjob(model: homeDataModel) {
        // Publishes to searchUserData, whose payload is homeUserModel.
        launchVmList({ home.getSearchjob(model) }, searchUserData)

    }

    //首页搜索 求职
    fun getSearchUser(model: homeDataModel) {
        // Publishes to searchHomeData, whose payload is SearchHomeModel.
        launchVmList({ home.getSearchUser(model) }, searchHomeData)
    }

    //首页 找工作 列表
    fun getHomeUsers(model: homeQzQuestModel) {
        // Writes userData, the same field that getZpHomeUsers writes.
        launchVmList({ home.getHomeUsers(model) }, userData)
    }

    //首页 招聘 列表
    fun getZpHomeUsers(model: homeQzQuestModel) {
        // Has the same target as getHomeUsers; only the repository query differs.
        launchVmList({ home.getZpHomeUsers(model) }, userData)
    }

    //首页招聘列表
    fun getSelectuserresume() {
        // Takes no input, and the untyped result goes to resumeData.
        launchVmList({ home.getSelectuserresume() }, resumeData)
    }


    //添加收藏
    fun upCollectionjob(id: Int) {
        // Uses launchVmRequest rather than launchVmList. Every field declared in this class that
        // launchVmRequest feeds is typed with Any, so those payloads are not bound to a model
        // here.
        launchVmRequest({ home.upCollecting(id) }, collectionData)
    }

    //获取一级分类数据
    fun selectonework() {
        // Takes no arguments, and the first-level category data is published to oneWorkData.
        launchVmRequest({ home.selectonework() }, oneWorkData)
    }

    //我的发布
    fun getResumeDalis(type: Int) {
        // type is forwarded unchanged, and the result carries a ResumeDalisModel payload.
        launchVmList({ home.getResumeDalis(type) }, getResumeDalisData)
    }

    //获取二级分类数据
    fun selecttwowork(id: Int) {
        // id is forwarded unchanged, and the second-level data goes to twoWorkData.
        launchVmRequest({ home.selecttwowork(id) }, twoWorkData)
    }


    //详情
    fun getDetails(id: Int) {
        // id is passed straight through, and details arrive untyped in detailsData.
        launchVmList({ home.getDetails(id) }, detailsData)
    }


    //获取企业信息
    fun getCompanYinFormation(id: Int) {
        // Publishes a companyModel payload for the given id.
        launchVmList({ home.getCompanYinFormation(id) }, companyYinFormationData)
    }

    //获取更多介绍
    fun getCompanYinTroduce(id: Int) {
        // The same id as getCompanYinFormation can be used here, but the result goes to a separate
        // untyped field.
        launchVmList({ home.getCompanYinTroduce(id) }, companYinTroduceData)
    }

    //公司招聘列表
    fun getCompanyRecruitment(id: Int) {
        // Publishes a companyUserModel payload for the given id.
        launchVmList({ home.getCompanyRecruitment(id) }, companyRecruitmentData)
    }

    //投递简历列表
    fun getDeliverResume(pageNum: Int) {
        // No paging state is kept here, so the caller must track pageNum and pass the next value
        // itself. The same holds for every method below that takes pageNum or page.
        launchVmList({ home.getDeliverResume(pageNum) }, deliverResumeData)
    }

    //接收简历列表
    fun getReceiveResume(pageNum: Int) {
        // pageNum is forwarded unchanged, and the list goes to receiveResumeData.
        launchVmList({ home.getReceiveResume(pageNum) }, receiveResumeData)

    }

    //任务
    fun putTransactionCancel(id: Int) {
        // The repository method called is putTransactionData. Its result goes to the field of the
        // same name.
        launchVmRequest({ home.putTransactionData(id) }, putTransactionData)
    }

    //结算费用
    fun settlement(id: Int) {
        // id is forwarded as is, and the untyped outcome goes to settlementData.
        launchVmRequest({ home.settlement(id) }, settlementData)
    }

    //我要下单
    fun getTransactionService(pageNum: Int) {
        // Publishes to onAppointmentData with an onAppointmentModel payload.
        launchVmList({ home.getTransactionService(pageNum) }, onAppointmentData)
    }

    //客户约单
    fun getTransactionNeed(pageNum: Int) {
        // Publishes to outAppointmentData with a transactionNeedModel payload, a different model
        // from getTransactionService.
        launchVmList({ home.getTransactionNeed(pageNum) }, outAppointmentData)
    }


    //更改订单评价
    fun putEvaluation(
        evaluation: String,
        server: Int,
        skill: Int,
        name: String,
        userHeadPortrait: String,
        orderId: Int,
        upImageList: MutableList<String>,
    ) {
        // The image list is flattened to one string inside the request lambda before the
        // repository call is made.
        launchVmRequest({
            // Joins the image URLs with commas. For example, [a.png, b.png, c.png] becomes
            // a.png,b.png,c.png, a single element stays as it is, and an empty list leaves urlList
            // at its starting value.
            var urlList = ""
            upImageList.forEachIndexed { index, s ->
                var str = s
                // Only the last element skips the trailing comma; the empty if-branch is what does
                // the skipping.
                if (index == upImageList.size - 1) {
                } else {
                    str += ","
                }
                urlList += str
            }
            // The six scalar arguments keep their declared order, and the joined URL string is
            // passed last.
            home.putEvaluation(
                evaluation,
                server,
                skill,
                name,
                userHeadPortrait,
                orderId,
                urlList,
            )
        }, putEvaluationData)
    }

    //收藏列表
    fun getCollect(pageNum: Int) {
        // pageNum is forwarded unchanged, and the result carries a collectModel payload.
        launchVmList({ home.getCollect(pageNum) }, collectData)
    }

    //雇主对技能评价订单
    fun getDemandEvaluation(pageNum: Int) {
        // Publishes to demandEvaluationnData; note the doubled n in the field name.
        launchVmList({ home.getDemandEvaluation(pageNum) }, demandEvaluationnData)
    }

    //接包方对雇主评价列表订单
    fun getServerEvaluation(pageNum: Int) {
        // Uses the same DemandEvaluationModel payload type as getDemandEvaluation but a separate
        // field.
        launchVmList({ home.getServerEvaluation(pageNum) }, serverEvaluationData)
    }

    //关闭该条发布
    fun closePublish(id: Int) {
        // id is forwarded unchanged, and the outcome goes to closePubData.
        launchVmRequest({ home.closePublish(id) }, closePubData)
    }

    /**
     * Takes no input, and the untyped result goes to selectinFormationData.
     */
    fun getSelectinformation() {
        launchVmRequest({ home.getSelectinformation() }, selectinFormationData)
    }

    //获取版本
    fun upApp() {
        // Uses launchVmList so that the payload is typed as appCode.
        launchVmList({ home.upApp() }, upAppData)
    }

    //扫码，接收简历,发布岗位
    fun scanData(url: String, index: Int = 0) {
        // index defaults to 0 when the caller gives only the url. Both values are forwarded
        // unchanged.
        launchVmRequest({ home.scanData(url, index) }, scanDataData)
    }

    //查询可选停开业发布类型
    fun getSelectable(id: Int, type: Int) {
        // Calls the repository method getSelectpayreleasetype, forwarding id and type in that
        // order.
        launchVmRequest({ home.getSelectpayreleasetype(id, type) }, selectpayreleasetypeData)
    }

    //登录获取用户信息
    fun getUser() {
        // Takes no input, and the untyped result goes to getuserData.
        launchVmRequest({ home.getUser() }, getuserData)
    }

    //登录获取token
    fun getToken(userHead: String, userId: String, userName: String) {
        // The three strings are forwarded in the order userHead, userId, userName.
        launchVmRequest({ home.getToken(userHead, userId, userName) }, tokenData)
    }

    //登录获取用户信息
    fun putToken(id: String) {
        // id is forwarded unchanged to the repository's putToken.
        launchVmRequest({ home.putToken(id) }, putTokenData)
    }

    /**
     * 循环 判断用户im是否登录
     */
    fun imLogin(userPhone: String) {
        // Each call makes exactly one request. Any repetition has to come from the caller invoking
        // this again.
        launchVmRequest({ home.imLogin(userPhone) }, imLoginData)
    }

    /**
     * 用户注册im
     */
    fun imReg(userPhone: String) {
        // userPhone is forwarded unchanged, and the outcome goes to imRegData.
        launchVmRequest({ home.imReg(userPhone) }, imRegData)
    }

    //   获取自己添加的列表
    fun getListId() {
        // Takes no input, and the result goes to getListIdData.
        launchVmRequest({ home.getListId() }, getListIdData)
    }

    //   添加好友
    fun addFriend(id: String) {
        // id is forwarded unchanged, and the outcome goes to addFriendData.
        launchVmRequest({ home.addFriend(id) }, addFriendData)
    }

    //  获取对象的token
    fun getUserId(token: String = "", phone: String = "") {
        // Either argument may be left out. Both are forwarded in the order token, phone.
        launchVmRequest({ home.getUserId(token, phone) }, getUserIdData)
    }

    //  修改附近约单的用户信息
    fun putUserData(
        model: expectPartTimeExpectFullModel?,
        model2: expectPartTimeJodataModel?,
        orderType: Boolean,
        orderType2: Boolean,
    ) {
        // Both models may be null and are forwarded as they are, together with the two flags.
        launchVmRequest({
            home.putUserData(
                model,
                model2,
                orderType,
                orderType2,
            )
        }, putUserData)
    }

    //  收藏求职者
    fun collectResume(resumeId: String, type: String) {
        // resumeId and type are strings forwarded without conversion.
        launchVmList({ home.collectResume(resumeId, type) }, collectResumeData)
    }

    //  雇主约单
    fun nowOrder(id: String) {
        // Publishes a nowOrderModel payload for the given id.
        launchVmList({ home.nowOrder(id) }, nowOrderData)
    }

    //  接包方，临时接单的信息上传(接包方点击我要临时接单调用)
    fun putInsetapplytemporaryjob(id: String, userPhone: String, wxName: String) {
        // The three strings are forwarded in the order id, userPhone, wxName.
        launchVmRequest({ home.putInsetapplytemporaryjob(id, userPhone, wxName) },
            putInsetapplytemporaryjobData)
    }

    //  接包方，发布培训岗位临时接单的信息上传(接包方点击我要临时接单调用)
    fun insetCastresume(id: String) {
        // id is forwarded unchanged, and the outcome goes to insetCastresumeData.
        launchVmRequest({ home.insetCastresume(id) }, insetCastresumeData)
    }

    //  收藏岗位
    fun collectJob(id: String) {
        // Goes through launchVmRequest into untyped collectJobData, unlike collectResume.
        launchVmRequest({ home.collectJob(id) }, collectJobData)
    }

    //  先上岗在付费
    fun updateOrderStatusQz(
        order_id: String,
        recruit_id: String,
        //  订单id
        new_trade_status: String,
        //  2: 已上岗  3: 待支付  4: 已退款  5: 已完成
        operation_ecord: String,
        //  如果new_trade_status是4必传 退款理由
    ) {
        // The four strings reach the repository unchanged. Nothing here checks that
        // operation_ecord is supplied when new_trade_status is 4, so the caller has to keep that
        // rule.
        launchVmRequest({
            home.updateOrderStatusQz(order_id,
                recruit_id,
                new_trade_status,
                operation_ecord,
                )
        }, updateOrderStatusQzData)
    }

    /***
     * 我的团队
     */
    fun getMyTeam() {
        // Takes no input and publishes a teamModel payload.
        launchVmList({ home.getMyTeam() }, teamModelData)
    }

    /**
     * 分享信息
     */
    fun shareInfo() {
        // Takes no input and publishes a ShareInfoModel payload.
        launchVmList({ home.shareInfo() }, shareInfoData)
    }

    /**
     * 查询分润信息
     */
    fun taxDetailed(id: String) {
        // id is forwarded unchanged, and the payload is taxDetailedDataModel.
        launchVmList({ home.taxDetailed(id) }, taxDetailedData)
    }

    /**
     * 分享次数新增
     */
    fun shareNumAdd() {
        // Takes no input, and the outcome goes to shareNumAddData.
        launchVmRequest({ home.shareNumAdd() }, shareNumAddData)
    }

    /**
     * 是否存在简历
     */
    fun getResume() {
        // Feeds getResumeData, whose inner type is non-null Any.
        launchVmRequest({ home.getResume() }, getResumeData)
    }

    /**
     * 是否会员
     */
    fun qzIsMember() {
        // Publishes a tUserMember payload.
        launchVmList({ home.qzIsMember() }, qzIsMemberData)
    }

    /**
     * 是否会员
     */
    fun memberNot() {
        // Publishes a queryProfitModel payload to memberNotData, a separate query from qzIsMember.
        launchVmList({ home.memberNot() }, memberNotData)
    }

    /**
     * 发布岗位 应聘 前置方法
     */
    fun oneFrontPage(recruitId: String, userLatitude: String, userLongitude: String) {
        // Latitude and longitude stay strings and reach the repository unparsed, along with
        // recruitId.
        launchVmList({ home.oneFrontPage(recruitId, userLatitude, userLongitude) },
            oneFrontPageData)
    }

    /**
     * 校验活动是否开启
     */
    fun activityQueryIsOpen() {
        // Publishes to activityQueryIsOpenData.
        launchVmList({ home.activityQueryIsOpen() }, activityQueryIsOpenData)
    }

    /**
     * 校验活动是否开启
     */
    fun activityQueryTeamIsOpen() {
        // Calls the same repository method as activityQueryIsOpen; only the target field differs.
        launchVmList({ home.activityQueryIsOpen() }, activityQueryTeamIsOpenData)
    }

    /**
     * 查询消息
     */
    fun information() {
        // Takes no input, and the untyped result goes to informationData.
        launchVmRequest({ home.information() }, informationData)
    }

    /**
     * Publishes a mutable list of positionModel.
     */
    fun selectFull() {
        launchVmList({ home.selectFull() }, selectFullData)
    }

    /**
     *判断会员是否已经报名
     */
    fun judgeTeamWork() {
        // Takes no input, and the untyped result goes to judgeTeamWorkData.
        launchVmRequest({ home.judgeTeamWork() }, judgeTeamWorkData)
    }

    /**
     * Takes no input and publishes a SearchPositionModel payload.
     */
    fun getCityDistrict() {
        launchVmList({ home.getCityDistrict() }, getCityDistrictData)
    }

    /**
     * 海鲜市场 招工王领取
     */
    fun activityApply(userLatitude: String, userLongitude: String) {
        // Coordinates are strings forwarded unparsed, and the payload is ShareLinkModel.
        launchVmList({ home.activityApply(userLatitude, userLongitude) }, activityApplyData)
    }

    /**
     * 海鲜市场 招工王 分享活动
     * 获取图片 和二维码
     */
    fun recordActivities(latitude: String, longitude: String) {
        // Publishes to recordActivitiesData, one of the two var fields.
        launchVmList({ home.recordActivities(latitude, longitude) }, recordActivitiesData)
    }

    /**
     * harvestLocation is forwarded unchanged, and the outcome goes to upUserRegionData.
     */
    fun upUserRegion(harvestLocation: String) {
        launchVmRequest({ home.upUserRegion(harvestLocation) }, upUserRegionData)
    }

    /**
     * Publishes a ShareHelpTwoModel payload to the var field recordActivitiesTwoData.
     */
    fun recordActivitiesTwo(latitude: String, longitude: String) {
        launchVmList({ home.recordActivitiesTwo(latitude, longitude) }, recordActivitiesTwoData)
    }

    /**
     * Shares the ShareLinkModel payload type with activityApply but uses its own field.
     */
    fun activityApplyTwo(latitude: String, longitude: String) {
        launchVmList({ home.activityApplyTwo(latitude, longitude) }, activityApplyTwoData)
    }

    /**
     * 获取招工王 活动规则
     */
    fun activityRule() {
        // Takes no input, and the rules arrive untyped in activityRuleData.
        launchVmRequest({ home.activityRule() }, activityRuleData)
    }

    /**
     * applyId is forwarded unchanged, and the payload is exchangeRecordModel.
     */
    fun getExchangeRecord(applyId: String) {
        launchVmList({ home.getExchangeRecord(applyId) }, exchangeRecordModelData)
    }

    /**
     * Calls getNoviceExchangeRecordModel and publishes a noviceExchangeRecordModel payload.
     */
    fun getShareRecord(applyId: String) {
        launchVmList({ home.getNoviceExchangeRecordModel(applyId) }, getNoviceExchangeRecordModelData)
    }

    /**
     * applyId is forwarded unchanged, and the payload is activityRecordModel.
     */
    fun getActivityRecord(applyId: String) {
        launchVmList({ home.getActivityRecord(applyId) }, getActivityRecordData)
    }

    /**
     * getHomeCustomFunction 首页自定义
     */
    fun homeCustomFunction() {
        // Takes no input and publishes a HomeCustomFunctionModel payload.
        launchVmList({ home.homeCustomFunction() }, homeCustomFunctionData)
    }

    //找工作，找培训资讯咨询
    fun consultationList(page: String, size: String, port: String) {
        // page, size and port are strings forwarded without conversion.
        launchVmList({ home.consultationList(page, size, port) }, consultationListData)
    }

    /**
     * 查询是否存在资讯消息
     */
    fun isExistMessage(port: String) {
        // port is forwarded unchanged, and the payload is IsExistMessageModel.
        launchVmList({ home.isExistMessage(port) }, isExistMessageData)
    }

    /**
     * 查询课程报名状态及学习明细
     */
    fun skillDetail() {
        // Takes no input and publishes a MySkillDetailModel payload.
        launchVmList({ home.skillDetail() }, skillDetailData)
    }
}
