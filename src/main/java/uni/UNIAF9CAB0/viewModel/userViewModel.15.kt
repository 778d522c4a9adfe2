package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CollectPageRequestModel
import uni.UNIAF9CAB0.model.CollectResumeResponseModel
import uni.UNIAF9CAB0.model.CommentMeDetailResponseModel
import uni.UNIAF9CAB0.model.CommentMeResponseModel
import uni.UNIAF9CAB0.model.CommentRequestModel
import uni.UNIAF9CAB0.model.MyCommentDetailResponseModel
import uni.UNIAF9CAB0.model.MyCommentResponseModel
import uni.UNIAF9CAB0.model.PushEvaluateRecruiterModel
import uni.UNIAF9CAB0.model.ReceiveJobDetaillModel
import uni.UNIAF9CAB0.model.ReceiveResumeRequestModel
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel
import uni.UNIAF9CAB0.model.getEvaluateUserInfoModel

class userViewModel :BaseViewModel(){

    //刷新came简历
    private val receiveResumeData = MutableLiveData<VmState<ReceiveResumeResponseModel?>>()
    //提交评价
    private val sendEvaluateData = MutableLiveData<VmState<Any>>()
    //获取简历份数
    private val getResumeNumberData = MutableLiveData<VmState<Any>>()
    //刷新招聘方用户信息
    val getEvaluateUserInfoData = MutableLiveData<VmState<getEvaluateUserInfoModel>>()
    //商家接单获取求职详情
    val receivingJobDetailData = MutableLiveData<VmState<ReceiveJobDetaillModel>>()
//    获取对我发起评论列表
    val commentOnMyListData = MutableLiveData<VmState<CommentMeResponseModel>>()
//    获取我发起评论列表
    val myCommentsListData = MutableLiveData<VmState<MyCommentResponseModel>>()
//    获取对我发起评论详情
    val commentOnMyDetailsData = MutableLiveData<VmState<CommentMeDetailResponseModel>>()
    //    获取我发起评论详情
    val myCommentsDetailsData = MutableLiveData<VmState<MyCommentDetailResponseModel>>()
    /**
     * 注册
     */
    val addUserZiData = MutableLiveData<VmState<Any>>()

    /**
     * 刷新came简历
     */
    fun receiveResume(model: ReceiveResumeRequestModel){
        launchVmList({ user.receiveResume(model) }, receiveResumeData)
    }
    /**
     * 获取简历份数
     */
    fun getResumeNumber(){
        launchVmRequest({ user.getResumeNumber() }, getResumeNumberData)

    }
    //收藏的简历
    val myCollectResumeData = MutableLiveData<VmState<CollectResumeResponseModel>>()
    fun myCollectResume(model: CollectPageRequestModel){
        launchVmList({ user.myCollectResume(model) }, myCollectResumeData)
    }

    /**
     * 提交评价
     */
    fun sendEvaluate(model: PushEvaluateRecruiterModel){
        launchVmRequest({ user.sendEvaluate(model) }, sendEvaluateData)
    }

    /**
     * 招聘方查看求职方的信息  //求职方查看招聘方的信息
     */
    fun getEvaluateUserInfo(orderId:String){
        launchVmList({ user.getEvaluateUserInfo(orderId) }, getEvaluateUserInfoData)
    }

    /**
     * 商家接单获取求职详情
     */
    fun receivingJobDetail(orderId:String){
        launchVmList({ user.receivingJobDetail(orderId) }, receivingJobDetailData)
    }


    /**
     * 获取对我发起评论列表
     */
    fun commentOnMyList(model: CommentRequestModel){
        launchVmList({ user.commentOnMyList(model) }, commentOnMyListData)
    }

    /**
     * 获取对我发起评论详情
     */
    fun commentOnMyDetails(comment_id:String){
        launchVmList({ user.commentOnMyDetails(comment_id) }, commentOnMyDetailsData)
    }

    /**
     * 获取我发起评论列表
     */
    fun myCommentsList(model: CommentRequestModel){
        launchVmList({ user.myCommentsList(model) }, myCommentsListData)
    }


    /**
     * 获取我发起评论详情
     */
    fun myCommentsDetails(comment_id:String){
        launchVmList({ user.myCommentsDetails(comment_id) }, myCommentsDetailsData)
    }


    /**
     * 注册
     */
    fun addUserZi(userPhone:String,userName:String,userPassword:String){
        launchVmRequest({ user.addUserZi(userPhone,userName,userPassword) }, addUserZiData)
    }


}
