package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.AllAreaModel
import uni.UNIAF9CAB0.model.PlatFormPayModel
import uni.UNIAF9CAB0.model.PlatFormPriceRequestModel
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.ruPayModel

// This file shows one part of the userViewModel class: the LiveData holders and the
// request methods that forward user actions to the user repository.
// Members used here but declared in other parts:
//   user (the userRepository)
class userViewModel : BaseViewModel() {
    private val payTeamWorkData = MutableLiveData<VmState<Any>>()
    private val queryEntryFeeData = MutableLiveData<VmState<Any>>()
    private val platformPayData = MutableLiveData<VmState<PlatFormPayModel>>()
    private val platformCalculateData = MutableLiveData<VmState<Double>>()
    private val getSeeResumeData = MutableLiveData<VmState<Any>>()
    private val getDistrictsByCityCodeData = MutableLiveData<VmState<AllAreaModel>>()
    private val getDistrictsByTownCodeData = MutableLiveData<VmState<AllAreaModel>>()
    private var commodityExchangeData = MutableLiveData<VmState<Any>>()
    private var recordActivitiesData = MutableLiveData<VmState<ShareHelpModel>>()
    private val activityApplyData = MutableLiveData<VmState<Any>>()
    private val addShareRecordData = MutableLiveData<VmState<Any>>()

    //发起协作职位费
    fun payTeamWork(model: ruPayModel) {
        launchVmRequest ({ user.payTeamWork(model)}, payTeamWorkData )
    }

    //缴费服务
    fun queryEntryFee() {
        launchVmRequest ({ user.queryEntryFee()}, queryEntryFeeData )
    }

    //求职者优先职位,平台购买接口
    fun platformPay(recruitId: String) {
        launchVmList ({ user.platformPay(recruitId)}, platformPayData )
    }

    //平台缴费试算
    fun platformCalculate(bean: MutableList<PlatFormPriceRequestModel.OrderBean>) {
        launchVmList ({ user.platformCalculate(bean)}, platformCalculateData )
    }

    //简历开关接口
    fun getSeeResume() {
        launchVmRequest ({ user.getSeeResume()}, getSeeResumeData )
    }

    //根据城市code 获取下区域数据
    fun getDistrictsByCityCode(cityCode: String) {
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
        launchVmRequest({user.commodityExchange(activityId,goodsId)},commodityExchangeData)
    }

    //活动相关记录查询
    fun recordActivities(latitude: String,longitude: String) {
        launchVmList({user.recordActivities(latitude,longitude)},recordActivitiesData)
    }

    //活动申请接口
    fun activityApply(userLatitude: String,userLongitude: String) {
        launchVmRequest({user.activityApply(userLatitude,userLongitude)},activityApplyData)
    }


    //分享活动增加记录接口
    fun addShareRecord(applyId: String,shareType: String) {
        launchVmRequest({user.addShareRecord(applyId,shareType)},addShareRecordData)
    }

}
