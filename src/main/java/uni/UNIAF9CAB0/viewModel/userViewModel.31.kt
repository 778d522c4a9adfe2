package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.AccountJsMoneyModel
import uni.UNIAF9CAB0.model.BossAccountJsMoneyModel
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

class userViewModel : BaseViewModel() {

    private val accountMoneyListData = MutableLiveData<VmState<AccountJsMoneyModel>>()

    private val bossAccountMoneyListData = MutableLiveData<VmState<BossAccountJsMoneyModel>>()

    private val industryListOneData = MutableLiveData<VmState<List<HyTypeModel>>>()

    private val labelListTwoData = MutableLiveData<VmState<List<HyTypeModel>>>()

    private val addOrModifyData = MutableLiveData<VmState<Any>>()

    private val bossAddOrModifyData = MutableLiveData<VmState<Any>>()


    fun accountMoneyList(
        year: String,
        month: String,
        day: String?,
        bossName: String?,
        categoryName: String?,
        isSettlement: String?
    ) {
        launchVmList({ getUser_2().accountMoneyList(year, month,day, bossName, categoryName, isSettlement) }, accountMoneyListData)
    }

    fun accountMoneyListAll(page: Int,size: Int, bossName: String?, categoryName: String?, isSettlement: String?) {
        launchVmList({ getUser_2().accountMoneyAllList(page,size,bossName, categoryName, isSettlement) }, accountMoneyListData)
    }

    fun bossAccountMoneyList(
        year: String,
        month: String,
        day: String?,
        headName: String?,
        projectName: String?,
        isSettlement: String?
    ) {
        launchVmList({ getUser_2().bossAccountMoneyList(year, month,day, headName, projectName, isSettlement) }, bossAccountMoneyListData)
    }

    fun bossAccountMoneyListAll(page: Int,size: Int, headName: String?, projectName: String?, isSettlement: String?) {
        launchVmList({ getUser_2().bossAccountMoneyListAll(page,size,headName, projectName, isSettlement) }, bossAccountMoneyListData)
    }

    fun industryListOne() {
        launchVmList({ getUser_2().industryListOne() }, industryListOneData)
    }
    fun labelListTwo(id: String) {
        launchVmList({ getUser_2().labelListTwo(id) }, labelListTwoData)
    }
    fun addOrModify(amount: String,categoryId: String,durationUnit: String,isValid: String,remarks: String,url: String,workShift: String,addTime: String,workType: String,id: String="") {
        launchVmRequest({ getUser_2().addOrModify(amount, categoryId,durationUnit, isValid, remarks, url,workShift,addTime,workType,id) }, addOrModifyData)
    }

    fun bossAddOrModify(amount: String,projectId: String,durationUnit: String,isValid: String,remarks: String,url: String,workShift: String,addTime: String,workType: String,id: String="",headId: String) {
        launchVmRequest({ getUser_2().bossAddOrModify(amount, projectId,durationUnit, isValid, remarks, url,workShift,addTime,workType,id,headId) }, bossAddOrModifyData)
    }
}
