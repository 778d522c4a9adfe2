/*
 * Shows a full-screen popup for editing a job request: the constructor copies the model's times,
 * position name and save callback into fields, and onShow preselects one release status and one
 * pay range from the model, fills the time and name views and wires every control. The date
 * pickers write only to the time text views. The confirm button reads the selections and views
 * back, passes five strings to the callback and dismisses. Because onShow rebuilds this state,
 * each display starts again from the model and the stored fields.
 */
package uni.UNIAF9CAB0.view

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.impl.FullScreenPopupView
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.SelectItemModel

class PartJobPopup(
    content: Activity,
    partRequestModel: JobRequestListModel,
    onSave: ((String, String, String, String, String) -> Unit)
) : FullScreenPopupView(content) {

    /**
     * Both lists come from external lazy providers on first use and live as long as the popup, so
     * their isSelect flags persist between shows until onShow clears them.
     */
    private val sendStatusList: List<SelectItemModel> by lazy(PartJobPopupSendStatusListClosure2)
    private val priceList: List<SelectItemModel> by lazy(PartJobPopupPriceListClosure2)
    var startTime = ""
    var endTime = ""
    var positionName = ""
    var onSave1: ((String, String, String, String, String) -> Unit)? = null
    var mPartRequestModel: JobRequestListModel? = null

    init {
        onSave1 = onSave
        startTime = partRequestModel.startTime
        endTime = partRequestModel.endTime
        positionName = partRequestModel.positionName
        mPartRequestModel = partRequestModel
    }

    @SuppressLint("SetTextI18n")
    override fun onShow() {
        //重置发布状态选择
        sendStatusList.forEach {
            it.isSelect = false
        }
        // Release status codes map to list positions out of order: "" selects item 0, "3" selects
        // item 6 and "6" selects item 5. Any other code, or a null model, leaves nothing selected,
        // and confirm then reports "-2".
        when (mPartRequestModel?.releaseStatus) {
            "" -> {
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

        //重置报价选择
        priceList.forEach {
            it.isSelect = false
        }
        // Pay range codes "0" to "5" select the item at the same position. Other values leave
        // nothing selected, and confirm then falls back to "0".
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

        // An empty time shows a prompt. Confirm compares the view text against the same literal,
        // so the two strings must stay identical or the prompt would be sent as a time.
        if (startTime != "") {
            findViewById<TextView>(R.id.tv_start_time).text = startTime
        } else {
            findViewById<TextView>(R.id.tv_start_time).text = "请选择开始时间"
        }

        if (endTime != "") {
            findViewById<TextView>(R.id.tv_end_time).text = endTime
        } else {
            findViewById<TextView>(R.id.tv_end_time).text = "请选择结束时间"
        }

        findViewById<EditText>(R.id.et_work_name).setText(positionName)


        // 时间选择器显示的列类型
        val list = ArrayList<Int>()
        list.add(0)
        list.add(1)
        list.add(2)
        list.add(3)
        list.add(4)
        list.add(5)

        // Each grid has three columns, and each cell's background follows its isSelect flag, so a
        // flag change is shown only after the adapter is refreshed.
        findViewById<RecyclerView>(R.id.send_status_rv).vertical(3)
            .bindData(sendStatusList, R.layout.custom_select_rv_item) { holder, _, position ->
                holder.setText(R.id.title, sendStatusList[position].title)
                val itemView = holder.getView<RelativeLayout>(R.id.item_view)

                if (sendStatusList[position].isSelect) {
                    itemView.setBackgroundResource(R.drawable.common_select_selected_shape)
                } else {
                    itemView.setBackgroundResource(R.drawable.common_select_unselect_shape)
                }
            }

        //报价
        findViewById<RecyclerView>(R.id.price_rv).vertical(3)
            .bindData(priceList, R.layout.custom_select_rv_item) { holder, _, position ->
                holder.setText(R.id.title, priceList[position].title)
                val itemView = holder.getView<RelativeLayout>(R.id.item_view)

                if (priceList[position].isSelect) {
                    itemView.setBackgroundResource(R.drawable.common_select_selected_shape)
                } else {
                    itemView.setBackgroundResource(R.drawable.common_select_unselect_shape)
                }
            }
        // Only one item can be selected: every flag is cleared before the tapped one is set, then
        // the whole adapter is refreshed to repaint the backgrounds.
        findViewById<RecyclerView>(R.id.send_status_rv).itemClick<SelectItemModel> { data, holder, position ->
            //发布状态 修改
            sendStatusList.forEach {
                it.isSelect = false
            }
            data[position].isSelect = true
            findViewById<RecyclerView>(R.id.send_status_rv).adapter?.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.price_rv).itemClick<SelectItemModel> { data, holder, position ->
            //报价 修改
            priceList.forEach {
                it.isSelect = false
            }
            data[position].isSelect = true
            findViewById<RecyclerView>(R.id.price_rv).adapter?.notifyDataSetChanged()
        }
        findViewById<XUIRelativeLayout>(R.id.rr_start_time).click {
            //选择开始时间
            val dialog = CardDatePickerDialog.builder(context)
                .setTitle("选择开始时间")//标题
                .showBackNow(false)
                .setDisplayType(list)
                .setBackGroundModel(1)
                .setThemeColor(color(R.color.bank_bg01))
                .setOnChoose { millisecond: Long ->
                    var time = StringUtils.conversionTime(
                        millisecond,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    // The chosen instant is formatted as yyyy-MM-dd HH:mm:ss and written only to
                    // the view. The startTime field stays unchanged, so the next onShow shows the
                    // stored value again.
                    findViewById<TextView>(R.id.tv_start_time).text = time
                }.build()
            dialog.show()
        }

        //选择结束时间
        findViewById<XUIRelativeLayout>(R.id.rr_end_time).click(PartJobPopupOnShowClosure6(this, list))
        findViewById<ImageView>(R.id.img_close).click {
            dismiss()
        }
        findViewById<TextView>(R.id.ok_on).click {
            // The first selected item wins, and its model index is sent, which may differ from its
            // list position.
            var status = "-2"
            for (model in sendStatusList) {
                if (model.isSelect) {
                    status = model.index.toString()
                    break
                }
            }

            var payRangeValue = "0"
            for (model in priceList) {
                if (model.isSelect) {
                    payRangeValue = model.index.toString()
                    break
                }
            }

            // Times are read back from the views, so whatever a picker last wrote is sent, and the
            // prompt text maps to an empty string.
            var startTimeValue = ""
            if (findViewById<TextView>(R.id.tv_start_time).text.toString() != "请选择开始时间") {
                startTimeValue = findViewById<TextView>(R.id.tv_start_time).text.toString()
            }
            var endTimeValue = ""
            if (findViewById<TextView>(R.id.tv_end_time).text.toString() != "请选择结束时间") {
                endTimeValue = findViewById<TextView>(R.id.tv_end_time).text.toString()
            }
            onSave1?.invoke(
                status,
                payRangeValue,
                startTimeValue,
                endTimeValue,
                findViewById<EditText>(R.id.et_work_name).text.toString()
            )
            // The popup closes only after the callback returns.
            dismiss()
        }


    }

    /**
     * The popup base class inflates this layout, and every findViewById call above depends on the
     * ids it contains.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.full_job_popup
    }

}
