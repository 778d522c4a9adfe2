/*
 * Shows a bottom sheet listing saved personal invoice names as plain strings, with the same flow
 * as the company list. The constructor sizes and inflates the sheet, binds mList to a lazily built
 * adapter with the caller's selected index, and wires the row and close taps. The caller fills the
 * list with setDataList and opens the sheet with showDialog. A tapped row's position goes to onOK
 * before the sheet closes.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.HistoryInvoicePersonZpAdapter
import uni.UNIAF9CAB0.viewModel.userViewModel

class HistoryInvoicePersonListDialog(
    context: Context,
    viewModel: userViewModel,
    invoiceIndex: Int,
    onOK: (Int) -> Unit,
    themeResId: Int = R.style.bottom_dialog_style,
) : Dialog(context, themeResId) {

    /**
     * This is the single list the adapter is built over; setDataList changes it in place.
     */
    val mList = mutableListOf<String>()

    val historyInvoiceZpAdapter by lazy { HistoryInvoicePersonZpAdapter(mList) }

    init {
        var dialogWindow: Window? = window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        //获得window窗口的属性
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The 384dp height is converted to pixels for the screen density.
        lp?.height = ConvertUtils.dp2px(384f)
        //弹窗贴底显示
        lp?.gravity = Gravity.BOTTOM
        dialogWindow?.setAttributes(lp)

        val mShareView =
            LayoutInflater.from(context).inflate(R.layout.history_invoice_list_dialog, null)
        setContentView(mShareView)

        historyInvoiceZpAdapter.selectIndex = invoiceIndex

        historyInvoiceZpAdapter.setList(mList)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_list)
        recyclerView.adapter = historyInvoiceZpAdapter
        // onOK receives the index in mList and runs before dismiss.
        historyInvoiceZpAdapter.setOnItemClickListener { adapter, view, position ->
            onOK(position)
            dismiss()
        }

        val cloce = findViewById<ImageView>(R.id.yh_cloce)
        cloce.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Non-null input is appended after the existing entries and null clears them, so loading new
     * names needs null first or a fresh dialog; the adapter is then given mList again.
     */
    fun setDataList(list: List<String>?) {
        if (list != null) {
            mList.addAll(list)
        } else {
            mList.clear()
        }

        historyInvoiceZpAdapter.setList(mList)
    }

    /**
     * If the sheet is already showing it is dismissed and shown again, so it is never left as a
     * no-op.
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
