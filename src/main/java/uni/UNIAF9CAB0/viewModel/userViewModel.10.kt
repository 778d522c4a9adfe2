package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.HomeResumeModel
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.model.ginsengModel
import uni.UNIAF9CAB0.model.jlRegionModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

class userViewModel  : BaseViewModel() {
    private val resumeUserData = MutableLiveData<VmState<HomeResumeModel>>()
    //公共接口 查询
    private val selectpayreleasetypeData = MutableLiveData<VmState<Any>>()
    //修改个人信息
    private val putUserData = MutableLiveData<VmState<Any>>()
    //获取地址信息
    private val queryRegionData = MutableLiveData<VmState<jlRegionModel>>()
    //创建工作
    private val addWorkData = MutableLiveData<VmState<Any>>()
    //创建学历
    private val addDegreeData = MutableLiveData<VmState<Any>>()
    //更新我的优势
    private val updateMyAdvantageData = MutableLiveData<VmState<Any>>()
    //更新简历招聘状态
    private val dateResumePostData = MutableLiveData<VmState<Any>>()
    //获取荣云的token
    private val tokenData = MutableLiveData<VmState<Any>>()
    //修改荣云的token状态
    private val putTokenData = MutableLiveData<VmState<Any>>()
    //金融消费贷申请
    private val securityData = MutableLiveData<VmState<Any>>()

    /**
     * 创建学历
     */
    fun addDegree(
        model: editUserDataBean,
        type  : Int,
        is_delete: Int,
        isEdit: Boolean
    ){
        launchVmRequest(this,{
            getUser().addDegree(model,type,is_delete,isEdit)
        },addDegreeData)
    }
    /**
     * 获取简历首页
     */
    fun getMyHomeResume(resumeId: String) {
        launchVmList(
            this,
            { getUser().getMyHomeResume(resumeId) },
            resumeUserData
        )
    }
    /**
     * 获取是否可后操作
     *@param id  工作id
     */
    fun getSelectable(
        id: Int,
        type: Int
    ) {
        launchVmRequest(
            this,
            { getUser().getSelectpayreleasetype(id,type) },
            selectpayreleasetypeData
        )
    }
    /**
     * 修改个人信息
     */
    fun putUser(model: editUserDataBean,type: Int) {
        launchVmRequest(
            this,
            { getUser().putUser(model,type) },
            putUserData
        )
    }
    /**
     * 获取地址信息
     */
    fun queryRegion(harvestLocation: String) {
        launchVmList(
            this,
            { getUser().queryRegion(harvestLocation) },
            queryRegionData
        )
    }
    /**
     * 更新简历招聘状态
     */
    fun updateResumePost(model: editUserDataBean) {
        launchVmRequest(
            this,
            { getUser().updateResumePost(model) },
            dateResumePostData
        )
    }

    /**
     *创建工作
     */
    fun addWork(
        model: editUserDataBean,
        is_delete: Int,
        type: Int,
        isEdit: Boolean
    ) {
        launchVmRequest(
            this,
            { getUser().addWork(model,is_delete,type,isEdit) },
            addWorkData
        )
    }
    /**
     * 更新我的优势
     */
    fun updateMyAdvantage(model: editUserDataBean,type: Int) {
        launchVmRequest(
            this,
            { getUser().updateMyAdvantage(model,type) },
            updateMyAdvantageData
        )
    }
    /**
     * 创建token
     */
    fun  getToken(userHead: String, userId: String, userName: String){
        launchVmRequest(this,{
            getUser().getToken(userHead,userId,userName)
        },tokenData)
    }
    /**
     * 修改荣云的状态
     */
    fun  putToken(id: String){
        launchVmRequest(this,{
            getUser().putToken(id)
        },putTokenData)
    }
    /**
     * 金融消费贷申请
     */
    fun applySecurity(model: ginsengModel){
        launchVmRequest(this,{
            getUser().applySecurity(model)
        },securityData)
    }
}
