package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.model.FeedBackModel
import uni.UNIAF9CAB0.model.chatListModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.senMessageModel

class userViewModel : BaseViewModel() {

    private val phoneLoginData = MutableLiveData<VmState<Any>>()
    private val imLoginData = MutableLiveData<VmState<Any>>()
    private val imRegData = MutableLiveData<VmState<Any>>()
    private val getListIdData = MutableLiveData<VmState<Any>>()
    private val getUserIdData = MutableLiveData<VmState<Any>>()
    private val eitUserData = MutableLiveData<VmState<Any>>()
    private val senMessageData = MutableLiveData<VmState<Any>>()
    private val getMessageData = MutableLiveData<VmState<senMessageModel>>()
    private val getMessageListData = MutableLiveData<VmState<chatListModel>>()
    private val getFeedBackData = MutableLiveData<VmState<Any>>()
    private val getChatMessageListData = MutableLiveData<VmState<ChatMessageListModel>>()

    fun phoneLogin(userPhone: String) {
        launchVmRequest(this, {
            getUser().phoneLogin(userPhone)
        }, phoneLoginData)
    }

    fun imLogin(userPhone: String) {
        launchVmRequest(this, {
            getUser().imLogin(userPhone)
        }, imLoginData)
    }

    fun imReg(userPhone: String) {
        launchVmRequest(this, {
            getUser().imReg(userPhone)
        }, imRegData)
    }

    fun getListId() {
        launchVmRequest(this, {
            getUser().getListId()
        }, getListIdData)
    }

    fun getUserId(token: String = "", phone: String = "") {
        launchVmRequest(this, {
            getUser().getUserId(token, phone)
        }, getUserIdData)
    }

    fun eitUserData(tipId: Int = 0, userId: String = "", state: Int) {
        launchVmRequest(this, {
            getUser().eitUserData(tipId, state, userId)
        }, eitUserData)
    }

    fun senMessage(content: String, list_id: String, _token: String) {
        launchVmRequest(this, {
            getUser().senMessage(content, list_id,_token)
        }, senMessageData)
    }

    fun getMessage(list_id: String, _token: String) {
        launchVmRequest(this, {
            getUser().getMessage(list_id,_token)
        }, getMessageData)
    }

    fun getMessageList(_token: String) {
        launchVmRequest(this, {
            getUser().getMessageList(_token)
        }, getMessageListData)
    }

    fun getFeedBack(model: FeedBackModel) {
        launchVmRequest(this, {
            getUser().getFeedBack(model)
        }, getFeedBackData)
    }

    fun getChatMessageList(requestModel: ChatPageRequestModel) {
        launchVmList(this, {
            getUser().getChatMessageList(requestModel)
        }, getChatMessageListData)
    }

}
