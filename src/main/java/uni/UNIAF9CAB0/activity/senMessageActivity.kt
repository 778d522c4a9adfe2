/*
 * Shows a chat between the user and one counterpart, identified by jobSeekersId and recruitId, and
 * refreshes it by polling every 2000 ms while the screen is in the foreground. onResume starts an
 * IO interval job whose ticks call getMessageList, which asks userViewModel for one of two detail
 * requests depending on app.userType. The observers in initMonitor then fill the adapter and the
 * header views. The send button posts trimmed text through the matching add-message call, and
 * onPause cancels the poll. viewModel is lateinit, so initViewModel has to run before initMonitor,
 * initListener or the first tick.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.gone
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import kotlinx.coroutines.Job

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.adapter.senMessageAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ChatCustomDetailModel
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.utils.IsSetSkill
import uni.UNIAF9CAB0.viewModel.userViewModel

class senMessageActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    /**
     * Holds the running poll. Null means no poll is active, and onResume checks this so that at
     * most one interval job exists at a time.
     */
    private var mjob: Job? = null

    /**
     * This list is handed to the adapter once; later responses replace its contents through
     * listAdapter.setList.
     */
    private val mList: MutableList<ChatCustomDetailModel.Chat> = mutableListOf()

    private val listAdapter: senMessageAdapter by lazy {
        senMessageAdapter(mList)
    }
    /**
     * jobSeekersId and recruitId are sent with every detail request and every message sent from
     * this screen.
     */
    var jobSeekersId = ""
    var recruitId = ""
    private var resumeId = ""
    private var isHasResume = false
    /**
     * Stays true until the first successful detail response, so the list jumps to the newest
     * message only once; later polls leave the user's scroll position alone.
     */
    var isToEnd = true

    override fun getBundleExtras(extras: Bundle?) {
        // If extras or the key is missing, the string template produces the text "null" rather
        // than an empty string.
        jobSeekersId = "${extras?.getString("jobSeekersId")}"
        recruitId = "${extras?.getString("recruitId")}"

    }

    override fun getLayoutID(): Int {
        return R.layout.sen_message_activity
    }


    override fun initView() {

        // Runs first so the description block and the send button colour match app.userType before
        // the list is set up.
        changeStatus()

        val chatRv = findViewById<RecyclerView>(R.id.chat_rv)
        chatRv.adapter = listAdapter
        // The base header is hidden, and ImmersionBar treats layout_header as the title bar;
        // keyboardEnable keeps the input row above the soft keyboard.
        setHeadGone(View.GONE)
        ImmersionBar.with(this)
            .titleBar(findViewById<RelativeLayout>(R.id.layout_header))
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)
            ?.navigationBarDarkIcon(true)
            ?.init()

        findViewById<TitleBar>(R.id.my_title_bar).setRightTitle("举报")
        findViewById<TitleBar>(R.id.my_title_bar).setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {
                // The right title opens the report screen with type "2" and the counterpart's
                // jobSeekersId as the target user.
                startActivity<ReportActivity>("type" to "2","toUserId" to jobSeekersId)
            }

        })
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        try {
            //定时执行一些任务
            if (mjob==null){
                // tick fires every 2000 ms on an IO coroutine until the job is cancelled; cancel
                // and finish need no cleanup here.
                mjob = Run.onIOInterval(object : Interval {
                    override fun tick(index: Int) {
                        getMessageList()
                    }
                    override fun cancel() {
                    }
                    override fun finish() {
                    }

                }, 2000)
            }
         }catch (e:Exception){
             e.printStackTrace()
         }

    }

    override fun onPause() {
        // The job is cleared after cancelling so that the next onResume starts a fresh poll
        // instead of skipping it.
        if (mjob != null) {
            mjob?.cancel()
            mjob = null
        }
        super.onPause()
    }

    private fun changeStatus(){
        // When userType is "1", the ll_qz_desc block is shown and qzColor is used. Any other value
        // hides the block and uses zpColor.
        if (app.userType == "1"){
            findViewById<LinearLayout>(R.id.ll_qz_desc).visible()
              findViewById<XUIRelativeLayout>(R.id.send).setBackgroundColor(this.color(R.color.qzColor))
        }else{
            findViewById<LinearLayout>(R.id.ll_qz_desc).gone()
           findViewById<XUIRelativeLayout>(R.id.send).setBackgroundColor(this.color(R.color.zpColor))
        }
    }

    fun getMessageList() {
        // Ticks arrive on an IO thread, so the request is started from the UI thread. The branch
        // picks the same endpoint family that initMonitor observes for each userType.
        runOnUIThread {
           if (app.userType == "1"){
               viewModel.getChatQzDetail(jobSeekersId,recruitId)
           }else
               viewModel.getChatDetail(jobSeekersId,recruitId)
        }
    }

    override fun initMonitor() {
        // These observers handle the results of sending a message, one for each userType branch
        // used in initListener.
        viewModel.addChatMessageData.observe(this, SenMessageActivityInitMonitorInlinedVmObserverLoadingClosure(this,this))
        viewModel.addChatQzMessageData.observe(this, SenMessageActivityInitMonitorInlinedVmObserverLoadingClosure2(this,this))

        // Handles the detail response for users whose userType is not "1". It fills the
        // counterpart's name, role, profile line and the message list.
        viewModel.getChatDetailData.observe(this,  {
            when(it){
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                   it.data?.let {
                       isHasResume = it.isnull=="1"
                       // The role is shown in parentheses only when work is neither null nor
                       // empty; otherwise the view is hidden.
                       if (it.work!="" && it.work!=null){
                           findViewById<TextView>(R.id.tv_zp_gw).text = "(${it.work})"
                           findViewById<TextView>(R.id.tv_zp_gw).visible()
                       }else  findViewById<TextView>(R.id.tv_zp_gw).gone()

                       findViewById<TextView>(R.id.tv_chat_user_desc).visible()
                       resumeId = it.resumeId ?: ""

                       listAdapter.myUserId = it.userId
                       listAdapter.setList(it.chatList)
                       findViewById<TextView>(R.id.tv_user_name).text = it.jobSeekersName
                       // user_sex "1" becomes 男, "2" becomes 女, and any other value, including
                       // null, becomes 保密.
                       val sex: String
                       if (it.user_sex == "1"){
                           sex = "男"
                       }else  if (it.user_sex == "2"){
                           sex = "女"
                       }else sex = "保密"

                       val myWork = app.getGwTitle(it.workClass)
                       var myWorkYear = it.work_year
                       if (myWorkYear==null){
                           myWorkYear =""
                       }
                       var workType = it.work_type
                       if (workType==null){
                           workType =""
                       }
                       // For example, work_year "0" becomes "·1年以下", "3" becomes "·3年", and null
                       // or empty adds nothing.
                       if (myWorkYear!=""){
                           if (myWorkYear == "0"){
                               myWorkYear ="·1年以下"
                           }else{
                               myWorkYear="·${myWorkYear}年"
                           }
                       }
                       if (workType!=""){
                           workType ="·${workType}"
                       }
                       // The job title from getGwTitle always gets a "·" prefix. For example, 男,
                       // "·3年", "·全职" and title X give "男·3年·全职·X".
                       var desc = "${sex}${myWorkYear}${workType}${"·"+myWork}"
                       findViewById<TextView>(R.id.tv_chat_user_desc).text = "${desc}"

                       // On the first successful response, the list scrolls to its last item.
                       if (isToEnd)  findViewById<RecyclerView>(R.id.chat_rv).scrollToPosition(it.chatList.size-1)
                       isToEnd = false
                   }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
            }
        })
        // Handles the detail response when userType is "1". It fills company name, job title,
        // category, work type and pay, and keeps the profile line hidden.
        viewModel.getChatQzDetailData.observe(this,  {
            when(it){
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    it.data?.let {
                        listAdapter.myUserId = it.userId
                        listAdapter.setList(it.chatList)
                        findViewById<TextView>(R.id.tv_user_name).text = it.jobSeekersName
                        findViewById<TextView>(R.id.tv_company_name).text = it.qyname
                        findViewById<TextView>(R.id.tv_zp_title).text = it.zptitle
                        val myWork = app.getGwTitle(it.workClass)
                        findViewById<TextView>(R.id.tv_zp_type).text = "${myWork}"
                        findViewById<TextView>(R.id.tv_chat_user_desc).text = it.work
                        // The text is set, but the view is hidden in this branch.
                        findViewById<TextView>(R.id.tv_chat_user_desc).gone()
                        findViewById<TextView>(R.id.tv_zp_work_type).text = it.work_type
                        findViewById<TextView>(R.id.tv_price).text = it.pay
                        if (isToEnd)  findViewById<RecyclerView>(R.id.chat_rv).scrollToPosition(it.chatList.size-1)
                        isToEnd = false
                    }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }
            }
        })
    }

    override fun initListener() {
        findViewById<XUIRelativeLayout>(R.id.send).click {

            // The input is trimmed, so whitespace-only text counts as empty and only triggers the
            // toast.
            var eit =  findViewById<EditText>(R.id.eit).text.toString()
                eit = eit.trim()

            if (eit!="") {
                if (app.userType == "1") {
                    // Both send calls take recruitId, the text and jobSeekersId in that order; the
                    // chosen one matches the observer registered in initMonitor.
                    viewModel.addChatQzMessage(recruitId, eit, jobSeekersId)
                }else viewModel.addChatMessage(recruitId, eit, jobSeekersId)
            }else showToast("请输入发送内容")
        }

        listAdapter.apply {
            // The avatar id comes from the com.zbhlw.zyxsg resource class and must match the id
            // used in the adapter's item layout for clicks to arrive here.
            addChildClickViewIds(com.zbhlw.zyxsg.R.id.left_icon)
            setOnItemChildClickListener { _, view, _ ->
                //根据ItemView的id来区分须有的操作
                when (view.id) {
                    com.zbhlw.zyxsg.R.id.left_icon -> {
                        // When userType is "1", a real-name check with "4" runs first and, if it
                        // calls back, opens the job detail with type "3". Other users go to the
                        // skill screen for jobSeekersId.
                        if (app.userType == "1"){
                            IsCardQzVipNameMember.isUserRealName(this@senMessageActivity,"4",recruitId){
                                startActivity<QzGwCustomDetailActivity>("type" to "3","recruitId" to recruitId)
                            }
                        }else IsSetSkill.goSkillActivity(this@senMessageActivity,jobSeekersId)
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity, so its LiveData outlives configuration changes
        // while the observers are tied to the activity lifecycle.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
