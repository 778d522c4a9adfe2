package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ThirdLoginModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

// Request methods for third-party login, binding and account actions, which send
// their calls through the repository and publish results to the matching LiveData.
class userViewModel: BaseViewModel() {
    private val bindWxAliData =MutableLiveData<VmState<Any>>()
    private val putInsetapplytemporaryjobData =MutableLiveData<VmState<Any>>()
    private val thirdIdLoginData =MutableLiveData<VmState<Any>>()
    private val thirdIdBindPhoneData =MutableLiveData<VmState<Any>>()
    private val deletethirdIdBindPhoneData =MutableLiveData<VmState<Any>>()
    private val wxorzfbData =MutableLiveData<VmState<Any>>()
    private val wxRecruitmentData =MutableLiveData<VmState<Any>>()
    private val closeRenewbData =MutableLiveData<VmState<Any>>()
    private val thirdLoginData =MutableLiveData<VmState<ThirdLoginModel>>()
    private val thirdBindPhoneData =MutableLiveData<VmState<ThirdLoginModel>>() //thirdBindPhone
    private val onLineBindThirdData =MutableLiveData<VmState<Any>>() //第三方登录 - 后台已经登录 - 手机号
/**
 * 确认投递接口
 */
    fun putInsetapplytemporaryjob(id: String, userPhone:  String, wxName:  String){
        launchVmRequest({getUser_2().putInsetapplytemporaryjob(id,userPhone,wxName)},putInsetapplytemporaryjobData)

    }
    /**
     * 登陆登陆
     */
   fun thirdIdLogin(thirdId:String,type:Int){
       launchVmRequest({getUser_2().thirdIdLogin(thirdId,type)},thirdIdLoginData)
   }
    fun thirdIdBindPhone(thirdId:String,type:Int,phone:String,verificationCode:String){
        launchVmRequest({getUser_2().thirdIdBindPhone(thirdId,type,phone,verificationCode)},thirdIdBindPhoneData)
    }
    fun deletethirdIdBindPhone(type:Int){
        launchVmRequest({getUser_2().deletethirdIdBindPhone(type)},deletethirdIdBindPhoneData)
    }
    fun wxorzfb(){
        launchVmRequest({getUser_2().wxorzfb()},wxorzfbData)
    }
    fun wxRecruitment(){
        launchVmRequest({getUser_2().wxRecruitment()},wxRecruitmentData)
    }
    fun closeRenew(memberNumber:String){
        launchVmRequest({getUser_2().closeRenew(memberNumber)},closeRenewbData)
    }
    fun bindWxAli(thirdId:String,type:Int){
        launchVmRequest({getUser_2().bindWxAli(thirdId,type)},bindWxAliData)

    }
    /**
     * 获得第三方登陆
     */
    fun thirdLogin(code:String,type:Int){
        // 授权码为空时不发起请求
        if (code!=""){
            launchVmList({getUser_2().thirdLogin(code,type)},thirdLoginData)

        }
    }
    fun thirdBindPhone(openId:String, phone:String, smsCode:String,  type:Int,  nickName:String){

        launchVmList({
            getUser_2().thirdBindPhone(openId,
                phone,smsCode,type,nickName) }, thirdBindPhoneData)
    }
    /**
     * APP 端 - app有账号。然后第三方登录绑定已有账号
     *  code:第三方返回的授权码，为空时不发起请求
     */
    fun onLineBindThird(code:String,type:Int){
        if (code!=""){
            launchVmRequest({getUser_2().onLineBindThird(code,type)},onLineBindThirdData)

        }
    }
}
