/*
 * Shows a filter screen for job postings and returns the user's choices as a FullJobSelectModel.
 * It is pre-filled from a JobRequestListModel passed in the start extras. initData copies the
 * incoming filter into fields, text views and two selectable lists, binds those lists to
 * send_status_rv and price_rv, and wires the date pickers and the close and confirm buttons. The
 * status and price lists are shared by the binders, the click handlers and the confirm handler, so
 * each tap clears every flag, marks one item and redraws its list. On confirm, the flags and
 * displayed dates are mapped back to request codes and passed on through the finish extension.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.TimeUtils
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.lxj.easyadapter.ViewHolder
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical

import kotlinx.android.synthetic.main.full_job_popup.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.FullJobSelectModel
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class FullJobSelectActivity : myBaseActivity() {

    /**
     * Incoming filter read in getBundleExtras. When it is null, initData sets up nothing, so no
     * lists are bound and no buttons respond.
     */
    var mFullRequestModel: JobRequestListModel? = null
    private var viewModel: dataViewModel? = null

    /**
     * Release-status choices, where position maps to the releaseStatus code both in initData and
     * in the confirm handler: 0 to empty, 1 to -1, 2 to 0, 3 to 1, 4 to 2, 5 to 6, 6 to 7. Both
     * mappings must change together if an entry is added.
     */
    private val sendStatusList by lazy {
        mutableListOf(
            SelectItemModel("全部", 0, false),
            SelectItemModel("失败", 1, false),
            SelectItemModel("正在发布", 2, false),
            SelectItemModel("审核通过", 3, false),
            SelectItemModel("人员招满", 4, false),
            SelectItemModel("暂停招募", 5, false),
            SelectItemModel("审核不通过", 6, false),
        )
    }

    /**
     * Pay-range choices. Unlike the status list, the index equals the payRanges code, so "3"
     * selects position 3, and position 3 is sent back as "3".
     */
    private val priceList by lazy {
        mutableListOf(
            SelectItemModel("全部", 0, false),
            SelectItemModel("100-150元/天", 1, false),
            SelectItemModel("150-200元/天", 2, false),
            SelectItemModel("200-300元/天", 3, false),
            SelectItemModel("300-400元/天", 4, false),
            SelectItemModel("400元以上/天", 5, false),
        )
    }

    /**
     * Seeded from the incoming model in initData only. The pickers write straight to the text
     * views, and the confirm handler reads those views, not these fields.
     */
    var startTime: String = ""
    var endTime: String = ""
    var positionName: String = ""

    override fun getBundleExtras(extras: Bundle?) {
        // Expects a Parcelable under the key "model". A missing key or null extras leaves
        // mFullRequestModel null.
        mFullRequestModel = extras?.getParcelable("model")
    }

    override fun getLayoutID(): Int {
        return R.layout.full_job_popup
    }

    override fun initData() {
        setHeadVisibility(View.GONE)

        if (mFullRequestModel!=null){
            // Keeps only the text before the first space, dropping any time part. For example, "D
            // 00:00" becomes "D", and a string with no space is kept whole.
            startTime = mFullRequestModel!!.startTime.split(" ")[0]
            endTime = mFullRequestModel!!.endTime.split(" ")[0]
            positionName = mFullRequestModel!!.positionName

            // An empty date shows the placeholder prompt instead. The confirm handler compares
            // against that exact prompt text to detect an unset date, so the two strings must stay
            // identical.
            if (!startTime.equals("")){
                tv_start_time.text = startTime
            }else{
                tv_start_time.text = "请选择开始时间"
            }

            if (!endTime.equals("")){
                tv_end_time.text = endTime
            }else{
                tv_end_time.text = "请选择结束时间"
            }

            et_work_name.setText(positionName)

            // Clears leftover flags so at most one entry is selected after the when below. A code
            // not listed there leaves none selected, and confirm then sends "-2".
            sendStatusList.forEach {
                it.isSelect = false
            }

            when(mFullRequestModel?.releaseStatus){
                "" ->{
                    sendStatusList[0].isSelect = true
                }
                "-1" ->{
                    sendStatusList[1].isSelect = true
                }
                "0" ->{
                    sendStatusList[2].isSelect = true
                }
                "1" ->{
                    sendStatusList[3].isSelect = true
                }
                "2" ->{
                    sendStatusList[4].isSelect = true
                }
                "6" ->{
                    sendStatusList[5].isSelect = true
                }
                "7" ->{
                    sendStatusList[6].isSelect = true
                }
            }

            priceList.forEach {
                it.isSelect = false
            }

            // A payRanges value outside "0" to "5" leaves no price selected, so confirm falls back
            // to "0".
            when(mFullRequestModel?.payRanges){
                "0"->{
                    priceList[0].isSelect = true
                }
                "1"->{
                    priceList[1].isSelect = true
                }
                "2"->{
                    priceList[2].isSelect = true
                }
                "3"->{
                    priceList[3].isSelect = true
                }
                "4"->{
                    priceList[4].isSelect = true
                }
                "5"->{
                    priceList[5].isSelect = true
                }
            }

            // Display types shared by both date pickers.
            val list = mutableListOf(0, 1, 2)
            send_status_rv.vertical(3)
               .bindData(
                   sendStatusList, R.layout.custom_select_rv_item
               ) { holder: ViewHolder, _: SelectItemModel, i: Int ->
                   holder.setText(R.id.title, sendStatusList[i].title)
                   val layoutItem = holder.getView<RelativeLayout>(R.id.item_view)

                   // The background is the only visible sign of isSelect, so a flag must be
                   // changed before the adapter is told to redraw.
                   if (sendStatusList[i].isSelect){
                       layoutItem.setBackgroundResource(R.drawable.common_select_selected_shape)
                   }else{
                       layoutItem.setBackgroundResource(R.drawable.common_select_unselect_shape)
                   }
               }

            price_rv.vertical(3)
                .bindData(
                    priceList, R.layout.custom_select_rv_item
                ) { holder: ViewHolder, _: SelectItemModel, i: Int ->
                    holder.setText(R.id.title, priceList[i].title)
                    val layoutItem = holder.getView<RelativeLayout>(R.id.item_view)

                    if (priceList[i].isSelect){
                        layoutItem.setBackgroundResource(R.drawable.common_select_selected_shape)
                    }else{
                        layoutItem.setBackgroundResource(R.drawable.common_select_unselect_shape)
                    }
                }

            //选择发布状态
            send_status_rv.itemClick<SelectItemModel> { data, holder, position ->
                sendStatusList.forEach {
                    it.isSelect = false
                }
                // Single choice: every flag is cleared before the tapped item is set, and the
                // whole list is redrawn so the previous tile loses its highlight.
                data[position].isSelect = true
                send_status_rv.adapter?.notifyDataSetChanged()
            }

            //选择工作价格
            price_rv.itemClick<SelectItemModel> { data, holder, position ->
                priceList.forEach {
                    it.isSelect = false
                }
                // Same single-choice rule as the status list, applied to the price list.
                data[position].isSelect = true
                price_rv.adapter?.notifyDataSetChanged()
            }

            //开始时间
            rr_start_time.click {
                // The maximum time is now, so days after today cannot be picked. The chosen millis
                // are formatted as yyyy-MM-dd and written only to tv_start_time.
                CardDatePickerDialog.builder(this@FullJobSelectActivity)
                    .setTitle("选择开始时间")
                    .showBackNow(false)
                    .setMaxTime(TimeUtils.getNowMills())
                    .setDisplayType(list)
                    .setBackGroundModel(1)
                    .setThemeColor(color(this@FullJobSelectActivity, R.color.bank_bg01))
                    .setOnChoose {
                        val sDateStrings = StringUtils.conversionTime(it, "yyyy-MM-dd")
                        tv_start_time.text = sDateStrings
                    }
                    .build()
                    .show()
            }

            //结束时间
            rr_end_time.click {
                // Same limit, display types and format as the start picker. Its result goes only
                // to tv_end_time.
                CardDatePickerDialog.builder(this@FullJobSelectActivity)
                    .setTitle("选择结束时间")
                    .showBackNow(false)
                    .setMaxTime(TimeUtils.getNowMills())
                    .setDisplayType(list)
                    .setBackGroundModel(1)
                    .setThemeColor(color(this@FullJobSelectActivity, R.color.bank_bg01))
                    .setOnChoose {
                        val sDateStrings = StringUtils.conversionTime(it, "yyyy-MM-dd")
                        tv_end_time.text = sDateStrings
                    }
                    .build()
                    .show()
            }

            img_close.click {
                finish()
            }

            ok_on.click {
                // Defaults sent when no item is flagged: "-2" for status and "0" for price.
                var selectNumVale = "-2"
                var selectPriceVale = "0"
                var startTimeStr = ""
                var endTimeStr = ""
                for (it in sendStatusList) {
                    if (it.isSelect){
                        // Inverse of the releaseStatus mapping in initData. Any index past 5
                        // becomes "7", for example the last entry at index 6.
                        selectNumVale = when (it.index) {
                            0 -> ""
                            1 -> "-1"
                            2 -> "0"
                            3 -> "1"
                            4 -> "2"
                            5 -> "6"
                            else -> "7"
                        }
                        break
                    }
                }
                for (it in priceList) {
                    if (it.isSelect){
                        // Because price index and code are equal, the index is sent as is. For
                        // example, the item at index 2 is sent as "2".
                        selectPriceVale = it.index.toString()
                        break
                    }
                }
                // Only a real date, not the prompt, is sent. Appending 00:00 to the start and
                // 23:59 to the end makes the range cover both chosen days in full.
                if (tv_start_time.text.toString()!="请选择开始时间"){
                    startTimeStr = tv_start_time.text.toString()+" 00:00"
                }
                if (tv_end_time.text.toString()!="请选择结束时间"){
                    endTimeStr = tv_end_time.text.toString()+" 23:59"
                }
                // Hands the result back through the finish extension under the key selectModel,
                // then closes the screen.
                finish(Pair("selectModel", FullJobSelectModel(selectNumVale,selectPriceVale,startTimeStr,endTimeStr,et_work_name.text.toString())))
                finish()
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun initListener() {

    }

    override fun initView() {

    }

    override fun initMonitor() {

    }

}
