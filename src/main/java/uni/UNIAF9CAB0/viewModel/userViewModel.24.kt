package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.FinalManageResponseModel
import uni.UNIAF9CAB0.model.OrderListModel
import uni.UNIAF9CAB0.model.PushOrderDetailModel
import uni.UNIAF9CAB0.model.QzOrderEvaluateModel
import uni.UNIAF9CAB0.model.applyDetailsModel
import uni.UNIAF9CAB0.model.jobHuntOverviewModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.singleModel

class userViewModel : BaseViewModel() {

    private val selectFullData: MutableLiveData<VmState<List<positionModel>>> = MutableLiveData()

    private val qzJobHuntSumData: MutableLiveData<VmState<Int>> = MutableLiveData()

    /**
     * 下架
     */
    private val takeDownRecruitData: MutableLiveData<VmState<Any>> = MutableLiveData()

    /**
     *同意报名
     */
    private val agreeEnrollData: MutableLiveData<VmState<Any>> = MutableLiveData()

    /**
     *招聘详情
     */
    private val recruitDetailData: MutableLiveData<VmState<PushOrderDetailModel>> = MutableLiveData()

    /**
     *求职概览
     */
    private val jobHuntOverviewData: MutableLiveData<VmState<jobHuntOverviewModel>> = MutableLiveData()

    private var financeManageData: MutableLiveData<VmState<FinalManageResponseModel>> = MutableLiveData()

    private var qzCommentDetailsData: MutableLiveData<VmState<QzOrderEvaluateModel>> = MutableLiveData()

    /**
     *订单列表
     */
    private val getOrderListData: MutableLiveData<VmState<OrderListModel>> = MutableLiveData()

    /**
     *兼职详情
     */
    private val getpartTimeDetailData: MutableLiveData<VmState<applyDetailsModel>> = MutableLiveData()

    /**
     * 获取对应招聘ID的报名用户
     */
    private val getPartOrderListData: MutableLiveData<VmState<singleModel>> = MutableLiveData()

    fun takeDownRecruit(recruitId: String){
        launchVmRequest(this, {
            user.takeDownRecruit(recruitId)
        }, takeDownRecruitData)
    }

    fun agreeEnroll(isConsent: String,orderId: String,userBossPhone: String,wxBossName: String) {
        launchVmRequest(this, {
            user.agreeEnroll(isConsent,orderId,userBossPhone,wxBossName)
        }, agreeEnrollData)
    }

    fun recruitDetail(recruitId: String){
        launchVmList(this, {
            user.recruitDetail(recruitId)
        }, recruitDetailData)
    }

    fun jobHuntOverview(){
        launchVmList(this, {
            user.jobHuntOverview()
        }, jobHuntOverviewData)
    }

    fun getOrderList(model:CollectQzPageRequestModel){
        launchVmList(this, {
            user.getOrderList(model)
        }, getOrderListData)
    }

    fun financeManage(){
        launchVmList(this, {
            user.financeManage()
        }, financeManageData)
    }


    fun qzCommentDetails(orderId:String){
        launchVmList(this, {
            user.qzCommentDetails(orderId)
        }, qzCommentDetailsData)
    }


    fun qzJobHuntSum(){
        launchVmList(this, {
            user.qzJobHuntSum()
        }, qzJobHuntSumData)
    }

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
        launchVmList(this, {
            user.getpartTimeDetail(orderId)
        }, getpartTimeDetailData)
    }

    /**
     *  获取对应招聘ID的报名用户
     */
    fun getPartOrderList(recruitId:String){
        launchVmList(this, {
            user.getPartOrderList(recruitId)
        }, getPartOrderListData)
    }
}
