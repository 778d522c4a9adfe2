package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.FreezeWalletListModel
import uni.UNIAF9CAB0.model.agencyModel
import uni.UNIAF9CAB0.model.companyStatusModel
import uni.UNIAF9CAB0.model.jlRegionModel
import uni.UNIAF9CAB0.model.loginModel
import uni.UNIAF9CAB0.model.loginUserModel
import uni.UNIAF9CAB0.model.payModel
import uni.UNIAF9CAB0.model.pullListBeanModel
import uni.UNIAF9CAB0.model.pullPirceModel
import uni.UNIAF9CAB0.model.singModel
import uni.UNIAF9CAB0.model.userModel
import uni.UNIAF9CAB0.model.userStatusModel
import uni.UNIAF9CAB0.model.walletListModol
import uni.UNIAF9CAB0.model.woUserModel

class userViewModel : BaseViewModel() {

    //登录
    val loginData =
        MutableLiveData<VmState<loginUserModel>>()

    //验证码登录
    val codeLoginData =
        MutableLiveData<VmState<loginUserModel>>()

    //修改密码
    val editPassData =
        MutableLiveData<VmState<Any>>()

    //注册
    val userData =
        MutableLiveData<VmState<Any>>()

    //我的信息(获取用户基本信息)
    val userModelData =
        MutableLiveData<VmState<userModel>>()

    //查询代理人信息
    val queryAgencyData =
        MutableLiveData<VmState<agencyModel>>()

    //草签收款api
    val myUserData =
        MutableLiveData<VmState<woUserModel>>()

    //更新用户信息
    val upUserData =
        MutableLiveData<VmState<Any>>()

    //账号密码登录
    val accountData =
        MutableLiveData<VmState<Any>>()

    //注销
    val cancelData =
        MutableLiveData<VmState<Any>>()

    //获取收藏集合
    val collectionData =
        MutableLiveData<VmState<Any>>()

    //签订草签
    val goSingData =
        MutableLiveData<VmState<Any>>()

    //草签收款信息提交
    val goFirstData =
        MutableLiveData<VmState<Any>>()

    //查询是否有草签信息
    val goIsSingData =
        MutableLiveData<VmState<singModel>>()

    //签订草签获取配置信息
    val goSingConfigData =
        MutableLiveData<VmState<Any>>()

    //获取验证码
    val getPhoneData =
        MutableLiveData<VmState<loginModel>>()

    //手机登录
    val phoneLoginData =
        MutableLiveData<VmState<Any>>()

    //创建IM账号
    val imLoginData =
        MutableLiveData<VmState<Any>>()

    //注册IM账号
    val imRegData =
        MutableLiveData<VmState<Any>>()

    //获取IMid列表
    val getListIdData =
        MutableLiveData<VmState<Any>>()

    //获取IMid
    val getUserIdData =
        MutableLiveData<VmState<Any>>()

    //充值
    val rechargeData =
        MutableLiveData<VmState<Any>>()

    //提现
    val withdrawalData =
        MutableLiveData<VmState<Any>>()

    //获取是否有绑定支付宝信息
    val zfbData =
        MutableLiveData<VmState<Any>>()

    //保存支付宝信息
    val saveZfbData =
        MutableLiveData<VmState<Any>>()

    val isWalletData =
        MutableLiveData<VmState<Any>>()

    //充值开通钱包
    val openWalletData =
        MutableLiveData<VmState<Any>>()

    //查询钱包流水
    val walletListData =
        MutableLiveData<VmState<walletListModol>>()

    //冻结记录
    val getFreezeRecordData =
        MutableLiveData<VmState<FreezeWalletListModel>>()

    //认证
    val cardAuthData =
        MutableLiveData<VmState<Any>>()

    //招工认证营业信息
    val businessAuthData =
        MutableLiveData<VmState<companyStatusModel>>()

    //查询是否认证
    val idAuthData =
        MutableLiveData<VmState<userStatusModel>>()

    //投诉企业用户
    val complaintData =
        MutableLiveData<VmState<Any>>()

    //feema发布岗位
    val pullData =
        MutableLiveData<VmState<payModel>>()

    //feema更新发布岗位
    val pullData2 =
        MutableLiveData<VmState<payModel>>()

    //岗位计算
    val calculationData =
        MutableLiveData<VmState<pullPirceModel>>()

    //岗位计算更新操作
    val calculationData2 =
        MutableLiveData<VmState<pullPirceModel>>()

    //获取兼职feema岗位发布价格
    val calculationData3 =
        MutableLiveData<VmState<pullPirceModel>>()

    //更新兼职feema岗位发布价格
    val calculationData4 =
        MutableLiveData<VmState<pullPirceModel>>()

    //支付发布岗位
    val payData =
        MutableLiveData<VmState<Any>>()

    //招聘方充值
    val rechargepayreleasetypeData =
        MutableLiveData<VmState<Any>>()

    //招聘方微信充值
    val addMoneyOnLineData =
        MutableLiveData<VmState<Any>>()

    //我发布的岗位
    val pullListData =
        MutableLiveData<VmState<pullListBeanModel>>()

    //关闭招聘方岗位
    val closePubData =
        MutableLiveData<VmState<Any>>()

    //查询发布岗位需要的费用信息
    val selectpayreleasetypeData =
        MutableLiveData<VmState<Any>>()

    //添加简历照片
    val dateResumePostData =
        MutableLiveData<VmState<Any>>()

    //添加学历
    val addDegreeData =
        MutableLiveData<VmState<Any>>()

    //编辑学历
    val eitdDegreeData =
        MutableLiveData<VmState<Any>>()

    //添加经历/期望职位
    val putUserData =
        MutableLiveData<VmState<Any>>()

    //获取省市区地址
    val queryRegionData =
        MutableLiveData<VmState<jlRegionModel>>()

    //提现（新）
    val getWithdrawalData =
        MutableLiveData<VmState<Any>>()


}
