package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.ext.showToast
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.WaitDetailModel
import uni.UNIAF9CAB0.model.ginsengListModel
import uni.UNIAF9CAB0.model.ginsengModel
import uni.UNIAF9CAB0.model.loginModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.singModel

class userViewModel : BaseViewModel() {

    //收藏岗位
    private val collectionData = MutableLiveData<VmState<Any>>()
    private val goSingData = MutableLiveData<VmState<Any>>()
    private val goFirstData = MutableLiveData<VmState<Any>>()
    private val goIsSingData = MutableLiveData<VmState<singModel>>()
    private val goSingConfigData = MutableLiveData<VmState<Any>>()
    //担保申请
    private val querySecurityData = MutableLiveData<VmState<Any>>()
    //担保列表
    private val securityListData = MutableLiveData<VmState<List<ginsengListModel>>>()
    //取消担保
    private val securityCancelData = MutableLiveData<VmState<Any>>()
    //支付担保
    private val paySecurityData = MutableLiveData<VmState<Any>>()
    //可抢列表
    private val agencyListData = MutableLiveData<VmState<WaitDetailModel>>()
    //担保详情
    private val securityDetailData = MutableLiveData<VmState<Any>>()


    /*****************************担保模式***************************/
    /**
     * 担保申请
     * @param model ginsengModel 担保申请参数
     */
    fun querySecurity(model: ginsengModel){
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
        launchVmRequest({
            getUser_2().querySecurity(model)
        },querySecurityData)
    }


    /**
     * 担保列表
     * @param securityStatus 担保状态，默认 0
     */
    fun securityList(securityStatus: Int = 0){
        launchVmList({
            getUser_2().securityList(securityStatus)
        },securityListData)
    }

    /**
     * 可抢列表
     */
    fun agencyList(pageNum:Int,pageSize:Int,type:Int){
        launchVmList({
            getUser_2().agencyList(pageNum,pageSize,type)
        },agencyListData)
    }
    /**
     * 取消担保
     */
    fun securityCancel(securityId: String){
        launchVmRequest({
            getUser_2().securityCancel(securityId)
        },securityCancelData)
    }

    /**
     * 支付担保
     */
    fun paySecurity(id: String, password: String,type: Int = 1){
        launchVmRequest({
            getUser_2().paySecurity(id, password,type)
        },paySecurityData)
    }

    /**
     * 担保详情
     */
    fun securityDetail(id: String){
        launchVmRequest({
            getUser_2().securityDetail(id)
        },securityDetailData)
    }


    /**
     * 收藏岗位
     * @param id Int 岗位ID
     */
    fun upCollectionjob(id:Int){
        launchVmRequest({
            getUser_2().upCollecting(id)
        },collectionData)
    }

    /**
     * 去签到
     */
    fun goSing(){
        launchVmRequest({
            getUser_2().goSing()
        },goSingData)
    }

    /**
     * 查询当前用户有无雇主首个 任务
     */
    fun goFirst(){
        launchVmRequest({
            getUser_2().goFirst()
        },goFirstData)
    }

    /**
     * 查询当前用户是否签到
     */
    fun goIsSing(){
        launchVmList({
            getUser_2().goIsSing()
        },goIsSingData)
    }

    /**
     * 是否开启签到
     */
    fun goSingConfig(){
        launchVmRequest({
            getUser_2().goSingConfig()
        },goSingConfigData)
    }
    

    /**
     * 获取手机号
     */
    private val getPhoneData = MutableLiveData<VmState<loginModel>>()
    fun getPhone(token:String){
        launchVmList({
            getUser_2().getPhone(token)
        },getPhoneData)
    }


}
