/*
 * Shows one job seeker's resume, opened with a resumeId extra, and lets a logged-in user collect
 * the resume, start a chat or call. The resume and the user's own job posts are requested from
 * userViewModel. LiveData observers registered in initMonitor push the results into the fields and
 * adapters, and separate observer classes handle the resume data. viewModel is lateinit and must
 * be set in initViewModel before initMonitor, initData or any click uses it. Both initData and
 * onResume reload the data, and both close the screen when resumeId is empty.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ProfessionAdapter
import uni.UNIAF9CAB0.adapter.workAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.Educational
import uni.UNIAF9CAB0.model.SelectworkData
import uni.UNIAF9CAB0.model.TworkExperience
import uni.UNIAF9CAB0.utils.IsZpVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class homeUserDataActivity : myBaseActivity(){
    /**
     * These lists back the lazily built adapters below, so changes to these same list objects are
     * what the work and education RecyclerViews show.
     */
    private val mList2: MutableList<TworkExperience> = mutableListOf()
    private val mList3: MutableList<Educational> = mutableListOf()
    internal lateinit var viewModel: userViewModel
    private var userId: String = ""

    val mPositionAdapter2: workAdapter by lazy { workAdapter(mList2) }
    val mProfessionAdapter3: ProfessionAdapter by lazy { ProfessionAdapter(mList3) }
    override fun getLayoutID(): Int {
        return R.layout.home_user_data_activity
    }

    internal var phone=""
    internal var resumeId: String?=""
    /**
     * Compared with "1" when the collect button is pressed, to decide which value collectResume
     * receives.
     */
    var toleration=""

    //拨打电话
    var callPhone=""

    var isCompanyMember=""

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key falls back to an empty string, which initData then treats as no
        // resume.
        userId = extras?.getString("id", "") ?: ""
        resumeId = extras?.getString("resumeId", "") ?: ""
    }

    override fun initMonitor() {
        viewModel.resumeUserData.observe(this, HomeUserDataActivityInitMonitorInlinedVmObserverLoadingClosure(this,this))
        // Loading is ignored. On Success, a non-null list replaces mSelectWorkList with a mutable
        // copy and refreshes selectWorkAdapter, while a null list keeps the previous one. An error
        // shows a toast only when its message is not empty.
        viewModel.selectWorkChatData.observe(this) { result ->
            when (result) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    //获取岗位信息
                    val data = result.data as List<SelectworkData>?
                    if (data != null) {
                        mSelectWorkList=data.toMutableList()
                        selectWorkAdapter.setList(mSelectWorkList)
                    }
                }
                is VmState.Error -> {
                    // 显示错误的吐司
                    if (result.error.errorMsg!="") {
                        showToast(result.error.errorMsg)
                    }
                }
            }
        }
        viewModel.collectResumeData.observe(this, HomeUserDataActivityInitMonitorInlinedVmObserverLoadingClosure2(this,this))

    }

    override fun initData() {
        // Both null and empty resumeId close the screen, so the !! below only runs on a non-null
        // value.
        if (resumeId!=null&&resumeId!=""){
            viewModel.getMyHomeResume(resumeId!!)
            getSelectWorkChat()
        }else{
            showToast("简历为空")
            finish()
        }

    }

    override fun initView() {
        setWhiteTitle("求职者详情")
        findViewById<RecyclerView>(R.id.work_rv).apply {
            adapter=mPositionAdapter2
        }

        findViewById<RecyclerView>(R.id.education_rv).apply {
            adapter=mProfessionAdapter3
        }
    }

    /**
     * Repeats the initData check and load each time the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        if (resumeId!=null&&resumeId!=""){
            viewModel.getMyHomeResume(resumeId!!)
            getSelectWorkChat()
        }else{
            showToast("简历为空")
            finish()
        }
    }

    /**
     * 获取岗位聊天
     */
    fun getSelectWorkChat(){
        // When the user is not logged in, nothing is requested, so mSelectWorkList keeps its
        // current value.
        if (app.isLogin()) { // 已登录
            viewModel.selectWorkChat()
        }
    }


    override fun initListener() {
        findViewById<TextView>(R.id.go_sc).click {
            if (app.isLogin()) { // 已登录
                // Toggles the request: toleration "1" sends "2", and any other value sends "1";
                // for example, toleration "" sends "1".
                if (toleration=="1"){
                    viewModel.collectResume(resumeId!!,"2")
                }else{
                    viewModel.collectResume(resumeId!!,"1")
                }
            } else {
                startActivity<loginActivity>()
            }
        }

        findViewById<TextView>(R.id.go_ll).click {
            if (app.isLogin()) { // 已登录
                // 实名认证
                IsZpVipNameMember.isUserRealName(this){
                    // A non-empty job list only shows that chat is not open yet, and an empty one
                    // asks the user to post a job first; the last branch requests the list again
                    // for a later tap.
                    if (mSelectWorkList!=null&&mSelectWorkList.size>0){
                        showToast("聊天功能暂未开放")
                    }else if(mSelectWorkList!=null&&mSelectWorkList.size==0){
                        showToast("请先发布岗位！")
                    }else{
                        getSelectWorkChat()
                    }
                }
            } else {
                startActivity<loginActivity>()
            }
        }
        // The phone row delegates to HomeUserDataActivityInitListenerClosure3, which is built with
        // this activity.
        findViewById<RelativeLayout>(R.id.rr_tel).click(HomeUserDataActivityInitListenerClosure3(this))
    }

    override fun initViewModel() {
        // A ViewModelProvider scoped to this activity returns the same userViewModel across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
