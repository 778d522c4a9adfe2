package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.AccountAllMonthModel
import uni.UNIAF9CAB0.model.AccountProjectListModel
import uni.UNIAF9CAB0.model.BossAccountAllMonthModel
import uni.UNIAF9CAB0.model.BossProjectModel
import uni.UNIAF9CAB0.model.BossWorkerModel
import uni.UNIAF9CAB0.model.RuleListModel
import uni.UNIAF9CAB0.model.selectOneModel

class userViewModel : BaseViewModel() {

    //oneLoginRegisterData
    private val oneLoginRegisterData = MutableLiveData<VmState<Any>>()
    fun oneLoginRegister(port: String) {
        launchVmRequest(this, { getUser_2().oneLoginRegister(port) }, oneLoginRegisterData)
    }
    //ruleList
    private val ruleListData = MutableLiveData<VmState<RuleListModel>>()
    fun ruleList(port: String) {
        launchVmList(this, { getUser_2().ruleList(port) }, ruleListData)
    }
    //accountProjectList
    private val accountProjectListData = MutableLiveData<VmState<List<AccountProjectListModel>>>()
    fun accountProjectList(page: Int, size: Int = 100) {
        launchVmList(this, { getUser_2().accountProjectList(page, size) }, accountProjectListData)
    }
    //accountCalendartData
    private val accountCalendartData = MutableLiveData<VmState<AccountAllMonthModel>>()
    fun accountCalendar(year: String, month: String) {
        launchVmList(this, { getUser_2().accountCalendar(year, month) }, accountCalendartData)
    }

    //The boss obtains his personal bill calendar
    private val bossAccountCalendarData = MutableLiveData<VmState<BossAccountAllMonthModel>>()
    fun bossAccountCalendar(year: String, month: String) {
        launchVmList(this, { getUser_2().bossAccountCalendar(year, month) }, bossAccountCalendarData)
    }

    //getBossWorkerList
    private val getBossWorkerListData = MutableLiveData<VmState<List<BossWorkerModel>>>()
    fun getBossWorkerList(page: Int, size: Int = 100) {
        launchVmList(this, { getUser_2().getBossWorkerList(page, size) }, getBossWorkerListData)
    }

    //getBossProjectList
    private val getBossProjectListData = MutableLiveData<VmState<List<BossProjectModel>>>()
    fun getBossProjectList(page: Int, size: Int = 100) {
        launchVmList(this, { getUser_2().getBossProjectList(page, size) }, getBossProjectListData)
    }

    //selectOne
    private val selectOneData = MutableLiveData<VmState<selectOneModel>>()
    fun selectOne(orderId: String) {
        launchVmList(this, { getUser_2().selectOne(orderId) }, selectOneData)
    }

    //accountAddOrModify
    private val accountAddOrModifyData = MutableLiveData<VmState<Any>>()
    fun accountAddOrModify(categoryName: String, bossName: String) {
        launchVmRequest(this, { getUser_2().accountAddOrModify(categoryName, bossName) }, accountAddOrModifyData)
    }

    //bossAddWorker
    private val bossAddWorkerData = MutableLiveData<VmState<Any>>()
    fun bossAddWorker(name: String, phone: String) {
        launchVmRequest(this, { getUser_2().bossAddWorker(name, phone) }, bossAddWorkerData)
    }

    //bossAddProject
    private val bossAddProjectData = MutableLiveData<VmState<Any>>()
    fun bossAddProject(name: String) {
        launchVmRequest(this, { getUser_2().bossAddProject(name) }, bossAddProjectData)
    }
}
