package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.BossBookDetailsModel
import uni.UNIAF9CAB0.model.BossBookYzDetailsModel
import uni.UNIAF9CAB0.model.FzrProjectListModel
import uni.UNIAF9CAB0.model.MySkillDetailModel
import uni.UNIAF9CAB0.model.SkillLabelModel
import uni.UNIAF9CAB0.model.bookDetailsModel
import uni.UNIAF9CAB0.model.skillDetailModel

class userViewModel : BaseViewModel() {

    private val getDetailsData = MutableLiveData<VmState<bookDetailsModel>>()
    private val addBankOrModifyData = MutableLiveData<VmState<Any>>()
    private val getBossDetailsData = MutableLiveData<VmState<BossBookDetailsModel>>()
    private val getBossYzDetailsData = MutableLiveData<VmState<BossBookYzDetailsModel>>()
    private val skillDetailData = MutableLiveData<VmState<skillDetailModel>>()
    private val boosSeeDetailsData = MutableLiveData<VmState<MySkillDetailModel>>()
    private val bossAddOrModifyData = MutableLiveData<VmState<Any>>()
    private val fzrProjectListData = MutableLiveData<VmState<FzrProjectListModel>>()
    private val batchCollectionData = MutableLiveData<VmState<Any>>()
    private val bossBatchCollectionData = MutableLiveData<VmState<Any>>()

    fun bossYzAddOrModify(
        amount: String, projectId: String,
        durationUnit: String,
        isValid: String, remarks: String,
        url: String, workShift: String,
        addTime: String, workType: String,
        id: String, headId: String
    ) {
        launchVmRequest(this,
            {
                getUser_2().bossYzAddOrModify(
                    amount, projectId, durationUnit, isValid, remarks, url, workShift,
                    addTime, workType, id, headId
                )
            },
            bossAddOrModifyData
        )
    }
    fun addBankOrModify(
        title: String, industryId: String, labelId: String,
        selfIntroduction: String, url: String, id: String = "",
        skillLabel: List<SkillLabelModel>
    ) {
        launchVmRequest(this,
            { getUser_2().addBankOrModify(title, industryId, labelId, selfIntroduction, url, id,skillLabel) },
            addBankOrModifyData
        )
    }

    fun getDetails(id: String) {
        launchVmList(this,
            { getUser_2().getDetails(id) },
            getDetailsData
        )
    }

    fun getBossDetails(id: String) {
        launchVmList(this,
            { getUser_2().getBossDetails(id) },
            getBossDetailsData
        )
    }

    fun getBossYzDetails(id: String) {
        launchVmList(this,
            { getUser_2().getBossYzDetails(id) },
            getBossYzDetailsData
        )
    }

    fun skillDetail() {
        launchVmList(this,
            { getUser_2().skillDetail() },
            skillDetailData
        )
    }

    fun boosSeeDetails(userId: String){
        launchVmList(this,
            { getUser_2().boosSeeDetails(userId) },
            boosSeeDetailsData
        )
    }

    fun batchCollection(ids: String) {
        launchVmRequest(this, { getUser_2().batchCollection(ids) },batchCollectionData)
    }

    fun bossBatchCollection(ids: String) {
        launchVmRequest(this, { getUser_2().bossBatchCollection(ids) },bossBatchCollectionData)
    }

    fun fzrProjectList() {
        launchVmList(this,
            { getUser_2().fzrProjectList() },
            fzrProjectListData
        )
    }
}
