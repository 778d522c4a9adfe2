/*
 * Submit handler for the invoice form: it reads the fields in a fixed order, shows a toast and
 * stops at the first missing or malformed value, and copies each accepted value into
 * activity.invoiceRequestModel.applyInvoice as it goes, so an early return leaves earlier fields
 * already updated. Company headers (type 2) need a tax number and may carry an 11-digit registered
 * phone; other types have their company fields reset to empty strings. After adding the recruit
 * ids and time range it shows an InvoicePayDialog, whose chosen pay type either opens the password
 * dialog before submitting or submits at once through applySaveInvoice.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.RegexUtils
import com.zensatra.base.ext.hideSoftInput
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ui.clearableEditText

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.InvoicePayDialog

class InvoiceMainZpActivityInitListenerClosure7(private val activity: InvoiceMainZpActivity) : Function1<View,Unit>{
    override fun invoke(it: View) {
        val content = activity.findViewById<clearableEditText>(R.id.et_invoice_content).text.toString()
        if (content == "") {
            showToast("请输入发票内容")
            return
        }
        activity.invoiceRequestModel.applyInvoice.content = content
        // A selectInvoiceType of 0 means no header type has been picked; any other value is stored
        // in riseType as its decimal string, such as "2" for a company.
        if (activity.selectInvoiceType == 0) {
            showToast("请选择抬头类型")
            return
        }
        activity.invoiceRequestModel.applyInvoice.riseType = activity.selectInvoiceType.toString()
        val invoiceHead = activity.findViewById<clearableEditText>(R.id.et_invoice_head).text.toString()
        if (invoiceHead == "") {
            showToast("请输入发票抬头")
            return
        }
        activity.invoiceRequestModel.applyInvoice.invoiceName = invoiceHead
        // The tax code is read for every type but stored only in the company branch; other types
        // clear unitMark instead.
        val code = activity.findViewById<clearableEditText>(R.id.et_code).text.toString()
        if (activity.selectInvoiceType == 2) {
            //公司

            if (code == "") {
                showToast("请输入单位税号")
                return
            }
            val phone = activity.findViewById<clearableEditText>(R.id.et_phone).text.toString()
            // The registered phone is optional; when filled it must be exactly 11 characters and
            // pass RegexUtils.isMobileSimple, so a 10-digit number fails at the length check
            // before the regex runs.
            if (phone != "") {
                if (activity.findViewById<clearableEditText>(R.id.et_phone).text.toString().length !== 11) {
                    showToast("请输入正确格式的注册电话")
                    return
                }
                if (!RegexUtils.isMobileSimple(activity.findViewById<clearableEditText>(R.id.et_phone).text.toString())) {
                    showToast("请输入正确格式的注册电话")
                    return
                }
            }
            activity.invoiceRequestModel.applyInvoice.unitMark = code
            activity.invoiceRequestModel.applyInvoice.registeredAddress = activity.findViewById<clearableEditText>(R.id.et_address).text.toString()
            activity.invoiceRequestModel.applyInvoice.registeredPhone = activity.findViewById<clearableEditText>(R.id.et_phone).text.toString()
            activity.invoiceRequestModel.applyInvoice.bank = activity.findViewById<clearableEditText>(R.id.et_bank).text.toString()
            activity.invoiceRequestModel.applyInvoice.bankMark = activity.findViewById<clearableEditText>(R.id.et_bank_code).text.toString()
        } else {
            // The request model lives on the activity, so clearing these stops company details
            // from an earlier attempt being sent with a non-company header.
            activity.invoiceRequestModel.applyInvoice.unitMark = ""
            activity.invoiceRequestModel.applyInvoice.registeredAddress = ""
            activity.invoiceRequestModel.applyInvoice.registeredPhone = ""
            activity.invoiceRequestModel.applyInvoice.bank = ""
            activity.invoiceRequestModel.applyInvoice.bankMark = ""
        }
        val receivePerson = activity.findViewById<clearableEditText>(R.id.et_receive_person).text.toString()
        if (receivePerson == "") {
            showToast("请输入收票人")
            return
        }
        activity.invoiceRequestModel.applyInvoice.consignee = receivePerson
        val receivePhone = activity.findViewById<clearableEditText>(R.id.et_receive_phone).text.toString()
        if (receivePhone == "") {
            showToast("请输入联系电话")
            return
        }
        // The receiving phone is required and goes through the same 11-character length check and
        // mobile regex as the registered phone.
        if (receivePhone.length !== 11) {
            showToast("请输入正确格式的手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(receivePhone)) {
            showToast("请输入正确格式的手机号")
            return
        }
        activity.invoiceRequestModel.applyInvoice.userPhone = receivePhone
        val addressShow = activity.findViewById<TextView>(R.id.tv_receive_address).text.toString()
        if (addressShow == "") {
            showToast("请选择收票地区")
            return
        }
        activity.invoiceRequestModel.applyInvoice.userRegion = addressShow
        val receiveDetail = activity.findViewById<clearableEditText>(R.id.et_receive_detail_address).text.toString()
        if (receiveDetail == "") {
            showToast("请输入详细地址")
            return
        }
        activity.invoiceRequestModel.applyInvoice.detailed = receiveDetail
        val email = activity.findViewById<clearableEditText>(R.id.et_receive_email).text.toString()
        // Email is optional; the only format check is that it contains an @, and an empty field is
        // stored as an empty string.
        if (email != "") {
            if (!email.contains("@")) {
                showToast("请输入正确格式的电子邮箱")
                return
            }
            activity.invoiceRequestModel.applyInvoice.mailbox = email
        } else {
            activity.invoiceRequestModel.applyInvoice.mailbox = ""
        }
        activity.invoiceRequestModel.applyInvoice.recruitIdList = activity.invoiceTransModel.recruitIdList
        activity.invoiceRequestModel.applyInvoice.startTime = activity.startTime
        activity.invoiceRequestModel.applyInvoice.endTime = activity.endTime
        // The callback runs when a pay type is chosen; channelType is set to "2", payType to the
        // type as a string, and the type is kept in mSelectType.
        activity.payDialog = InvoicePayDialog(activity, activity.mRepairTax, activity.mUserMoney) { type ->
            activity.invoiceRequestModel.channelType = "2"
            activity.invoiceRequestModel.payType = type.toString()
            activity.mSelectType = type
            // Type 1 needs the wallet password: the shared mayDialog has its input cleared and is
            // dismissed if already showing, then shown again before its listener is set.
            if (type === 1) {
                //密码框
                activity.mayDialog.edit?.clerEdit()
                if (activity.mayDialog.isShowing) {
                    activity.mayDialog.dismiss()
                }
                activity.mayDialog.show()
                activity.mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                    override fun onCancel() {}
                    override fun fullPwd(content: String) {
                        activity.invoiceRequestModel.walletPassword = content
                        // For type 1 the request is submitted only here, once the password is
                        // complete; onCancel does nothing, so cancelling sends nothing.
                        activity.viewModel.applySaveInvoice(activity.invoiceRequestModel)
                    }

                    // Forgetting the password opens the pay-password screen instead of submitting.
                    override fun forgetPwdClick() {
                        activity.startActivity(
                            Intent(activity, eidtPayPassActivity::class.java)
                                .putExtras()
                        )
                    }
                })
            } else {
                // Other pay types submit at once, with the wallet password emptied so a value from
                // an earlier password attempt is not sent.
                activity.invoiceRequestModel.walletPassword = ""
                activity.viewModel.applySaveInvoice(activity.invoiceRequestModel)
            }
        }
        activity.payDialog?.show()
        hideSoftInput(activity)
    }
}
