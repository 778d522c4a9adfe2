/*
 * Click handler that opens a history picker for the invoice header: the person list when
 * selectInvoiceType is 1, the company list for any other value. Each dialog is built with the
 * activity's view model and current invoiceIndex, stored on the activity, given the matching list
 * from invoiceInfoResponseModel, then shown. Picking an entry writes its index back to
 * invoiceIndex and fills the header field from the same list.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.view.View

import com.zensatra.base.ui.clearableEditText

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.HistoryInvoiceCompanyListDialog
import uni.UNIAF9CAB0.view.HistoryInvoicePersonListDialog

class InvoiceMainZpActivityInitListenerClosure3(private val activity: InvoiceMainZpActivity) : Function1<View,Unit>{
    override fun invoke(it: View) {
        if (activity.selectInvoiceType == 1) {
            activity.historyInvoicePersonListDialog = HistoryInvoicePersonListDialog(
                    activity,
                    activity.viewModel,
                    activity.invoiceIndex,
                    { index ->
                        activity.invoiceIndex = index
                        activity.findViewById<clearableEditText>(R.id.et_invoice_head).setData(activity.invoiceInfoResponseModel!!.nameList[index])
                    }
            )
            activity.historyInvoicePersonListDialog?.setDataList(activity.invoiceInfoResponseModel?.nameList)
            activity.historyInvoicePersonListDialog?.show()
        } else {
            activity.historyInvoiceCompanyListDialog = HistoryInvoiceCompanyListDialog(
                    activity,
                    activity.viewModel,
                    activity.invoiceIndex,
                    { index ->
                        activity.invoiceIndex = index
                        // A company entry supplies both the header name and its unitMark, which
                        // goes into the tax-code field alongside it.
                        activity.findViewById<clearableEditText>(R.id.et_invoice_head).setData(activity.invoiceInfoResponseModel!!.invoiceNameList[index].invoiceName)
                        activity.findViewById<clearableEditText>(R.id.et_code).setData(activity.invoiceInfoResponseModel!!.invoiceNameList[index].unitMark)
                    }
            )
            activity.historyInvoiceCompanyListDialog?.setDataList(activity.invoiceInfoResponseModel?.invoiceNameList)
            activity.historyInvoiceCompanyListDialog?.show()
        }
    }
}
