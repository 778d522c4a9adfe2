package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.ext.showToast
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CollectQzPageRequestModel
import uni.UNIAF9CAB0.model.CommentQzGwInfoModel
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel
import uni.UNIAF9CAB0.model.PushEvaluateQzModel
import uni.UNIAF9CAB0.model.ToOrderDetailModel
import uni.UNIAF9CAB0.model.ToOrderListModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

// Launches requests for evaluations, orders, comments and account updates, and
// holds the LiveData fields that receive their results.
class userViewModel : BaseViewModel() {

    fun evaluateMeQzList(model: CollectQzPageRequestModel) {
        launchVmList(
                {
                    getUser_2().evaluateMeQzList(model)
                },
                evaluateMeQzListData
        )
    }

    fun myEvaluateQzList(model: CollectQzPageRequestModel) {
        launchVmList(
                {
                    getUser_2().myEvaluateQzList(model)
                },
                myEvaluateQzListData
        )
    }
    fun toOrderList(model: CollectQzPageRequestModel) {
        launchVmList(
                {
                    getUser_2().toOrderList(model)
                },
                toOrderListData
        )
    }
    //取消订单
    fun cancelDeleteOrder(order_id: String,type:Int) {
        launchVmRequest(
                {
                    getUser_2().cancelDeleteOrder(order_id,type)
                },
                cancelDeleteOrderData
        )
    }
    fun updateOrderStatusQz(order_id: String,recruit_id:String,new_trade_status:String,operation_ecord:String) {
        launchVmRequest(
                {
                    getUser_2().updateOrderStatusQz(order_id,recruit_id, new_trade_status, operation_ecord)
                },
                updateOrderStatusQzData
        )
    }
    //订单详情
    fun toOrderDetail(orderId: String) {
        launchVmList(
                {
                    getUser_2().toOrderDetail(orderId)
                },
                toOrderDetailData
        )
    }
    //获取评论页面
    fun getCommentQzUserInfo(orderId: String) {
        launchVmList(
                {
                    getUser_2().getCommentQzUserInfo(orderId)
                },
                getCommentQzUserInfoData
        )
    }


    fun sendCommentQz(model: PushEvaluateQzModel) {
        launchVmRequest(
                {
                    getUser_2().sendCommentQz(model)
                },
                sendCommentQzData
        )
    }

    fun updatePhoneQz(phone: String,code:String) {
        launchVmRequest(
                {
                    getUser_2().updatePhoneQz(phone,code)
                },
                updatePhoneQzData
        )
    }
    fun updatePassWordQz(originalPassword:String,newPassword:String,affirmPassword:String){
       if (!getUser_2().validatePhonePass(newPassword)){
            showToast("请检查密码格式是否正确")
           return
        }
        if(newPassword!=affirmPassword){
            showToast("2次密码不一致")
            return
        }
        launchVmRequest(
                {
                    getUser_2().updatePassWordQz(originalPassword,newPassword, affirmPassword)
                },
                updatePassWordQzData
        )
    }

    private val evaluateMeQzListData = MutableLiveData<VmState<EvaluateMeQzResponseModel>>()
    private val myEvaluateQzListData = MutableLiveData<VmState<MyEvaluateQzResponseModel>>()
    private val toOrderListData = MutableLiveData<VmState<ToOrderListModel>>()
    private val updateOrderStatusQzData = MutableLiveData<VmState<Any>>()
    private val cancelDeleteOrderData = MutableLiveData<VmState<Any>>()
    private val toOrderDetailData = MutableLiveData<VmState<ToOrderDetailModel>>()
    private val getCommentQzUserInfoData = MutableLiveData<VmState<CommentQzGwInfoModel>>()
    private val sendCommentQzData = MutableLiveData<VmState<Any>>()
    private val updatePhoneQzData = MutableLiveData<VmState<Any>>()
    private val updatePassWordQzData = MutableLiveData<VmState<Any>>()

}
