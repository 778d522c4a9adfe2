package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.fragment.PartTimeListDataRightModel
import uni.UNIAF9CAB0.model.AllJobResponseListModel
import uni.UNIAF9CAB0.model.ChatCustomDetailModel
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.LineCustomChatDetailModel
import uni.UNIAF9CAB0.model.PartTimeListDataModel
import uni.UNIAF9CAB0.model.ReceiveJobListModel
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

// Each request method launches a repository call and posts its result to the matching LiveData field.
class userViewModel :BaseViewModel(){

    private val getChatMessageQzListData: MutableLiveData<VmState<ChatMessageQzListModel>> =
        MutableLiveData()
    private val getChatDetailData: MutableLiveData<VmState<ChatCustomDetailModel>> =
        MutableLiveData()
    private val getChatQzDetailData: MutableLiveData<VmState<ChatCustomDetailModel>> =
        MutableLiveData()
    private val addChatMessageData: MutableLiveData<VmState<Any>> =
        MutableLiveData()
    private val addChatQzMessageData: MutableLiveData<VmState<Any>> =
        MutableLiveData()
    private val addLineChatMessageData: MutableLiveData<VmState<Any>> =
        MutableLiveData()
    private val lineCustomChatDetailData: MutableLiveData<VmState<List<LineCustomChatDetailModel>>> =
        MutableLiveData()

    //获取聊天列表
    fun getChatMessageQzList(requestModel: ChatPageRequestModel) {
        launchVmList({ getUser_2().getChatMessageQzList(requestModel) }, getChatMessageQzListData)
    }

    //获取用户聊天详情
    fun getChatDetail(jobSeekers: String, recruitId: String) {
        launchVmList({ getUser_2().getChatDetail(jobSeekers, recruitId) }, getChatDetailData)
    }

    //获取Qz聊天详情
    fun getChatQzDetail(jobSeekers: String, recruitId: String) {
        launchVmList({ getUser_2().getChatQzDetail(jobSeekers, recruitId) }, getChatQzDetailData)
    }

    //添加聊天消息
    fun addChatMessage(recruitId: String, sendContent: String, jobSeekersId: String) {
        launchVmList({ getUser_2().addChatMessage(recruitId, sendContent, jobSeekersId) }, addChatMessageData)
    }

    //添加Qz聊天消息
    fun addChatQzMessage(recruitId: String, sendContent: String, jobSeekersId: String) {
        launchVmList({ getUser_2().addChatQzMessage(recruitId, sendContent, jobSeekersId) }, addChatQzMessageData)
    }

    //获取线上聊天详情
    fun lineCustomChatDetail() {
        launchVmList({ getUser_2().lineCustomChatDetail() }, lineCustomChatDetailData)
    }

    //添加线上聊天消息
    fun addLineChatMessage(sendContent: String) {
        launchVmList({ getUser_2().addLineChatMessage(sendContent) }, addLineChatMessageData)
    }

    private val allJobRecruitListData: MutableLiveData<VmState<AllJobResponseListModel>> =
        MutableLiveData()
    private val getPartTimeListData: MutableLiveData<VmState<PartTimeListDataModel>> =
        MutableLiveData()
    private val getPartTimeListData2: MutableLiveData<VmState<PartTimeListDataRightModel>> =
        MutableLiveData()
    private val receivingJobListData: MutableLiveData<VmState<ReceiveJobListModel>> =
        MutableLiveData()

    //全部招聘列表
    fun allJobRecruitList(model: JobRequestListModel) {
        launchVmList({ getUser_2().allJobRecruitList(model) }, allJobRecruitListData)
    }

    //获取兼职列表（左边）
    fun getPartTimeList(model: partTimeListModel) {
        launchVmList({ getUser_2().getPartTimeList(model) }, getPartTimeListData)
    }
    //获取兼职列表（右边）
    fun getPartTimeList2(model: partTimeListModel) {
        launchVmList({ getUser_2().getPartTimeList2(model) }, getPartTimeListData2)
    }

    //获取接收职位列表
    fun receivingJobList(recruitId:String){
        launchVmList({ getUser_2().receivingJobList(recruitId) }, receivingJobListData)

    }


}
