package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.FacePersonModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.TmessageVosModel
import uni.UNIAF9CAB0.model.orderModel
import uni.UNIAF9CAB0.model.tMessageModel
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class userViewModel : BaseViewModel() {
    private val saveCustomFunctionData = MutableLiveData<VmState<Any>>()
    private val pcCodeLoginData = MutableLiveData<VmState<Any>>()
    private val uploadFileData = MutableLiveData<VmState<Any>>()

    private val exchangeRecordModelData = MutableLiveData<VmState<exchangeRecordModel>>()
    private val homeCustomFunctionMoreData = MutableLiveData<VmState<HomeCustomFunctionMoreModel>>()
    private val getNoviceExchangeRecordModelData = MutableLiveData<VmState<noviceExchangeRecordModel>>()
    private val facePersonData = MutableLiveData<VmState<FacePersonModel>>()
    private val getActivityRecordData = MutableLiveData<VmState<activityRecordModel>>()
    private val gettMessageListData = MutableLiveData<VmState<tMessageModel>>()
    private val getSelectOneData = MutableLiveData<VmState<TmessageVosModel>>()
    private val getRecruitListData = MutableLiveData<VmState<orderModel>>()
    private val scheduleRecordData = MutableLiveData<VmState<List<jdProgressModel>>>()

    /**
     *  获取兑换记录列表
     */
    fun getExchangeRecord(applyId: String?) {
        launchVmList({
            getUser().getExchangeRecord(applyId)
        }, exchangeRecordModelData)
    }

    /**
     *  获取新人兑换记录
     */
    fun getShareRecord(applyId: String) {
        launchVmList({
            getUser().getNoviceExchangeRecordModel(applyId)
        }, getNoviceExchangeRecordModelData)
    }

    /**
     *  获取活动记录
     */
    fun getActivityRecord(applyId: String) {
        launchVmList({
            getUser().getActivityRecord(applyId)
        }, getActivityRecordData)
    }

    /**
     *  获取活动消息列表
     */
    fun gettMessageList(port: Int) {
        launchVmList({
            getUser().gettMessageList(port)
        }, gettMessageListData)
    }

    /**
     *  获取活动消息详情
     */
    fun getSelectOne(id: String) {
        launchVmList({
            getUser().getSelectOne(id)
        }, getSelectOneData)
    }

    /**
     * 保存自定义功能键
     */
    fun saveCustomFunction(functionId: String) {
        launchVmRequest({ getUser().saveCustomFunction(functionId) }, saveCustomFunctionData)
    }

    /**
     * 上传img
     */
    fun uploadFile(path: String) {
        launchVmRequest({ getUser().uploadFile(path) }, uploadFileData)
    }


    /**
     * 自定义功能键
     */
    fun homeCustomFunctionMore() {
        launchVmList({ getUser().homeCustomFunctionMore() }, homeCustomFunctionMoreData)
    }

    /**
     * 扫码登陆
     */
    fun pcCodeLogin(requestId: String) {
        launchVmRequest({ getUser().pcCodeLogin(requestId) }, pcCodeLoginData)
    }


    /**
     * 上传img换取人脸识别
     */
    fun facePerson(ImageURLB: String) {
        launchVmList({ getUser().facePerson(ImageURLB) }, facePersonData)
    }


    /**
     * 接单大厅
     */
    fun getRecruitList(pageNum: Int, type: Int) {
        launchVmList({ getUser().getRecruitList(pageNum, type) }, getRecruitListData)
    }

    /**
     * 进度查询
     */
    fun scheduleRecord(orderId: String) {
        launchVmList({ getUser().scheduleRecord(orderId) }, scheduleRecordData)
    }
}
