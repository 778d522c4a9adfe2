package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.ext.showToast
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.loginUserModel
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.userModel

// User-facing actions that validate input and start requests for registration, login,
// verification codes, password changes and loading user data. The repository accessor
// is declared with the rest of the class:
//   private fun getUser_2(): userRepository
class userViewModel  : BaseViewModel() {

    private val codeData              =MutableLiveData<VmState<Any>>()
    private val registerData          =MutableLiveData<VmState<Any>>()
    private val loginData             =MutableLiveData<VmState<loginUserModel>>()
    private val codeLoginData         =MutableLiveData<VmState<loginUserModel>>()
    private val editPassData          =MutableLiveData<VmState<Any>>()
    private val userData              =MutableLiveData<VmState<Any>>()
    private val userModelData         =MutableLiveData<VmState<userModel>>()
    private val pullEnterData         =MutableLiveData<VmState<Any>>()


    fun registerUser(model: requestUserModel, town: Int) {
        when {
            model.userPhone == "" -> showToast("请输入手机号")
            model.userPhone.length != 11 || !RegexUtils.isMobileSimple(model.userPhone) -> showToast("请输入正确格式的手机号")
            model.userPassword == "" -> showToast("请输入注册密码")
            model.verifyCode == "" -> showToast("请输入验证码")
            model.userPassword != model.oldpassword -> showToast("两次密码不一样")
            else -> launchVmRequest(this, { getUser_2().registerUser(model, town) }, registerData)
        }
    }

    fun pullEnter(
        province: String,
        area: String,
        city: String,
        detailed: String,
        name: String,
        phone: String,
        reason: String,
    ) {
        when {
            province == "" -> showToast("城市不能为空")
            detailed == "" -> showToast("详细地址不能为空")
            name == "" -> showToast("姓名不能为空")
            phone == "" -> showToast("手机号不能为空")
            else -> launchVmRequest(this, { getUser_2().pullEnter(province, area, city, detailed, name, phone, reason) }, pullEnterData)
        }
    }

    fun loginUser(model: requestUserModel) {
        when {
            model.userPhone == "" -> showToast("请输入手机号")
            model.userPhone.length != 11 || !RegexUtils.isMobileSimple(model.userPhone) -> showToast("请输入正确格式的手机号")
            model.userPassword == "" -> showToast("请输入密码")
            else -> launchVmList(this, { getUser_2().loginUser(model) }, loginData)
        }
    }
    fun codeLogin(model: requestUserModel) {
        when {
            model.userPhone == "" -> showToast("请输入手机号")
            model.userPhone.length != 11 || !RegexUtils.isMobileSimple(model.userPhone) -> showToast("请输入正确格式的手机号")
            model.verifyCode == "" -> showToast("请输入验证码")
            else -> launchVmList(this, { getUser_2().loginCodeUser(model) }, codeLoginData)
        }
    }


    fun senCode(model: requestUserModel) {
        launchVmRequest(this, { getUser_2().send(model) }, codeData)
    }

    fun editPass(model: requestUserModel) {
        launchVmRequest(this, { getUser_2().editPass(model) }, editPassData)
    }

    fun editPayPass(model: requestUserModel) {
        when {
            model.userPassword == "" -> showToast("请输入密码")
            model.verifyCode == "" -> showToast("请输入验证码")
            else -> launchVmRequest(this, { getUser_2().editPayPass(model) }, editPassData)
        }
    }
    fun updatepayPassWord(model: requestUserModel) {
        launchVmRequest(this, { getUser_2().updatepayPassWord(model) }, editPassData)
    }
    fun getUser() {
        launchVmRequest(this, { getUser_2().getUser() }, userData)
    }
    fun getUserModel() {
        launchVmList(this, { getUser_2().getUserModel() }, userModelData)
    }

}
