/*
 * Runs an insurance application form: the user picks the one allowed month, a region and an
 * insurance class, and each choice is written both to its TextView and to the shared ginsengModel.
 * Pressing the submit button first asks the view model for a price quote through querySecurity.
 * When that quote arrives as a map, its amounts are copied into the screen and the model, and a
 * confirmation dialog opens. Only the dialog's OK button calls applySecurity with the same model,
 * so every submission passes through quote, then confirm, then apply.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.internal.LinkedTreeMap
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ginsengModel
import uni.UNIAF9CAB0.view.cityUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class ginsengActivity : myBaseActivity() {

    /**
     * Set in initView to the first day of the coming month; the date picker uses it as both its
     * lower and upper bound.
     */
    val calendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * One form object collects every field chosen on this screen and is sent, unchanged, to both
     * the quote call and the apply call.
     */
    val model: ginsengModel by lazy { ginsengModel() }
    /**
     * Assigned only in initViewModel, so that method has to run before the observers in
     * initMonitor or the OK click read it.
     */
    private lateinit var viewModel: userViewModel
    /**
     * Built once in initView and only shown after a successful quote, so its OK button always
     * applies a model that already holds quoted amounts.
     */
    var mdialog: MessageDialog?=null
    // picker display types: year and month
    val mdisplayList: List<Int> = arrayListOf(
        0,
        1
    )
    override fun initMonitor() {
        // Result of the final apply call; loading shows no indicator here.
        viewModel.securityData.observe(this, Observer { resultState ->
            if (resultState is VmState.Loading) {

            } else if (resultState is VmState.Success) {
                showToast("申请成功")

            } else if (resultState is VmState.Error) {
                // An empty error message produces no toast.
                if (resultState.error.errorMsg != "") {
                    showToast(resultState.error.errorMsg)

                }
            }
        })
        // Result of the price quote that the submit button requests.
        viewModel.querySecurityData.observe(this, Observer { resultState ->
            if (resultState is VmState.Loading) {
                showLoadingDialog(

                )
            } else if (resultState is VmState.Success) {
                val userData = resultState.data
                // A success whose data is not a map leaves the fields and model unchanged and
                // opens no dialog, but the loading dialog is still dismissed.
                if (userData is LinkedTreeMap<*, *>) {
                    val data = userData as LinkedTreeMap<String, Any>
                    // A missing key becomes the text "null" through toString, in both the view and
                    // the model.
                    findViewById<TextView>(R.id.ginseng_price).text = data["security_amount"].toString()
                    model.security_amount=data["security_amount"].toString()
                    findViewById<TextView>(R.id.ginseng_fund).text = data["fund_amount"].toString()
                    model.fund_amount=data["fund_amount"].toString()
                    findViewById<TextView>(R.id.ginseng_service).text = data["cover_charge_scale"].toString()
                    model.cover_charge_scale=data["cover_charge_scale"].toString()
                    findViewById<TextView>(R.id.ginseng_service_price).text = data["cover_charge"].toString()
                    model.cover_charge=data["cover_charge"].toString()
                    // Dismissing first lets a repeated quote reopen a dialog that is still
                    // visible.
                    mdialog?.let {
                        if (it.isShow){
                            it.dismiss()
                        }
                        it.show()
                    }
                }

                dismissLoadingDialog()
            } else if (resultState is VmState.Error) {
                if (resultState.error.errorMsg != "") {
                    showToast(resultState.error.errorMsg)
                }
                dismissLoadingDialog()
            }
        })


    }



    override fun initView() {
        // Colours the submit button by user type; any value other than "1" gets the second colour.
        if (app.userType == "1"){
            findViewById<TextView>(R.id.ok_on).setBackgroundResource(R.color.qzColor)
        }else{
            findViewById<TextView>(R.id.ok_on).setBackgroundResource(R.color.zpColor)
        }
        if (mdialog==null) {
            mdialog = MessageDialog.build()
                .setTitle("价格确认")
                .setMessage("请查看价格，然后确认提交?")
                .setOkButton("确认")
                .setCancelButton("取消")
                .setOkButtonClickListener(object : OnDialogButtonClickListener<MessageDialog>{
                    // Closes the dialog and then sends the model, now carrying the quoted amounts,
                    // to the apply request.
                    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                        dialog?.dismiss()
                        viewModel.applySecurity(model)
                        return false
                    }
                })
        }

        setWhiteTitle("参保申请")
        try {
            val fm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // MONTH is zero-based, so adding 2 gives the next month counted from one: in March,
            // MONTH is 2 and the text becomes year-4-01, which is April 1. In December it becomes
            // year-13-01, and the default lenient parsing rolls that over to January 1 of the next
            // year.
            calendar.time = fm.parse("${Calendar.getInstance().get(Calendar.YEAR)}-${Calendar.getInstance().get(Calendar.MONTH)+2}-01 00:00:00")
        } catch (e: ParseException) {
            e.printStackTrace()
        }




    }

    override fun initListener() {
        findViewById<TextView>(R.id.ginseng_year).click {
            val dialog = CardDatePickerDialog.builder(this)
                .setTitle("选择日期")//标题
                .setDisplayType(mdisplayList)
                .setBackGroundModel(1)
                .setThemeColor(color(R.color.bank_bg01))
                .showBackNow(false)
                .setMinTime(calendar.timeInMillis)
                .setMaxTime(calendar.timeInMillis)
                .showDateLabel(true)
                .showFocusDateInfo(false)
                .setLabelText("年", "月")
                .setOnChoose("选择") {
                    // The millis are formatted with TimeUtils' default pattern, which starts with
                    // year-month-day, so splitting on "-" gives the year and month; for example
                    // 2024-04-01 00:00:00 yields 2024-04.
                    val msDate=TimeUtils.millis2String(it)
                    val datList=msDate.split("-")
                    val year =datList[0]
                    val month =datList[1]
                    findViewById<TextView>(R.id.ginseng_year).text = "$year-$month"
                    model.security_month="$year-$month"
                }
                .setOnCancel("关闭") {

                }
                .build()
            dialog.show()
        }

        findViewById<TextView>(R.id.ginseng_address).click {
            cityUtils.showCityPop(mContext){
                findViewById<TextView>(R.id.ginseng_address).text = it.toString()
                // The picked region must hold at least three space-separated parts (province,
                // city, area); fewer would make the index access throw.
                val datList=it.toString().split(" ")
                val inkeyProvincial =datList[0]
                val inkeyMunicipal =datList[1]
                val inkeyCountry =datList[2]
                model.province=inkeyProvincial
                model.city=inkeyMunicipal
                model.area=inkeyCountry
            }
        }
        findViewById<TextView>(R.id.ginseng_class).click {
            showButtonDialog(model.classAdapter) {
                findViewById<TextView>(R.id.ginseng_class).text = it?.title.toString()
                // A null selection stores the text "null" as the type.
                model.security_type=it?.index.toString()
            }
        }

        findViewById<TextView>(R.id.ok_on).click {//提交申请
            // Submitting only requests the quote; the real application waits for the dialog's OK
            // button.
            viewModel.querySecurity(model)

        }


    }

    override fun initViewModel() {

        // The view model is scoped to this activity, so its LiveData outlives configuration
        // changes while the activity lasts.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.ginseng_activity
    }

    override fun initData() {

    }


}
