/*
 * Lets the user enter or edit one work-experience entry of a resume, then save or delete it
 * through userViewModel. Bundle extras set index, is_delete and isEdit. When is_delete is
 * non-zero, the resume details loaded for type 5 are read at that index to prefill the form and
 * the shared model. The model bean collects values both from the loaded entry and from the views
 * at save time, and addWork receives it with the delete flag, type and edit flag. Results of
 * selectFull, getResumeDalis and addWork come back through LiveData observers registered in
 * initView and initMonitor.
 */
package uni.UNIAF9CAB0.activity.resume

import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.view.positionButtonPopupView
import uni.UNIAF9CAB0.viewModel.userViewModel

class resumeWorkActivity :myBaseActivity() {
    private lateinit var viewModel: userViewModel
    /**
     * A single instance is filled both by the prefill in initMonitor and by the button handlers,
     * so loaded values such as job_industry last until save unless overwritten.
     */
    val model: editUserDataBean by lazy(ResumeWorkActivityModelClosure2)
    private var isEdit=false;//判断是否是编辑
    private var type = 5//事项类型
    var mPopupView: positionButtonPopupView?=null
    var startTimeLong: Long = 0
    private var is_delete=0;//是否删除
    /**
     * Position in the loaded workList to prefill; -1 when the extra is absent.
     */
    private var index =-1;
    override fun getLayoutID(): Int =R.layout.resume_work

    override fun initView() {
        setWhiteTitle("工作经验")
        viewModel.selectFull()
        viewModel.selectFullData.observe(this, ResumeWorkActivityInitViewInlinedVmObserverLoadingClosure(this, this))
        try {
            val CurrTime: String = TimeUtils.millis2String(TimeUtils.getNowMills()) //当前时间
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Only the leading yyyy-MM-dd part of the text is parsed, so the calendar holds
            // today's date with the time of day dropped.
            calendar.time = format.parse(CurrTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Depends on getBundleExtras having already set is_delete; the delete button is shown only
        // for value 1.
        if (is_delete==1){
            findViewById<XUIRelativeLayout>(R.id.delete_ok).visible()
        }
    }

    override fun initData() {
        viewModel.getResumeDalis(type)
    }

    override fun initMonitor() {
        // Loading states are ignored; only Success fills the form and only Error shows a toast.
        viewModel.getResumeDalisData.observe(this, Observer { state ->
            if (state !is VmState.Loading) {
                if (state is VmState.Success) {
                    val data = state.data
                    // Stored on the app object, falling back to 0 and an empty string when the
                    // response is null.
                    app.resume_id=data?.resume_id ?:0
                    app.user_id=data?.user_id ?:""
                    // Prefill runs only for an existing entry, meaning any non-zero is_delete from
                    // the extras.
                    if (is_delete!=0){
                        val workList = data?.workList?.get(index)
                        findViewById<EditText>(R.id.user_work_name).setText(workList?.company_name ?: "")
                        // Falls back to an empty string so the save check for a missing industry
                        // still fires.
                        model.job_industry =workList?.job_industry?:""
                        model.job_position= workList?.job_position
                        findViewById<TextView>(R.id.user_industry).text="${workList?.job_industry}-${workList?.job_position}"

                        model.startTime= workList?.job_start_time
                        findViewById<TextView>(R.id.user_start_time).text=model.startTime
                        model.endTime= workList?.job_end_time
                        findViewById<TextView>(R.id.user_edit_time).text=workList?.job_end_time

                        // 0 when the entry or its id is missing.
                        app.work_id=workList?.work_id ?:0
                        model.job_content=workList?.job_content
                        findViewById<TextView>(R.id.user_content).text=workList?.job_content

                        model.job_department=workList?.job_department
                        findViewById<EditText>(R.id.user_department).setText(workList?.job_department)
                    }
                } else if (state is VmState.Error) {
                    if (state.error.errorMsg!=""){
                        showToast(state.error.errorMsg)
                    }
                }
            }
        })
        viewModel.addWorkData.observe(this, ResumeWorkActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras give index -1, is_delete 0 and isEdit false.
        index=extras?.getInt("index")?:-1;
        is_delete=extras?.getInt("is_delete")?:0;
        isEdit=extras?.getBoolean("isEdit")?:false
    }
    /**
     * 使用Calendar获取年月日
     */
    val calendar: Calendar by lazy { Calendar.getInstance() }
    override fun initListener() {
        // The result of the screen started here is written back into user_content by the result
        // handler that takes this closure.
        findViewById<RelativeLayout>(R.id.select_user_content).click(ResumeWorkActivityInitListenerClosure(this))
        findViewById<TextView>(R.id.user_start_time).click(ResumeWorkActivityInitListenerClosure2(this))
        findViewById<TextView>(R.id.user_edit_time).click(ResumeWorkActivityInitListenerClosure3(this))
        findViewById<RelativeLayout>(R.id.select_user_industry).click {
            // Does nothing while mPopupView is null.
            mPopupView?.show()
        }
//        选择完毕经验
        findViewById<XUIRelativeLayout>(R.id.ok_tj).click {
            // Makes the save path send is_delete 0, even when the screen opened an existing entry.
            is_delete=0
            model.enterprise_name=findViewById<EditText>(R.id.user_work_name).text.toString().trim()
            model.work_content=findViewById<TextView>(R.id.user_content).text.toString().trim()
            model.job_department=findViewById<EditText>(R.id.user_department).text.toString().trim()
            // Checks run in order; the first failure shows its toast and stops the save.
            if (model.enterprise_name==""){
                showToast("公司名称不能为空")
                return@click
            }
            if (model.startTime=="" || model.endTime==""){
                showToast("请选择入职时间跟离职时间")
                return@click
            }
            if (model.job_industry=="" ){
                showToast("请选择你的行业")
                return@click
            }
            val startTime: Long = TimeUtils.string2Millis(model.startTime,
                TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            // 结束时间
            val endTime: Long = TimeUtils.string2Millis(model.endTime,
                TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            // Dates are compared as millis at day granularity, so equal start and end dates give
            // equal values and are rejected.
            if (endTime<=startTime ){
                showToast("离职时间必须大于入职时间")
                return@click
            }
            if (model.work_content=="" ){
                showToast("工作内容不能为空")
                return@click
            }
            viewModel.addWork(model,is_delete,type,isEdit)
        }

        findViewById<XUIRelativeLayout>(R.id.delete_ok).click {
            // Delete sends is_delete 1 and skips all validation, passing whatever the fields hold,
            // including user_position, which the save path does not read.
            is_delete=1
            model.enterprise_name=findViewById<EditText>(R.id.user_work_name).text.toString().trim()
            model.job_position=findViewById<TextView>(R.id.user_position).text.toString().trim()
            model.work_content=findViewById<TextView>(R.id.user_content).text.toString().trim()
            model.job_department=findViewById<EditText>(R.id.user_department).text.toString().trim()
            viewModel.addWork(model,is_delete,type,isEdit)
        }
    }

}
