/*
 * Shows a full-screen job filter form. It is prefilled from a JobRequestListModel and lets the
 * user pick one release status and one pay range from two three-column grids, set start and end
 * times with date pickers, and edit the job name. The choices are reported through the onSave
 * callback. The constructor copies the model's times and position name into fields. Each onShow
 * resets both option lists from the model's codes, binds the grids and wires the clicks. The
 * pickers write only to the on-screen text views, and the confirm button reads those views back,
 * so the views hold the edited times.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.util.Log
import android.widget.RelativeLayout
import com.lxj.xpopup.impl.FullScreenPopupView
import com.loper7.date_time_picker.StringUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import kotlinx.android.synthetic.main.full_job_popup.view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.JobRequestListModel
import uni.UNIAF9CAB0.model.SelectItemModel

class FullJobPopup(content: Activity, fullRequestModel: JobRequestListModel,
onSave:(sendStatus:String,price:String,startTime:String,endTime:String,workName:String) -> Unit
) : FullScreenPopupView(content) {
    /**
     * Holds the constructor's callback, which the confirm button calls with the status code, pay
     * code, start time, end time and job name, in that order.
     */
    var onSave1:((sendStatus:String,price:String,startTime:String,endTime:String,workName:String) -> Unit)? = null
    /**
     * Initial values copied from the model. An empty string means unset, and onShow then shows the
     * placeholder prompt. The pickers never write back to these fields.
     */
    var startTime: String = ""
    var endTime: String = ""
    var positionName = ""
    var mFullRequestModel: JobRequestListModel? = null // 入参
    /**
     * Lazily built option lists whose isSelect flags are changed in place by onShow and the grid
     * clicks. onShow sets them again from the model on every show, so choices that were not
     * confirmed are lost when the popup reopens.
     */
    private val sendStatusList: List<SelectItemModel> by lazy(FullJobPopupSendStatusListClosure2)
    private val priceList: List<SelectItemModel> by lazy(FullJobPopupPriceListClosure2)

    init{
        onSave1 = onSave
        startTime = fullRequestModel.startTime
        endTime = fullRequestModel.endTime
        positionName = fullRequestModel.positionName
        mFullRequestModel = fullRequestModel
    }
    override fun getImplLayoutId() =  R.layout.full_job_popup
    override fun onShow() {
        if (startTime != "") {
            tv_start_time.text = startTime
        }else{
            tv_start_time.text = "请选择开始时间"
        }
        if (endTime != "") {
            tv_end_time.text = endTime
        }else{
            tv_end_time.text = "请选择结束时间"
        }
        et_work_name.setText(positionName)
        // 发布状态
        for (i in sendStatusList){
            i.isSelect = false
        }
        // Maps the model's status code to a list position: for example "-1" selects item 1 and "7"
        // selects item 6. Any other code, or a null model, leaves nothing selected.
        when (mFullRequestModel?.releaseStatus) {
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
            "6" -> {
                sendStatusList[5].isSelect = true
            }
            "7" -> {
                sendStatusList[6].isSelect = true
            }
        }

        // 价格区间
        for (i in priceList){
            i.isSelect = false
        }
        // Same scheme for the pay range: a code "n" from "0" to "5" selects item n, and any other
        // value leaves every item cleared.
        when (mFullRequestModel?.payRanges) {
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
        Log.e("syy","syy==="+this.priceList)

        // 发布状态RV
        val lineArea = mutableListOf(0, 1, 2, 3, 4, 5)
        // The grid draws each cell from its isSelect flag, so every change to the flags needs
        // notifyDataSetChanged to repaint.
        send_status_rv.vertical(3).bindData(sendStatusList, R.layout.custom_select_rv_item) { viewHolder, item, index ->
            viewHolder.setText(R.id.title, sendStatusList[index].title)
            val itemView = viewHolder.getView<RelativeLayout>(R.id.item_view)
            if(sendStatusList[index].isSelect){
                itemView.setBackgroundResource(R.drawable.common_select_selected_shape)
            }else{
                itemView.setBackgroundResource(R.drawable.common_select_unselect_shape)
            }
        }

        // 价格区间RV
        price_rv.vertical(3).bindData(priceList, R.layout.custom_select_rv_item) { viewHolder, item, index ->
            viewHolder.setText(R.id.title, priceList[index].title)
            val itemView = viewHolder.getView<RelativeLayout>(R.id.item_view)
            if(priceList[index].isSelect){
                itemView.setBackgroundResource(R.drawable.common_select_selected_shape)
            }else{
                itemView.setBackgroundResource(R.drawable.common_select_unselect_shape)
            }
        }
        // Single-choice behaviour: clear all flags, then mark only the tapped position i.
        send_status_rv.itemClick<SelectItemModel> { data, view, i ->
            for (i in sendStatusList){
                i.isSelect = false
            }
            data[i].isSelect = true
            send_status_rv.adapter?.notifyDataSetChanged()
        }
        price_rv.itemClick<SelectItemModel> { data, view, i ->
            for (i1 in priceList){
                i1.isSelect = false
            }
            data[i].isSelect = true
            price_rv.adapter?.notifyDataSetChanged()
        }
        // 选择开始时间
        rr_start_time.click {
            // The chosen timestamp is formatted as yyyy-MM-dd HH:mm:ss and shown in the view. The
            // startTime field is not updated, because the confirm handler reads the text view
            // instead.
            CardDatePickerDialog.builder(context)
                .setTitle("选择开始时间")
                .showBackNow(false)
                .setDisplayType(lineArea)
                .setBackGroundModel(1)
                .setThemeColor(color(R.color.bank_bg01))
                .setOnChoose {
                    // 将时间戳转换为时间
                    val date = StringUtils.conversionTime(it,"yyyy-MM-dd HH:mm:ss")
                    tv_start_time.text = date
                }.build().show()
        }
        // 选择结束时间
        rr_end_time.click(FullJobPopupOnShowClosure6(this, lineArea))
        /*关闭弹窗*/
        img_close.click {
                dismiss()
        }
        // 确定
        ok_on.click {
            // If no status is selected, "-2" is sent, and if no price is selected, "0" is sent.
            // Otherwise the selected item's own index property is sent, not its position in the
            // list.
            var title = "-2"
            for (i in sendStatusList){
                if (i.isSelect){
                    title = i.index.toString()
                    break
                }
            }
            var price = "0"
            for (i in priceList){
                if (i.isSelect){
                    price = i.index.toString()
                    break
                }
            }
            // A view that still shows the placeholder prompt means no time was chosen, so an empty
            // string is sent.
            var startTime = ""
            if (tv_start_time.text.toString() != "请选择开始时间") {
                startTime = tv_start_time.text.toString()
            }
            var endTime = ""
            if (tv_end_time.text.toString() != "请选择结束时间") {
                endTime = tv_end_time.text.toString()
            }
            // The callback runs before dismiss, and it gets the work name exactly as typed in the
            // edit field.
            onSave1?.let { it(title, price, startTime, endTime,et_work_name.text.toString()) }
            dismiss()

        }
    }
}
