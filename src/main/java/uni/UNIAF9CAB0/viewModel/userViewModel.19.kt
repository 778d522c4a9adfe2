package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.model.managementModel
import uni.UNIAF9CAB0.model.myTeamModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.tUserMember
import uni.UNIAF9CAB0.model.teamWorkDetailModel

class userViewModel : BaseViewModel()  {

    private val judgeTeamWorkData = MutableLiveData<VmState<Any>>()
    val judgeTeamWorkDataResult: MutableLiveData<VmState<Any>> = judgeTeamWorkData


    private val selectByphoneData = MutableLiveData<VmState<tUser>>()
    val selectByphoneDataResult: MutableLiveData<VmState<tUser>> = selectByphoneData


    // Shared by hasMessageQz() and hasMessageZp()
    private val hasMessageQzData = MutableLiveData<VmState<Any>>()
    val hasMessageQzDataResult: MutableLiveData<VmState<Any>> = hasMessageQzData

    private val teamModelData = MutableLiveData<VmState<myTeamModel>>()
    val teamModelDataResult: MutableLiveData<VmState<myTeamModel>> = teamModelData

    private val teamDetailModelData = MutableLiveData<VmState<managementModel>>()
    val teamDetailModelDataResult: MutableLiveData<VmState<managementModel>>  = teamDetailModelData

    private val queryTeamWorkDetailData = MutableLiveData<VmState<teamWorkDetailModel>>()
    val queryTeamWorkDetailDataResult: MutableLiveData<VmState<teamWorkDetailModel>> = queryTeamWorkDetailData

    private val openUserData = MutableLiveData<VmState<Any>>()
    val openUserDataResult: MutableLiveData<VmState<Any>> = openUserData

    private val cardPayData = MutableLiveData<VmState<Any>>()
    val cardPayDataResult: MutableLiveData<VmState<Any>> = cardPayData

    private val priceListData = MutableLiveData<VmState<List<PriceModel>>>()
    val priceListDataResult: MutableLiveData<VmState<List<PriceModel>>> = priceListData

    private val userMemberData = MutableLiveData<VmState<tUserMember>>()
    val userMemberDataResult: MutableLiveData<VmState<tUserMember>> = userMemberData

    private val closeMemberData = MutableLiveData<VmState<Any>>()
    val closeMemberDataResult: MutableLiveData<VmState<Any>> = closeMemberData


    fun judgeTeamWork() {
        launchVmRequest({user.judgeTeamWork()},judgeTeamWorkData)
    }

    fun hasMessageQz() {
        launchVmRequest({user.hasMessageQz()},hasMessageQzData)
    }

    fun hasMessageZp() {
        launchVmRequest({user.hasMessageZp()},hasMessageQzData)
    }

    fun selectByphone(phone:String) {
        launchVmList({user.selectByphone(phone)},selectByphoneData)
    }

    fun getMyTeam() {
        launchVmList({user.getMyTeam()},teamModelData)
    }

    fun getMyTeamDetailModel(page: Int) {
        launchVmList({user.getMyTeamDetailModel(page)},teamDetailModelData)
    }

    fun queryTeamWorkDetail() {
        launchVmList({user.queryTeamWorkDetail()},queryTeamWorkDetailData)
    }

    fun openUser(memberRuleId: String, type: Int, price: String,isAutoRenew:Int,password:String="") {
        launchVmRequest({user.openUser(memberRuleId ,type, price ,isAutoRenew ,password)},openUserData)
    }

    fun cardPay(buyingId: String, type: Int,password:String="") {
        launchVmRequest({user.cardPay(buyingId , type , password)},cardPayData)
    }

    fun getPriceList() {
        launchVmList({user.getPriceList()},priceListData)
    }

    fun getUserMember() {
        launchVmList({user.getUserMember()},userMemberData)
    }

    fun closeMember(memberNumber: String) {
        launchVmRequest({user.closeMember(memberNumber)},closeMemberData)
    }

    private val user by lazy { userRepository() }

}
