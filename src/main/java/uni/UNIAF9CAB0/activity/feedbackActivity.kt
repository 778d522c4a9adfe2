/*
 * Collects user feedback (name, phone, feedback type and free text) and submits it through
 * userViewModel. The layout starts with the phone-specific rows hidden, and the colour scheme
 * depends on app.userType. Type choices come from bottom-sheet lists opened by showButtonDialogs.
 * The submit click validates the fields in a fixed order, fills the shared FeedBackModel and calls
 * getFeedBack. initData's observer then drives the loading dialog, the toast and the finish()
 * call.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import com.zensatra.base.ui.clearableEditText
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.FeedBackModel
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.view.MyBottomSheetDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class feedbackActivity : myBaseActivity() {

    override fun getLayoutID(): Int = R.layout.feedback_activity

    internal lateinit var viewModel: userViewModel

    /**
     * One instance is built on first use and reused by every submit, so fields set in one attempt
     * stay set in the next.
     */
    private val model: FeedBackModel by lazy(FeedbackActivityModelClosure2)

    internal val feedTypeAdapter: listDialogAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("意见反馈", 1,false),
                dialogItemModel("手机问题", 2),
            )
        )
    }

    internal val phoneTypeAdapter: listDialogAdapter by lazy(FeedbackActivityPhoneTypeAdapterClosure2)
    internal val problemTypeAdapter: listDialogAdapter by lazy(FeedbackActivityProblemTypeAdapterClosure2)

    /**
     * -1 means nothing chosen yet; the submit click blocks until feedTypeIndex is set, and also
     * phoneTypeIndex and problemTypeIndex when it is 2.
     */
    internal var feedTypeIndex: Int = -1
    internal var phoneTypeIndex: Int = -1
    internal var problemTypeIndex: Int = -1

    override fun initView() {
        setWhiteTitle("意见反馈")

        // Only the label is preset; feedTypeIndex stays -1, so a type must still be picked before
        // submitting.
        findViewById<TextView>(R.id.tv_feed_type).text = "意见反馈"

        findViewById<LinearLayout>(R.id.ll_phone_type).gone()
        findViewById<View>(R.id.line_phone_type).gone()
        findViewById<LinearLayout>(R.id.ll_problem).gone()
        findViewById<View>(R.id.view_problem).gone()
        findViewById<LinearLayout>(R.id.ll_order_num).gone()
        findViewById<View>(R.id.line_order_num).gone()
        findViewById<LinearLayout>(R.id.ll_other_phone_type).gone()
        findViewById<View>(R.id.line_other_phone_type).gone()

        changeStatus()
    }

    private fun changeStatus(){
        // userType "1" gets qzColor on both the line and the submit button; any other value,
        // including null, gets zpColor.
        if (app.userType=="1"){
            //修改线条颜色
            findViewById<View>(R.id.view_line).setBackgroundColor(color(this,R.color.qzColor))
            findViewById<TextView>(R.id.feed_commit).setBackgroundColor(color(this,R.color.qzColor))
        }else{
            //修改线条颜色
            findViewById<View>(R.id.view_line).setBackgroundColor(color(this,R.color.zpColor))
            findViewById<TextView>(R.id.feed_commit).setBackgroundColor(color(this,R.color.zpColor))
        }
    }

    override fun initData() {
        // Loading shows the dialog and Success closes the screen. Error keeps the screen open and
        // toasts only a non-empty message.
        viewModel.getFeedBackData.observe(this, Observer {
            state->
            when(state){
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    state.data
                    showToast("提交成功")
                    finish()
                    dismissLoadingDialog()
                }
                is VmState.Error ->{
                    // An empty errorMsg dismisses the dialog with no toast.
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initMonitor() {

    }

    override fun initListener() {
        findViewById<TextView>(R.id.feed_type).click(FeedbackActivityInitListenerClosure(this))
        findViewById<TextView>(R.id.phone_type).click(FeedbackActivityInitListenerClosure2(this))
        findViewById<TextView>(R.id.problem_type).click(FeedbackActivityInitListenerClosure3(this))

        findViewById<TextView>(R.id.feed_commit).click {
            val userName = findViewById<clearableEditText>(R.id.user_name).text.toString()
            val phoneNum = findViewById<clearableEditText>(R.id.phone_num).text.toString()

            // Emptiness is checked on the untrimmed text, while the stored name is trimmed.
            if (userName==""){
                showToast("姓名不能为空")
                return@click
            }
            if (phoneNum==""){
                showToast("手机号码不能为空")
                return@click
            }
            // Both rules must hold: for example a 10-digit number fails on length before the regex
            // is tried.
            if (phoneNum.length!=11||!RegexUtils.isMobileSimple(findViewById<clearableEditText>(R.id.phone_num).text)){
                showToast("请输入正确格式的手机号码")
                return@click
            }

            if (feedTypeIndex==-1){
                showToast("请选择反馈类型")
                return@click
            }

            // Phone type and problem type are required only for feedback type 2.
            if (feedTypeIndex==2){
                //手机类型
                if (phoneTypeIndex==-1){
                    showToast("请选择手机类型")
                    return@click
                }
                //问题类型
                if (problemTypeIndex==-1){
                    showToast("请选择问题类型")
                    return@click
                }
                model.phone_type = phoneTypeIndex
                model.issue_manifestation = problemTypeIndex
                // The free-text phone type is read only when phoneTypeIndex is 6; otherwise
                // phone_type_describe keeps whatever it held before.
                if (phoneTypeIndex==6){
                    model.phone_type_describe = findViewById<clearableEditText>(R.id.other_phone_type).text.toString().trim()
                }
            }

            model.feedback_type = feedTypeIndex
            // The details and the issue description both come from the same et_feedback text.
            model.feedback_details = findViewById<MultiLineEditText>(R.id.et_feedback).getEditText().text.toString().trim()
            model.issue_manifestation_describe = findViewById<MultiLineEditText>(R.id.et_feedback).getEditText().text.toString().trim()

            model.name = findViewById<clearableEditText>(R.id.user_name).text.toString().trim()
            model.userPhone = findViewById<clearableEditText>(R.id.phone_num).text.toString().trim()

            viewModel.getFeedBack(model)
        }
    }


    /**
     * Closes any bottom sheet already open, then builds a new one around the given adapter. The
     * adapter's items must be dialogItemModel, or the cast in the click listener throws.
     */
    fun showButtonDialogs(adapter: BaseQuickAdapter<*, *>, onSuccess: (dialogItemModel) -> Unit) {
        if (bottoming != null) {
            bottoming?.dismissDialog()
        }
        bottoming = MyBottomSheetDialog(this, R.style.bottom_dialog_style, onSuccess)
        bottoming?.recyclerView?.layoutManager = LinearLayoutManager(this)
        bottoming?.recyclerView?.adapter = adapter
        bottoming?.recyclerView?.addItemDecoration(MyDividerItemDecoration(this))
        bottoming?.show()
        // The listener is set on the adapter on each call, so the latest onSuccess handles picks.
        // The sheet is dismissed right after the callback runs.
        adapter.setOnItemClickListener { _, _, position ->
            onSuccess(adapter.data[position] as dialogItemModel)
            bottoming?.dismiss()
        }
    }
    
    override fun initViewModel() {
        // viewModel is lateinit, so reading it in initData or the submit click before this
        // assignment throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
