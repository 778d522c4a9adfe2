/*
 * Lets a user view and edit the expected-work part of a resume, which has a part-time section and
 * a full-time section, each switched on by its own checkbox. The resume details arrive through a
 * dataViewModel LiveData and fill editModel2 (part-time) and editModel (full-time). The same
 * response sets the checkboxes, the visible views and the pay-unit toggle to match. The unit
 * toggle, the checkboxes and the salary picker then write into those two model objects. The submit
 * button checks the part-time fields and passes both models and both checkbox flags to
 * putUserData. When the details load, both fields are replaced with the response's objects, so
 * anything written into the earlier objects is dropped.
 */
package uni.UNIAF9CAB0.activity.resume

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.expectPartTimeExpectFullModel
import uni.UNIAF9CAB0.model.expectPartTimeJodataModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.onLabelButtonPopupView
import uni.UNIAF9CAB0.view.positionButtonPopupView2
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * 简历-期望工作
 */
class resumeExpectActivity : myBaseActivity() {

    /**
     * Reads the caller's "type", which initData passes to getResumeDalis. With no extras the value
     * is 0, and Bundle.getInt also gives 0 when the key is missing.
     */
    override fun getBundleExtras(extras: Bundle?) {
        type = extras?.getInt("type") ?: 0
    }

    override fun initView() {
        // Starts with empty models so the listeners and the submit button have objects to write
        // into before the details arrive. The unit defaults to hour (小时), which matches the
        // toggle's default of tv_work_part.
        editModel = expectPartTimeExpectFullModel()
        editModel2 = expectPartTimeJodataModel()
        editModel2?.salary_company = "小时"
        popupView = null
        setWhiteTitle("")
        // Requests the full-time data and gives the result to a separate observer object bound to
        // this activity.
        viewModel.selectFull()
        viewModel.selectFullData.observe(this, ResumeExpectActivityInitViewInlinedVmObserverLoadingClosure(this, this))
    }

    override fun initData() {
        // Loads the first-level job category list, whose first entry is passed to getRight, and
        // the resume details chosen by type.
        viewModel.selectonework()
        viewModel.getResumeDalis(type)
    }

    /**
     * The block runs inside viewModel.run, so this is the view model and the activity has to be
     * named explicitly as each observer's lifecycle owner.
     */
    override fun initMonitor() = viewModel.run {

        oneWorkData.observe(this@resumeExpectActivity, object : Observer<Any> {
            override fun onChanged(response: Any?) {
                when (response) {
                    is VmState.Loading -> {

                    }
                    is VmState.Success<*> -> {
                        // The payload is turned into a string and parsed as a JSON list of
                        // typeModel. An empty list means no second-level request is made.
                        val letterList = response.data.toString().jsonToList(typeModel::class.java)
                        if (letterList.size > 0) {
                            getRight(letterList[0].positionId, letterList)
                        }
                    }
                    is VmState.Error -> {
                        if (response.error.errorMsg!=""){
                            showToast(response.error.errorMsg)
                        }
                    }
                }
            }
        })
        // Submit results from putUserData are handled by a separate observer object.
        putUserData.observe(this@resumeExpectActivity, ResumeExpectActivityInitMonitorInlinedVmObserverLoadingClosure(this@resumeExpectActivity, this@resumeExpectActivity))
        getResumeDalisData.observe(this@resumeExpectActivity, object : Observer<Any?> {
            override fun onChanged(response: Any?) {
                when (response) {
                    is VmState.Loading -> {
                    }
                    is VmState.Success<*> -> {
                        var position_text = ""
                        // A null payload skips all checkbox and view setup. It still sets
                        // app.resume_id to 0 and app.user_id to empty, and it sets both model
                        // fields to null.
                        val user = response.data as ResumeDalisModel?
                        if (user != null) {
                            // isResumeOpen sets the two flags (orderType, orderType2) as follows:
                            // 1 gives (true, false), 2 gives (false, true), 3 gives (true, true)
                            // and 4 gives (false, false). Any other value leaves the checkboxes
                            // and flags unchanged. orderType follows radioButton_male and
                            // orderType2 follows radioButton_female.
                            if (user.isResumeOpen == 1) {
                                visible(findViewById<LinearLayout>(R.id.line1))
                                //兼职
                                findViewById<CheckBox>(R.id.radioButton_male).isChecked = true
                                visible(findViewById<RelativeLayout>(R.id.select_user_city))
                                visible(findViewById<RelativeLayout>(R.id.user_site3_view))
                                visible(findViewById<View>(R.id.line2_line))
                                orderType = true
                                orderType2 = false

                                // Restores the pay-unit toggle from the saved part-time unit. Day
                                // (天) highlights tv_work_full, and any other value falls back to
                                // hour (小时) and highlights tv_work_part. The styling is the same
                                // white-text and shape3 look the click handlers in initListener
                                // use.
                                if (user.expectPartTimeJob.salary_company=="天"){
                                    editModel2?.salary_company = "天"
                                    findViewById<TextView>(R.id.select_year_view).text="天"

                                    findViewById<TextView>(R.id.tv_work_full).setTextColor(this@resumeExpectActivity.color(R.color.white))
                                    findViewById<TextView>(R.id.tv_work_part).setTextColor(this@resumeExpectActivity.color(R.color.bank))

                                    findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape4)
                                    findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape3)
                                }else{
                                    editModel2?.salary_company = "小时"
                                    findViewById<TextView>(R.id.select_year_view).text="小时"

                                    findViewById<TextView>(R.id.tv_work_part).setTextColor(this@resumeExpectActivity.color(R.color.white))
                                    findViewById<TextView>(R.id.tv_work_full).setTextColor(this@resumeExpectActivity.color(R.color.bank))

                                    findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape3)
                                    findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape4)
                                }

                            }
                            if (user.isResumeOpen == 2) {
                                findViewById<CheckBox>(R.id.radioButton_female).isChecked =
                                    true
                                orderType = false
                                orderType2 = true
                            }
                            // Case 3 repeats case 1's part-time setup and also checks the
                            // full-time box.
                            if (user.isResumeOpen == 3) {
                                findViewById<CheckBox>(R.id.radioButton_male).isChecked = true
                                findViewById<CheckBox>(R.id.radioButton_female).isChecked =
                                    true
                                visible(findViewById<LinearLayout>(R.id.line1))
                                visible(findViewById<RelativeLayout>(R.id.select_user_city))
                                visible(findViewById<RelativeLayout>(R.id.user_site3_view))
                                visible(findViewById<View>(R.id.line2_line))
                                orderType = true
                                orderType2 = true

                                if (user.expectPartTimeJob.salary_company=="天"){
                                    editModel2?.salary_company = "天"
                                    findViewById<TextView>(R.id.select_year_view).text="天"

                                    findViewById<TextView>(R.id.tv_work_full).setTextColor(this@resumeExpectActivity.color(R.color.white))
                                    findViewById<TextView>(R.id.tv_work_part).setTextColor(this@resumeExpectActivity.color(R.color.bank))

                                    findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape4)
                                    findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape3)
                                }else{
                                    editModel2?.salary_company = "小时"
                                    findViewById<TextView>(R.id.select_year_view).text="小时"

                                    findViewById<TextView>(R.id.tv_work_part).setTextColor(this@resumeExpectActivity.color(R.color.white))
                                    findViewById<TextView>(R.id.tv_work_full).setTextColor(this@resumeExpectActivity.color(R.color.bank))

                                    findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape3)
                                    findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape4)
                                }
                            }
                            // Case 4 clears both boxes and hides every part-time view, including
                            // user_site3_view_line.
                            if (user.isResumeOpen == 4) {
                                orderType = false
                                orderType2 = false
                                findViewById<CheckBox>(R.id.radioButton_male).isChecked =
                                    false
                                findViewById<CheckBox>(R.id.radioButton_female).isChecked =
                                    false
                                gone(findViewById<LinearLayout>(R.id.line1))
                                gone(findViewById<View>(R.id.user_site3_view_line))
                                gone(findViewById<RelativeLayout>(R.id.select_user_city))
                                gone(findViewById<RelativeLayout>(R.id.user_site3_view))
                                gone(findViewById<View>(R.id.line2_line))
                            }
                        }
                        // Stores the resume id and user id on the app object, falling back to 0
                        // and empty when no details came back.
                        app.resume_id = user?.resume_id ?: 0
                        app.user_id = user?.user_id ?: ""
                        //兼职用
                        editModel2 = user?.expectPartTimeJob
                        //正式用
                        editModel = user?.expectFullTime
                        // Multiple specialties come as comma-joined strings paired by index with
                        // the posts. For example, "A,B" with "x,y" gives "A-x", a line break, then
                        // "B-y". Entries that are empty or the text "null" are skipped.
                        if (editModel2?.expect_specialty_String?.contains(",") == true) {
                            val take = editModel2?.expect_specialty_String?.split(",")
                            val take2 = editModel2?.expect_post_String?.split(",")
                            take?.forEachIndexed { index, s ->
                                if (s != "null" && s != "") {
                                    position_text = if (index == take.size - 1) {
                                        position_text + s + "-" + take2?.get(index)
                                    } else {
                                        position_text + s + "-" + take2?.get(index) + "\n"
                                    }
                                }
                            }
                            findViewById<TextView>(R.id.user_position).text = position_text
                        } else {
                            // A single entry is shown only when both raw ids are non-null.
                            // Otherwise the field is cleared, and the submit check for an empty
                            // position then stops with a toast.
                            if (editModel2?.expect_specialty != null && editModel2?.expect_post != null) {
                                findViewById<TextView>(R.id.user_position).text =
                                    editModel2?.expect_specialty_String + "-" + editModel2?.expect_post_String
                            } else {
                                findViewById<TextView>(R.id.user_position).text = ""
                            }
                        }
                        // With no province, the hint asks for a city. Otherwise province and city
                        // are joined by a space, and a missing city becomes an empty string.
                        if (editModel2?.province == null) {
                            findViewById<TextView>(R.id.user_city).hint = "请选择城市"
                        } else {
                            findViewById<TextView>(R.id.user_city).text =
                                (editModel2?.province ?: "") + " " + (editModel2?.city ?: "")
                        }
                        // Shows the saved part-time pay after passing it through
                        // priceUtils.subZeroAndDot2.
                        findViewById<EditText>(R.id.user_price_hint).setText(priceUtils.subZeroAndDot2(editModel2?.expect_pay))

                        if (editModel?.expect_specialty_String?.contains(",") == true) {
                            val take = editModel?.expect_specialty_String?.split(",")
                            val take2 = editModel?.expect_post_String?.split(",")
                            take!!.forEachIndexed { index, s ->
                                if (s != "null" && s != "") {
                                    position_text = if (index == take.size - 1) {
                                        position_text + s + "-" + take2?.get(index)
                                    } else {
                                        position_text + s + "-" + take2?.get(index) + "\n"
                                    }
                                }
                            }
                        } else {
                            if (editModel?.expect_specialty_String != null && editModel?.expect_post_String != null) {
                            } else {
                            }
                        }

                        // The salary fields take the loaded full-time range only when both ends
                        // are present. Otherwise they keep their earlier values.
                        if (editModel?.min_salary != null&&editModel?.max_salary!=null) {
                            min_salary = editModel?.min_salary ?: "0"
                            max_salary = editModel?.max_salary ?: "0"

                        }
                    }
                    is VmState.Error -> {
                        if (response.error.errorMsg!=""){
                            showToast(response.error.errorMsg)
                        }
                    }
                }
            }
        })
    }

    override fun initListener() {
        // The two pay-unit buttons work as a toggle. The chosen one gets white text and the shape3
        // background, the other gets the bank colour and shape4, and the part-time model's unit
        // becomes hour or day.
        findViewById<TextView>(R.id.tv_work_part).click {
            editModel2?.salary_company = "小时"
            findViewById<TextView>(R.id.select_year_view).text="小时"

            findViewById<TextView>(R.id.tv_work_part).setTextColor(this@resumeExpectActivity.color(R.color.white))
            findViewById<TextView>(R.id.tv_work_full).setTextColor(this@resumeExpectActivity.color(R.color.bank))

            findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape3)
            findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape4)

        }
        findViewById<TextView>(R.id.tv_work_full).click {
            editModel2?.salary_company = "天"
            findViewById<TextView>(R.id.select_year_view).text="天"

            findViewById<TextView>(R.id.tv_work_full).setTextColor(this@resumeExpectActivity.color(R.color.white))
            findViewById<TextView>(R.id.tv_work_part).setTextColor(this@resumeExpectActivity.color(R.color.bank))

            findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape4)
            findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape3)
        }
        // The part-time box shows or hides the city, line and site views and sets orderType.
        // orderType decides whether submit checks the part-time fields. The box also sets the
        // part-time unit back to hour.
        findViewById<CheckBox>(R.id.radioButton_male).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                visible(findViewById<LinearLayout>(R.id.line1))
                visible(findViewById<RelativeLayout>(R.id.select_user_city))
                visible(findViewById<RelativeLayout>(R.id.user_site3_view))
                visible(findViewById<View>(R.id.user_site3_view_line))
                visible(findViewById<View>(R.id.line2_line))
            } else {
                gone(findViewById<LinearLayout>(R.id.line1))
                gone(findViewById<View>(R.id.user_site3_view_line))
                gone(findViewById<RelativeLayout>(R.id.select_user_city))
                gone(findViewById<RelativeLayout>(R.id.user_site3_view))
                gone(findViewById<View>(R.id.line2_line))
            }
            orderType = isChecked
            editModel2?.salary_company = "小时"
        }
        findViewById<CheckBox>(R.id.radioButton_female).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Checking the full-time box sets its salary unit to month (月), and unchecking it
                // clears the unit.
                editModel?.salary_company = "月"
            } else {
                editModel?.salary_company = ""
            }
            orderType2=isChecked
        }

        //选择职业
        findViewById<RelativeLayout>(R.id.select_position).click {
            // Shows the position popup if one has been assigned to popupView. While it is null,
            // the click does nothing.
            popupView?.show()
        }
        // City selection is handled by a separate click handler object that receives this
        // activity.
        findViewById<RelativeLayout>(R.id.select_user_city).click(ResumeExpectActivityInitListenerClosure6(this))
        findViewById<XUIRelativeLayout>(R.id.ok_tj).click {
            // Checks run only while the part-time section is on, and the full-time model is sent
            // as it is. The price checks reject empty text and the exact strings "0" and "0.0".
            // Accepted text becomes expect_pay.
            if (orderType) {
                if (findViewById<TextView>(R.id.user_position).text.toString() == "") {
                    showToast("请选择期望职位")
                    return@click
                }
                if (findViewById<TextView>(R.id.user_city).text.toString() == "") {
                    showToast("请选择城市")
                    return@click
                }
                if (findViewById<EditText>(R.id.user_price_hint).text.toString() == "") {
                    showToast("请输入期望薪资")
                    return@click
                }
                if (findViewById<EditText>(R.id.user_price_hint).text.toString() == "0") {
                    showToast("期望薪资不能小于0")
                    return@click
                }
                if (findViewById<EditText>(R.id.user_price_hint).text.toString() == "0.0") {
                    showToast("期望薪资不能小于0")
                    return@click
                }
                if (editModel2 != null) {
                    editModel2!!.expect_pay = findViewById<EditText>(R.id.user_price_hint).text.toString()
                }
            }

            // Reached whenever the checks pass or are skipped. Both models and both flags are sent
            // even when a section is off. The reply goes to the putUserData observer set in
            // initMonitor.
            this.viewModel.putUserData(editModel,editModel2,orderType,orderType2)
        }
    }

    /**
     * Builds a two-wheel salary picker. The second wheel for each first choice lists only higher
     * values, so the minimum never exceeds the maximum. Choosing 3K and then the first
     * second-wheel entry, 4K, stores min "3000" and max "4000" on the fields and on editModel.
     * Negotiable (面议) stores "0" for both.
     */
    private fun selectPrice() {
        //二级联动效果
        val oneItemList = ArrayList<String>()
        val twoItemList = ArrayList<List<String>>()
        val option1 = OptionsPickerBuilder(this, OnOptionsSelectListener { v, options1, option2, options3 ->
            indexOne = options1
            indexTwo = option2

            // The label's number before "K" is multiplied by 1000. For example, "12K" splits to
            // "12" and becomes "12000".
            this.min_salary = if (oneItemList[options1] == "面议") {
                this.max_salary = "0"
                "0"
            } else {
                (oneItemList[options1].split("K")[0].toInt() * 1000).toString()
            }
            editModel?.min_salary = min_salary
            // twoItemList[options1] is the second-wheel list built for the chosen first entry, so
            // option2 indexes within that list.
            this.max_salary = if (twoItemList[options1][option2] != "面议") {
                (twoItemList[options1][option2].split("K")[0].toInt() * 1000).toString()
            } else {
                "0"
            }
            editModel?.max_salary = max_salary

            false
        })
            .setContentTextSize(16)
            .setDividerColor(Color.LTGRAY)
            .setSelectOptions(0, 0)
            .setTitleBgColor(Color.DKGRAY)
            .setTitleColor(Color.parseColor("#FF333333"))
            .setCancelColor(Color.parseColor("#666666"))
            .setSubmitColor(Color.parseColor("#ff2a00"))
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setOptionsSelectChangeListener(ResumeExpectActivitySelectPricePvOptionsClosure2)
            .build<String>()

        // The listener above captures both lists, and they are filled here before setPicker. They
        // must stay aligned by index: 51 first-wheel entries (negotiable, then 1K to 50K) and 51
        // second-wheel lists.
        run {
            oneItemList.add("面议")
            val arrayList = ArrayList<String>()
            arrayList.add("面议")
            twoItemList.add(arrayList)

            // For i from 1 to 49, the second wheel holds (i+1)K to 50K, so 49K offers only 50K.
            // For i = 50 the loop adds a single 50K entry and stops.
            for (i in 1..50) {
                oneItemList.add(i.toString() + "K")
                val secondList = ArrayList<String>()
                for (q in i + 1..50) {
                    secondList.add(q.toString() + "K")
                }
                if (i != 50) { //最多薪资顶点为50k
                    twoItemList.add(secondList)
                }
                if (i == 50) { //选择50K之后，第二个滚轮只显示50K
                    val arrayList = ArrayList<String>()
                    arrayList.add("50" + "K")
                    twoItemList.add(arrayList)
                    break
                }
            }
        }
        // Reopens the picker at the last confirmed position in indexOne and indexTwo. Both start
        // at 0, the negotiable entry.
        option1.setSelectOptions(indexOne, indexTwo)
        option1.setPicker(oneItemList, twoItemList)
        option1.show()
    }

    /**
     * Must run before initView, initData and initMonitor, which all use the lateinit viewModel.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    /**
     * Requests the second-level categories for the given first-level id. The result goes to a
     * handler that also receives the first-level list.
     */
    fun getRight(position: Int,letList:MutableList<typeModel>) {

        viewModel.selecttwowork(position)

        viewModel.twoWorkData.observe(this@resumeExpectActivity, ResumeExpectActivityGetRightInlinedVmObserverDefaultClosure(this@resumeExpectActivity, letList))
    }

    /**
     * Wheel positions of the last confirmed salary choice, used to preset selectPrice.
     */
    internal var indexOne = 0
    internal var indexTwo = 0
    /**
     * orderType is the part-time section flag and orderType2 the full-time one. Both are sent with
     * every submit and set from the checkboxes or the loaded isResumeOpen.
     */
    private var orderType = false
    private var orderType2 = false
    var popupView: onLabelButtonPopupView? = null
    internal lateinit var viewModel: dataViewModel
    /**
     * Salary bounds as strings. They are filled from the loaded full-time model or from the
     * picker, which turns 3K into "3000".
     */
    private var min_salary = "0.0"
    private var max_salary = "0.0"
    /**
     * editModel holds the full-time expectations and editModel2 the part-time ones. Both are
     * replaced by the objects in the loaded details and can become null, so every use goes through
     * a safe call.
     */
    var editModel: expectPartTimeExpectFullModel? = null
    var editModel2: expectPartTimeJodataModel? = null
    /**
     * Set by getBundleExtras and passed to getResumeDalis in initData.
     */
    private var type = 1
    override fun getLayoutID(): Int {
        return R.layout.resume_expect
    }

    var leftId = ""
    var rightId = ""
    var mPopupView: positionButtonPopupView2? = null

}
