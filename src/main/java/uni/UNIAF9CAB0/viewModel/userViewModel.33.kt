package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.AddHomeServiceRequestModel
import uni.UNIAF9CAB0.model.AdvStatusModel
import uni.UNIAF9CAB0.model.BossFzrProjectListModel
import uni.UNIAF9CAB0.model.GetHomeServiceResponseModel
import uni.UNIAF9CAB0.model.HomeTabStatusModel
import uni.UNIAF9CAB0.model.PushInviteWorkerResponseModel
import uni.UNIAF9CAB0.model.PushSuccessResponseModel
import uni.UNIAF9CAB0.model.PushTitleModel
import uni.UNIAF9CAB0.model.businessModel
import uni.UNIAF9CAB0.model.pullNewModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

class userViewModel : BaseViewModel() {

    private val fbossFzrProjectListData = MutableLiveData<VmState<BossFzrProjectListModel>>()
    private val tabIsOpenData = MutableLiveData<VmState<HomeTabStatusModel>>()
    private val getAdvStatusData= MutableLiveData<VmState<AdvStatusModel>>()
    private val getPushTitleData= MutableLiveData<VmState<PushTitleModel>>()
    private val oneCollectionData = MutableLiveData<VmState<Any>>()
    private val bossOneCollectionData = MutableLiveData<VmState<Any>>()
    private val btTaskAddData = MutableLiveData<VmState<PushSuccessResponseModel>>()
    private val addHomeServiceData = MutableLiveData<VmState<Any>>()
    private val getHomeServiceDetailData = MutableLiveData<VmState<GetHomeServiceResponseModel>>()
    private val pushInviteWorkerData = MutableLiveData<VmState<PushInviteWorkerResponseModel>>()

    fun bossFzrProjectList() {
        launchVmList({
            getUser_2().bossFzrProjectList()
        }, fbossFzrProjectListData)
    }
    
    fun oneCollection(id: String, realIncomeAmount: String, type: String) {
        launchVmRequest({
            getUser_2().oneCollection(id, realIncomeAmount, type)
        }, oneCollectionData)
    }
    
    fun bossOneCollection(id: String, realIncomeAmount: String, type: String) {
        launchVmRequest({
            getUser_2().bossOneCollection(id, realIncomeAmount, type)
        }, bossOneCollectionData)
    }

    /**获取首页小图标是否开启*/
    fun tabIsOpen() {
        launchVmList({
            getUser_2().tabIsOpen()
        }, tabIsOpenData)
    }

    /**获取首页广告是否开启*/
    fun getAdvStatus() {
        launchVmList({
            getUser_2().getAdvStatus()
        }, getAdvStatusData)
    }
    /**获取首页收益页面推送的提示文字*/
    fun getPushTitle(page :Int,size:Int = 100) {
        launchVmList({
            getUser_2().getPushTitle(page,size)
        }, getPushTitleData)
    }
    /**老板发布任务*/
    fun tTaskAdd(model: pullNewModel) {
        launchVmList({
            getUser_2().tTaskAdd(model)
        },btTaskAddData)
    }
    
    private val getBusinessListData = MutableLiveData<VmState<List<businessModel>>>()
    
    /**获取行业列表*/
    fun getBusinessList() {
        launchVmList({
            getUser_2().getBusinessList()
        }, getBusinessListData)
    }

    /**添加业务 */
    fun addHomeService(model: AddHomeServiceRequestModel) {
        launchVmRequest({
            getUser_2().addHomeService(model)
        }, addHomeServiceData)
    }

    /**获取详情*/
    fun getHomeServiceDetail(merchantType: String) {
        launchVmList({
            getUser_2().getHomeServiceDetail(merchantType)
        }, getHomeServiceDetailData)
    }
    /**工头发布任务推送工人*/
    fun pushInviteWorker(taskId: String) {
        launchVmList({
            getUser_2().pushInviteWorker(taskId)
        }, pushInviteWorkerData)
    }

}
