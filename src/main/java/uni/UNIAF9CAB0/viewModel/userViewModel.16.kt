package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CollectGwResponseModel
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.CollectStatusModel
import uni.UNIAF9CAB0.model.HomeRecruitDetailModel
import uni.UNIAF9CAB0.model.accountManagementModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

// The LiveData holders and the request methods for user resumes, jobs, addresses and login.
// The repository accessor used by these requests is declared with the class's other members:
//   private fun getUser(): userRepository
class userViewModel: BaseViewModel() {

    private val collectResumeData = MutableLiveData<VmState<CollectStatusModel>>()

    private val userZiListData = MutableLiveData<VmState<List<accountManagementModel>>>()

    private val deleteUserZiData = MutableLiveData<VmState<Any>>()

    private val outLoginData = MutableLiveData<VmState<Any>>()

    private val bindUserData = MutableLiveData<VmState<Any>>()

    private val allAddressQueryData = MutableLiveData<VmState<Any>>()

    private val homeRecruitDetailData = MutableLiveData<VmState<HomeRecruitDetailModel>>()

    private val homeRecruitZpDetailData = MutableLiveData<VmState<HomeRecruitDetailModel>>()

    private val collectJobData = MutableLiveData<VmState<String>>()

    private val acceptJobData = MutableLiveData<VmState<Any>>()

    private val collectionQzListData = MutableLiveData<VmState<CollectGwResponseModel>>()

    private val insetCastresumeData = MutableLiveData<VmState<Any>>()


    fun getUserZi() {
        launchVmList(block = {getUser().getUserZi()}, userZiListData)

    }

    fun deleteUserZi(userId:Int) {
        launchVmRequest(block = {getUser().deleteUserZi(userId)}, deleteUserZiData)

    }

    fun collectResume(resumeId: String,type:String){
        launchVmList(block = {getUser().collectResume(resumeId,type)},collectResumeData)
    }

    fun outLogin(){
        launchVmRequest (block = {getUser().outLogin()},outLoginData)
    }

    fun bindUser(userJs:String){
        launchVmRequest (block = {getUser().bindUser(userJs)},bindUserData)
    }

    fun allAddressQuery(){
        launchVmRequest(block = {getUser().allAddressQuery()},allAddressQueryData)
    }

    fun homeRecruitDetail(recruitId:String){
        launchVmList(block = {getUser().homeRecruitDetail(recruitId)},homeRecruitDetailData)
    }
    fun homeZpRecruitDetail(recruitId:String){
        launchVmList(block = {getUser().homeZpRecruitDetail(recruitId)},homeRecruitZpDetailData)
    }
    fun collectJob(id: String){
        launchVmList(block = {getUser().collectJob(id)},collectJobData)
    }

    fun acceptJob(id: String){
        launchVmRequest(block = {getUser().acceptJob(id)},acceptJobData)
    }

    fun collectionQzList(model: CollectQzPageRequestModel){
        launchVmList(block = {getUser().collectionQzList(model)},collectionQzListData)
    }

    fun insetCastresume(id:String){
        launchVmRequest(block = {getUser().insetCastresume(id)},insetCastresumeData)
    }
}
