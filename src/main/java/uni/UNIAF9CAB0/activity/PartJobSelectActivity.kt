/*
 * Shows a filter popup for part-time job requests and hands the user's choices back to the caller.
 * The incoming JobRequestListModel sets up the release-status and pay-range chips, the two date
 * labels and the position name. Chip selection lives in the isSelect flags of the two lazily built
 * lists. The adapters read these flags to paint backgrounds, click handlers rewrite them, and the
 * confirm handler reads them to build a FullJobSelectModel returned under "selectModel".
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.FullJobSelectModel
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class PartJobSelectActivity : myBaseActivity() {


    override fun getBundleExtras(extras: Bundle?) {
        // Reads the parcelable under "model". With no extras or no such entry the field stays
        // null, and initData then binds no lists and no click handlers, because all of that sits
        // inside its let block.
        mPartRequestModel = extras?.getParcelable("model")
    }

    private lateinit var viewModel: dataViewModel

    public override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }


    /**
     * Both lists are built on first access and then shared. The same instances back the adapters,
     * the click handlers and the confirm handler, so the isSelect flags set in one place are what
     * the others see.
     */
    private val sendStatusList: List<SelectItemModel> by lazy(PartJobSelectActivitySendStatusListClosure2)
    private val priceList: List<SelectItemModel> by lazy(PartJobSelectActivityPriceListClosure2)

    override fun getLayoutID(): Int {
        return R.layout.full_job_popup
    }


    /**
     * These hold only the initial values taken from the incoming model. The confirm handler reads
     * the date labels and the text field instead, so later picks by the user are not written back
     * here.
     */
    var startTime = ""
    var endTime = ""
    var positionName = ""
    var mPartRequestModel: JobRequestListModel? = null

    public  override fun initView() {

    }

    override fun initListener() {
    }

    override fun initMonitor() {

    }

    public  override fun initData() {
        setHeadVisibility(View.GONE)


        mPartRequestModel?.let {
            // Keeps only the text before the first space, so a "yyyy-MM-dd HH:mm" value becomes
            // "yyyy-MM-dd". A value with no space is kept whole.
            startTime = mPartRequestModel!!.startTime.split(" ")[0]
            endTime = mPartRequestModel!!.endTime.split(" ")[0]
            positionName = mPartRequestModel!!.positionName

            // All flags are cleared first so exactly one chip is selected afterwards. If the
            // incoming status matches no branch below (for example "8" or null), none stays
            // selected.
            for (it in sendStatusList) {
                it.isSelect = false
            }
            // Release status codes map to fixed positions in sendStatusList
            when (mPartRequestModel?.releaseStatus) {
                "" -> {

                    // The positions are not in code order: "3" to "5" go to positions 6 to 8, "6"
                    // goes to 5, "9" goes to 9 and "7" goes to 10.
                    sendStatusList[0].isSelect = true
                }
                "-1" -> {

                    sendStatusList[1].isSelect = true

                }
                "0" -> {

                    sendStatusList[2].isSelect = true
                }
                "1" -> {

                    sendStatusList[3].isSelect = true

                }
                "2" -> {

                    sendStatusList[4].isSelect = true
                }
                "3" -> {

                    sendStatusList[6].isSelect = true
                }
                "4" -> {

                    sendStatusList[7].isSelect = true
                }
                "5" -> {

                    sendStatusList[8].isSelect = true
                }
                "6" -> {

                    sendStatusList[5].isSelect = true
                }
                "7" -> {

                    sendStatusList[10].isSelect = true
                }
                "9" -> {

                    sendStatusList[9].isSelect = true
                }
            }

            // Pay ranges "0" to "5" map straight to positions 0 to 5. Any other value leaves no
            // pay chip selected.
            for (it in priceList) {
                it.isSelect = false
            }
            when (mPartRequestModel?.payRanges) {
                "0" -> {

                    priceList[0].isSelect = true

                }
                "1" -> {

                    priceList[1].isSelect = true

                }
                "2" -> {

                    priceList[2].isSelect = true

                }
                "3" -> {

                    priceList[3].isSelect = true

                }
                "4" -> {

                    priceList[4].isSelect = true

                }
                "5" -> {

                    priceList[5].isSelect = true

                }
            }

            // An empty date shows the placeholder text. The confirm handler compares against that
            // exact text to detect an unset date, so both strings must change together.
            if (startTime != null && startTime != "")
                findViewById<TextView>(R.id.tv_start_time).setText(startTime)
            else
                findViewById<TextView>(R.id.tv_start_time).setText("请选择开始时间")

            if (endTime != null && endTime != "")
                findViewById<TextView>(R.id.tv_end_time).setText(endTime)
            else
                findViewById<TextView>(R.id.tv_end_time).setText("请选择结束时间")

            findViewById<EditText>(R.id.et_work_name).setText(positionName)

            // Date picker columns: year, month, day
            val list = ArrayList<Int>().apply {
                add(0)
                add(1)
                add(2)
            }
            // Each row's background is picked from the item's isSelect flag. A flag change only
            // shows after the adapter is notified.
            findViewById<RecyclerView>(R.id.send_status_rv).vertical(3)
                .bindData(sendStatusList, R.layout.custom_select_rv_item) { holder, data, position ->


                    holder.setText(
                        R.id.title, sendStatusList[position].title
                    )
                    val item_view = holder.getView<RelativeLayout>(R.id.item_view)

                    if (sendStatusList[position].isSelect) {
                        item_view.setBackgroundResource(R.drawable.common_select_selected_shape)
                    } else {
                        item_view.setBackgroundResource(R.drawable.common_select_unselect_shape)
                    }


                }


            findViewById<RecyclerView>(R.id.price_rv).vertical(3)
                .bindData(priceList, R.layout.custom_select_rv_item) { holder, data, position ->


                    holder.setText(
                        R.id.title, priceList[position].title
                    )
                    val item_view = holder.getView<RelativeLayout>(R.id.item_view)

                    if (priceList[position].isSelect) {
                        item_view.setBackgroundResource(R.drawable.common_select_selected_shape)
                    } else {
                        item_view.setBackgroundResource(R.drawable.common_select_unselect_shape)
                    }


                }


            findViewById<RecyclerView>(R.id.send_status_rv).itemClick<SelectItemModel> { list, _, position ->
                sendStatusList.forEach {
                    it.isSelect = false
                }
                // Makes the list single-select: every flag is cleared, the tapped one is set, and
                // notifyDataSetChanged redraws all rows with their new backgrounds.
                list[position].isSelect = true
                findViewById<RecyclerView>(R.id.send_status_rv).adapter?.notifyDataSetChanged()
            }


            findViewById<RecyclerView>(R.id.price_rv).itemClick<SelectItemModel> { list, _, position ->
                priceList.forEach {
                    it.isSelect = false
                }
                list[position].isSelect = true
                findViewById<RecyclerView>(R.id.price_rv).adapter?.notifyDataSetChanged()
            }

            findViewById<XUIRelativeLayout>(R.id.rr_start_time).click {
                CardDatePickerDialog.builder(this@PartJobSelectActivity)
                    .setTitle("选择开始时间")
                    .showBackNow(false)
                    .setMaxTime(TimeUtils.getNowMills())
                    .setDisplayType(list)
                    .setBackGroundModel(1)
                    .setThemeColor(color(R.color.bank_bg01))
                    .setOnChoose { millisecond ->
                        val s = StringUtils.conversionTime(millisecond, "yyyy-MM-dd")
                        findViewById<TextView>(R.id.tv_start_time).setText(s)

                    }
                    .build()
                    .show()

            }


            // The end-date handler gets the same year/month/day column list and this activity.
            findViewById<XUIRelativeLayout>(R.id.rr_end_time).click(
                PartJobSelectActivityInitDataInlinedLetLambda6(list, this)
            )




            findViewById<ImageView>(R.id.img_close).click {
                // Calls finish() directly, without packing a selection result.
                finish()
            }


            findViewById<TextView>(R.id.ok_on).click {
                // If no status chip is selected the result carries "-2". The returned value is the
                // item's index field, not its position in the list.
                var sendStatusStr = "-2"
                // return@run leaves the whole run block, so the forEach stops at the first
                // selected item.
                kotlin.run {
                    sendStatusList.forEach {
                        if (it.isSelect) {
                            sendStatusStr = it.index.toString()
                            return@run
                        }
                    }

                }

                // Falls back to "0" when no pay chip is selected. A selected chip contributes its
                // index field, read the same way as the status.
                var priceStr = "0"
                kotlin.run {
                    priceList.forEach {
                        if (it.isSelect) {
                            priceStr = it.index.toString()
                            return@run
                        }
                    }

                }
                // This local shadows the field of the same name and reads the label, so it
                // reflects any date picked in the dialog.
                var startTime = ""
                if (findViewById<TextView>(R.id.tv_start_time).text.toString() != "请选择开始时间") {
                    // A picked start day is stretched to the start of that day and the end day to
                    // its last minute. For example, a picked "yyyy-MM-dd" becomes "yyyy-MM-dd
                    // 00:00" and "yyyy-MM-dd 23:59", so the range covers both whole days. An
                    // untouched label yields an empty string.
                    startTime = findViewById<TextView>(R.id.tv_start_time).text.toString() + " 00:00"
                }

                var endTIme = ""
                if (findViewById<TextView>(R.id.tv_end_time).text.toString() != "请选择结束时间") {
                    endTIme = findViewById<TextView>(R.id.tv_end_time).text.toString() + " 23:59"
                }

                val positionName = findViewById<EditText>(R.id.et_work_name).text.toString()

                // Sends status, pay range, start, end and position name in that constructor order
                // under the "selectModel" key.
                finish(
                    "selectModel" to FullJobSelectModel(
                        sendStatusStr, priceStr, startTime, endTIme, positionName
                    )
                )

            }



        }

    }
}
