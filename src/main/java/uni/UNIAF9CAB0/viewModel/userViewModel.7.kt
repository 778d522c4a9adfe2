package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.ext.showToast
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.EditUserInfoRuqestModel
import uni.UNIAF9CAB0.model.agencyModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.woUserModel

class userViewModel : BaseViewModel() {
    //客户经理列表
    private val queryAgencyData = MutableLiveData<VmState<agencyModel>>()
    //用户信息
    private val myUserData = MutableLiveData<VmState<woUserModel>>()
    //修改信息
    private val upUserData=MutableLiveData<VmState<Any>>()
    //查询渠道信息
    private val accountData = MutableLiveData<VmState<Any>>()
    //注销用户
    private val cancelData=MutableLiveData<VmState<Any>>()
    private val rechargeData=MutableLiveData<VmState<Any>>()
    //判断当前账号是否设置过支付宝账号
    private val zfbData = MutableLiveData<VmState<Any>>()
    //支付宝授权换取支付宝用户id
    private val saveZfbData = MutableLiveData<VmState<Any>>()
    // 钱包实名状态
    private val isWalletData = MutableLiveData<VmState<Any>>()
    // 开通钱包
    private val openWalletData = MutableLiveData<VmState<Any>>()

    fun queryAgency(){
        launchVmList({ getUser_2().queryAgency() }, listDataUiState = queryAgencyData)
    }

    fun getMyUser(){
        launchVmList({ getUser_2().getMyUser() }, listDataUiState = myUserData)
    }

//查询渠道信息
    fun getAccount(){
        launchVmRequest({getUser_2().getAccount()}, stateLiveData = accountData)
    }

fun cancelUser(){
    launchVmRequest({getUser_2().cancelUser()}, stateLiveData = cancelData)
}
    fun upUser(model: EditUserInfoRuqestModel){
        launchVmRequest({getUser_2().upUser(model)}, stateLiveData = upUserData)
    }

    fun selectonework(){
        launchVmRequest({getUser_2().selectonework()}, stateLiveData = getOneWorkData())
    }

    fun selecttwowork(id: Int){
        launchVmRequest({getUser_2().selecttwowork(id)}, stateLiveData = getTwoWorkData())
    }

fun rechargeAccount(money:String,type:String="3"){
    if (money ==""){
        showToast("价格不能为空")
        return
    }else if (money == "0"||money=="0.0"){
        showToast("价格不能为零")
        return
    }
    launchVmRequest({getUser_2().rechargeData(money,type)}, stateLiveData = rechargeData)
}

    fun savePayUserId(userId: String) {
        launchVmRequest({ getUser_2().savePayUserId(userId) }, saveZfbData)
    }

    fun isAliPay() {
        launchVmRequest({ getUser_2().isAliPay() }, zfbData)
    }

    fun isWallet() {
        launchVmRequest({ getUser_2().isWallet() }, isWalletData)
    }

    fun openWallet(payPassword: String) {
        launchVmRequest({ getUser_2().openWallet(payPassword) }, openWalletData)
    }


}
