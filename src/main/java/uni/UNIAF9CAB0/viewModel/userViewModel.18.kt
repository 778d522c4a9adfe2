package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.AnswerModel
import uni.UNIAF9CAB0.model.AnswerQuestModel
import uni.UNIAF9CAB0.model.EditUserInfoRuqestModel
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.payOrderModel
import uni.UNIAF9CAB0.model.resumeEditUserModel

class userViewModel : BaseViewModel() {

    //我的资料 up
    private val updatePersonalQzData = MutableLiveData<VmState<Any>>()

    //是否需要选择岗位
    private val getSelectrecruitmentData = MutableLiveData<VmState<Any>>()

    private val getSelectrecruitmentData2 = MutableLiveData<VmState<payOrderModel>>()

    //简历是否为空
    private val isResumeNullData = MutableLiveData<VmState<Any>>()

    private val switchJsData = MutableLiveData<VmState<Any>>()

    //设置开启或者关闭简历
    private val switchResumeData = MutableLiveData<VmState<Any>>()

    /**
     * 获取简历
     */
    private val getResumeData = MutableLiveData<VmState<Any>>()

    /**
     * 简历
     */
    private val informationData = MutableLiveData<VmState<Any>>()

    //简历详情
    private val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()


    //编辑简历
    private val getResumeEditDalisData = MutableLiveData<VmState<resumeEditUserModel>>()

    //查询分享信息
    private val shareInfoData = MutableLiveData<VmState<ShareInfoModel>>()

    //问卷列表获取
    private val queryQuestData = MutableLiveData<VmState<MutableList<AnswerModel>>>()

    //添加团队
    private val addTeamWorkData = MutableLiveData<VmState<Any>>()


    fun updatePersonalQz(model: EditUserInfoRuqestModel) {
        launchVmRequest(
            { user.updatePersonalQz(model) },
            updatePersonalQzData
        )
    }

    fun getSelectrecruitment(id: String) {
        launchVmRequest(
            { user.getSelectmen(id) },
            getSelectrecruitmentData
        )
    }

    fun getSelectrecruitment2(id: String) {
        launchVmList(
            { user.getSelectmen2(id) },
            getSelectrecruitmentData2
        )
    }

    fun isResumeNull() {
        launchVmRequest(
            { user.isResumeNull() },
            isResumeNullData
        )
    }

    fun switchJs(userNowJs: String) {
        launchVmRequest(
            { user.switchJs(userNowJs) },
            switchJsData
        )
    }


    fun switchResume(type: Int, open: Int) {
        launchVmRequest(
            { user.switchResume(type, open) },
            switchResumeData
        )
    }

    fun getResume() {
        launchVmRequest(
            { user.getResume() },
            getResumeData
        )
    }

    /**
     * 简历
     */
    fun information() {
        launchVmRequest(
            { user.information() },
            informationData
        )
    }


    /**
     * 简历详情
     */
    fun getResumeDalis(type: Int) {
        launchVmList(
            { user.getResumeDalis(type) },
            getResumeDalisData
        )
    }

    /**
     * 编辑简历详情
     */
    fun getResumeDalis2(type: Int) {
        launchVmList(
            { user.getResumeDalis2(type) },
            getResumeEditDalisData
        )
    }


    /**
     * 查询分享信息
     */
    fun shareInfo() {
        launchVmList(
            { user.shareInfo() },
            shareInfoData
        )
    }

    /**
     * 问卷
     */
    fun queryQuest() {
        launchVmList(
            { user.queryQuest() },
            queryQuestData
        )
    }

    /**
     * 添加团队
     */
    fun addTeamWork(model: AnswerQuestModel) {
        launchVmRequest(
            { user.addTeamWork(model) },
            addTeamWorkData
        )
    }


}
