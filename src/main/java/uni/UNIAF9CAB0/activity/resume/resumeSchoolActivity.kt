/*
 * Screen for adding, editing or deleting one education entry of a resume. viewModel is lateinit,
 * so initViewModel must run before initMonitor, initData or any click handler uses it. initData
 * requests the resume details. The observer then stores the resume and user ids on app and, when
 * is_delete is non-zero, fills the fields from educationalList at index. The pickers and text
 * fields write into the shared model, and startTimeLong is read by the end-time check. Submit and
 * delete both send model through addDegree, with is_delete set to 0 or 1.
 */
package uni.UNIAF9CAB0.activity.resume

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import java.util.Calendar
import kotlinx.android.synthetic.main.resume_school.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.viewModel.userViewModel

class resumeSchoolActivity : myBaseActivity() {
    internal var isEdit = false
    /**
     * Position in educationalList, used only when is_delete is non-zero.
     */
    internal var index = -1
    private var is_delete = 0
    /**
     * Exact milliseconds of the last picked start time. It stays 0 until the start picker is used.
     */
    var startTimeLong: Long = 0
    internal lateinit var viewModel: userViewModel
    val model: editUserDataBean by lazy(ResumeSchoolActivityModelClosure2)
    /**
     * The same value is passed to both getResumeDalis and addDegree.
     */
    internal var type = 5
    val calendar: Calendar by lazy { Calendar.getInstance() }             //日历对象

    override fun getLayoutID(): Int {
        return R.layout.resume_school
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so -1 applies only when extras itself is
        // null.
        index = extras?.getInt("index") ?: -1
        is_delete = extras?.getInt("is_delete") ?: 0
        isEdit = extras?.getBoolean("isEdit") ?: false
    }

    override fun initMonitor() {
        viewModel.getResumeDalisData.observe(this, Observer { state ->
            if (state is VmState.Success) {
                val result = state.data
                app.resume_id = result?.resume_id ?: 0
                app.user_id = result?.user_id ?: ""
                if (is_delete != 0) {
                    // Any non-zero is_delete preloads the entry. educational_id is copied into
                    // model, so a later addDegree call carries it.
                    val data = result?.educationalList?.get(index)
                    user_record.text = app.getEducation(data?.education.toString())
                    model.degree = data?.education
                    user_school.setText(data?.school_name ?: "")
                    user_price_hint.setText(data?.major)
                    model.startTime = data?.start_time
                    user_start_time.text = model.startTime
                    model.endTime = data?.end_time
                    model.educational_id = data?.educational_id ?: ""
                    user_edit_time.text = model.endTime
                }
            } else if (state is VmState.Error) {
                // Empty error messages produce no toast.
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
        })
        viewModel.addDegreeData.observe(this, ResumeSchoolActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
    }

    override fun initView() {
        setWhiteTitle("")
        // Only the value 1 shows the delete button, while other non-zero values still preload the
        // fields.
        if (is_delete == 1) {
            delete_ok.visible()
        }
    }

    override fun initData() {
        viewModel.getResumeDalis(type)
    }

    override fun initListener() {
        select_user_record.click {
            // The chosen item's title is shown, and its index becomes model.degree, which submit
            // checks against 0.
            showButtonDialog(model.educationAdapter2) {
                user_record.text = it?.title
                model.degree = it?.index
            }
        }
        user_start_time.click {
            // calendar is created lazily on first access, so the latest selectable start is fixed
            // at that moment.
            CardDatePickerDialog.builder(this@resumeSchoolActivity).setTitle("选择时间")
                .showBackNow(false).setMaxTime(calendar.timeInMillis)
                .setDisplayType(displayList).setBackGroundModel(1)
                .setThemeColor(color(this@resumeSchoolActivity, R.color.bank_bg01))
                .setOnChoose { millisecond ->
                    startTimeLong = millisecond
                    model.startTime = StringUtils.conversionTime(millisecond, "yyyy-MM-dd")
                    user_start_time.text = model.startTime
                }
                .build().show()
        }
        user_edit_time.click(ResumeSchoolActivityInitListenerClosure3(this))
        ok_tj.click {
            // Reset to 0 so that submit always saves, even when the screen opened with delete
            // enabled.
            is_delete = 0
            model.school = user_school.text.toString().trim()
            model.profession = user_price_hint.text.toString().trim()
            // Checks run in order, and the first failure shows a toast and returns before
            // addDegree.
            when {
                model.school == "" -> {
                    showToast("学校不能为空")
                    return@click
                }

                model.degree == 0 -> {
                    showToast("请选择学历")
                    return@click
                }

                model.profession == "" -> {
                    showToast("请输入专业")
                    return@click
                }

                model.startTime == "" || model.endTime == "" -> {
                    showToast("请选择入学时间跟毕业时间")
                    return@click
                }

                // Example: start 2018-09-01 and end 2018-09-01 parse to equal millis and are
                // rejected. This also covers dates loaded from the response, where startTimeLong
                // stays 0.
                TimeUtils.string2Millis(model.startTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd")) >=
                        TimeUtils.string2Millis(model.endTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd")) -> {
                    showToast("毕业时间必须大于入学时间")
                    return@click
                }
            }
            viewModel.addDegree(model, type, is_delete, isEdit)
        }
        delete_ok.click {
            // Delete sends the current field text with no validation.
            is_delete = 1
            model.school = user_school.text.toString().trim()
            model.profession = user_price_hint.text.toString().trim()
            viewModel.addDegree(model, type, is_delete, isEdit)
        }
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity and survives configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
