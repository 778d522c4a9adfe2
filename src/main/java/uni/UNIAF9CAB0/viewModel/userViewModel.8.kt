package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.ext.showToast
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.FreezeWalletListModel
import uni.UNIAF9CAB0.model.companyStatusModel
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.model.userStatusModel
import uni.UNIAF9CAB0.model.walletListModol

class userViewModel : BaseViewModel() {
   //申请提现
    private val withdrawalData = MutableLiveData<VmState<Any>>()
   //账单记录
    private val walletListData = MutableLiveData<VmState<walletListModol>>()
   //冻结記錄
    private val getFreezeRecordData = MutableLiveData<VmState<FreezeWalletListModel>>()
   //实名认证
    private val cardAuthData = MutableLiveData<VmState<Any>>()
   //企业认证
    private val businessAuthData = MutableLiveData<VmState<companyStatusModel>>()
   //身份认证
    private val idAuthData = MutableLiveData<VmState<userStatusModel>>()
   //投诉
    private val complaintData = MutableLiveData<VmState<Any>>()
/**提现 */
    fun withAccount(payPassword:String, money: String,type:String) {
        when {
            money=="" -> showToast("价格不能为空")
            money=="0" || money=="0.0"-> showToast("价格不能为零")
            else ->  launchVmRequest(this, { user_2.withdrawApply(payPassword,money,type )}, withdrawalData)
        }
    }
/**获取账单记录*/
    fun getWalletList(type:Int, month:String, year:String, page: Int, pageSize:Int) {
        launchVmList(this, { user_2.getWalletList(type, month, year, page, pageSize) }, walletListData)
    }
/**获取冻结记录*/
    fun getFreezeRecord(page: Int, pageSize:Int) {
        launchVmList(this, { user_2.getFreezeRecord(page, pageSize) }, getFreezeRecordData)
    }
/**获取账单记录*/
    fun getBillRecordList(type:Int, month:String, year:String, page: Int, pageSize:Int) {
        launchVmList(this, { user_2.getBillRecordList(type, month, year, page, pageSize) }, walletListData)
    }

//实名认证
    fun putCardAuth(model: requestUserModel) {
        when {
           model.name== "" -> showToast("请输入姓名")
            model.area== "" -> showToast("请选择您的地区")
            model.detailSite== "" -> showToast("请输入详细地址")
           model.idCardFront== "" -> showToast("请选择身份证正面")
            model.idCardBack== "" -> showToast("请选择身份证反面")
            else ->  launchVmRequest(this, { user_2.putCardAuth( model)}, cardAuthData)
        }
    }

    //上传企业认证
    fun putBusinessAuth(model:requestUserModel) {
        when {
            model.area== "" -> showToast("请选择您的地区")
            model.detailSite== "" -> showToast("请输入详细地址")
            model.business== "" -> showToast("请选择营业执照")
            model.idCardFront== "" -> showToast("请选择身份证正面")
            model.idCardBack== "" -> showToast("请选择身份证反面")
            else ->  launchVmRequest(this, { user_2.putBusinessAuth(model)}, cardAuthData)
        }
    }
    /**
     * 获取企业认证信息
     */
    fun getBusinessAuth() {
            launchVmList(this, { user_2.getBusinessAuth()}, businessAuthData)
    }

    /**
     * 获取身份认证信息
     */
    fun getIdAuth() {
            launchVmList(this, { user_2.getIdAuth()}, idAuthData)
    }

    /**
     * 提交投诉，图片地址以逗号拼接后上传
     */
    fun putComplaint(feedbackTitle:String , feedbackDetails:String ,type:String, to_user_id:String, recruit_id:String, upImageList:List<String>) {
        when {
            feedbackTitle=="" -> showToast("标题不能为空")
            feedbackTitle=="其他" && feedbackDetails=="" -> showToast("详细不能为空")
            else ->  launchVmRequest(this, {

                var strImage = ""
                upImageList.forEachIndexed { index, s ->
                    var string1 = s

                    if (!(index==upImageList.size-1)) {
                        string1 += ","
                    }
                    strImage += string1

                }
                user_2.putComplaint( feedbackTitle, feedbackDetails,type, to_user_id, recruit_id, strImage)
            }, complaintData)
        }
    }


}
