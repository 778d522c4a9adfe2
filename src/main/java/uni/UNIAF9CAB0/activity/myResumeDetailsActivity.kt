/*
 * Shows the details of one resume, whose id comes from the intent extras. Education and
 * work-experience lists are bound to two RecyclerViews. All loading goes through a single
 * userViewModel, and each LiveData it exposes is observed here. Some results go to separate
 * observer classes, and the call button is handled by a closure class. viewModel is lateinit, so
 * initViewModel must run before any other hook uses it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.my_resume_details.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.resumeListAdapter3
import uni.UNIAF9CAB0.adapter.workListAdapter2
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.TworkExperienceModel
import uni.UNIAF9CAB0.model.educationalsModel
import uni.UNIAF9CAB0.utils.IsZpVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class myResumeDetailsActivity : myBaseActivity() {
    internal lateinit var viewModel: userViewModel
    private var resumeId: String? = ""
    private var id_2: String = "";
    /**
     * rightClick compares this with "1": "1" sends "2" to collectResume, and any other value sends
     * "1".
     */
    internal var toleration = ""
    internal var mlist: MutableList<educationalsModel> = mutableListOf()
    /**
     * Created lazily on first use, which happens in initView when it is attached to school_rv.
     */
    val resumeAdapter: resumeListAdapter3 by lazy {
        resumeListAdapter3(mlist, false)
    }
    internal var mList2: MutableList<TworkExperienceModel> = mutableListOf()
    val resumeAdapter2: workListAdapter2 by lazy {
        workListAdapter2(mList2, false)
    }
    var callPhone: String? = ""
    var isCompanyMember = ""
    /**
     * Starts as "1" and is replaced by the ruleList result, which may be null.
     */
    var isOpenMember: String? = "1"

    override fun getLayoutID(): Int = R.layout.my_resume_details

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves resumeId empty, and onResume then shows a toast and
        // closes the screen.
        resumeId = extras?.getString("resumeId") ?: ""
        id_2 = extras?.getString("id") ?: "";
    }

    override fun initView() {
        setWhiteTitle("简历详情")
        school_rv.adapter = resumeAdapter
        work_rv.adapter = resumeAdapter2
        setRightImg(R.mipmap.sc_w)
    }

    /**
     * Logged-in users toggle collection through collectResume, while guests are sent to the login
     * screen.
     */
    override fun rightClick() {
        if (app.isLogin()) {
            if (toleration == "1") {
                viewModel.collectResume(resumeId!!, "2");
            } else {
                viewModel.collectResume(resumeId!!, "1");
            }


        } else {
            startActivity(
                Intent(this, loginActivity::class.java).putExtras()
            )
        }
    }

    override fun initData() {
        // Both results arrive through the observers set up in initMonitor.
        viewModel.getResumeDetails(resumeId!!)
        viewModel.ruleList("2")
    }

    override fun initMonitor() {
        viewModel.ruleListData.observe(this, Observer {
            when (it) {
                is VmState.Success -> {
                    val data = it.data
                    if (data != null) {
                        // isOpenMember is updated only by a success that carries data, so errors
                        // keep the previous value.
                        isOpenMember = data.tuseCurtails.isOpenMember
                    }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
                else -> {}
            }
        })
        // Collection and detail results are handled by separate observer classes, each given this
        // activity.
        viewModel.collectResumeData.observe(this, MyResumeDetailsActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.getResumeDetailsData.observe(
            this,
            MyResumeDetailsActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this)
        )
    }

    override fun initListener() {
        go_lt.click {

            if (app.isLogin()) {
                IsZpVipNameMember.isUserRealName(this) {
                    // A non-empty mSelectWorkList shows a "not open yet" toast, and an empty one
                    // asks the user to post a job first. A null list means no result has arrived
                    // yet, so it is requested again.
                    if (mSelectWorkList != null && mSelectWorkList!!.size > 0) {
                        showToast("聊天功能暂未开放")
                    } else if (mSelectWorkList != null && mSelectWorkList!!.size == 0) {
                        showToast("请先发布岗位！")
                    } else {
                        getSelectWorkChat()
                    }

                }
            } else {
                startActivity(
                    Intent(this, loginActivity::class.java).putExtras()
                )
            }
        }
        viewModel.selectWorkChatData.observe(this, Observer {
            when (it) {
                is VmState.Success -> {
                    val data = it.data
                    if (data != null) {
                        // The list is copied and handed to selectWorkAdapter, and the chat button
                        // checks this copy.
                        mSelectWorkList = data.toMutableList()
                        selectWorkAdapter.setList(mSelectWorkList)
                    }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
                else -> {}
            }
        })
        go_call.click(MyResumeDetailsActivityInitListenerClosure3(this))
        // Handles the aliAxg request made after call permission is granted. The loading dialog is
        // closed on both success and error.
        viewModel.aliAxgData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    val data = it.data
                    if (data is LinkedTreeMap<*, *>) {
                        // A missing phoneNox key gives the string "null", because toString is
                        // called on a nullable value.
                        PhoneUtils.call((data as Map<*, *>)["phoneNox"].toString())
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the resume and the job list are fetched again each time
        // the screen comes back.
        if (resumeId != null && resumeId != "") {
            viewModel.getMyHomeResume(resumeId!!)
            getSelectWorkChat()
        } else {
            showToast("简历为空")
            finish();
        }

    }

    fun getSelectWorkChat() {
        // Guests make no request, so mSelectWorkList stays unchanged.
        if (app.isLogin()) {
            viewModel.selectWorkChat();
        }
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity, so the closures that read
        // closure.activity.viewModel use this same instance.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
