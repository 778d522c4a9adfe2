/*
 * Observes the order-commit state. On a Success whose code is 200, it posts on the
 * "updatePartFullData" bus, stores the returned order id in mOrderId and starts payment by
 * mSelectType. Type 0 opens the password dialog, whose completed password calls pushPayOrder with
 * "1". Types 1 and 2 call pushPayOrder at once with "3" and "2" and an empty password. Other codes
 * and Error states show a toast, and both end by dismissing the loading dialog.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.model.PushCommitResponseModel
import uni.UNIAF9CAB0.utils.PayDialog

class PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(
    private val baseActivity: BaseActivity,
    private val pushActivity: PushOrderDetailActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                (t.data as PushCommitResponseModel?)?.let {
                    if (it.code == 200) {
                        ElegantBus.getDefault("updatePartFullData").post("更新数据")
                        // The bus post above has already run; an empty data string only skips
                        // recording the order id and starting payment.
                        if (it.data != "") {
                            pushActivity.mOrderId = it.data
                            // Any mSelectType other than 0, 1 or 2 starts no payment.
                            when (pushActivity.mSelectType) {
                                0 -> {
                                    // The password field is cleared and the dialog reopened,
                                    // dismissing it first if it is still shown, so each commit
                                    // starts with empty input.
                                    pushActivity.mayDialog.edit?.clerEdit()
                                    if (pushActivity.mayDialog.isShowing)
                                        pushActivity.mayDialog.dismiss()
                                    pushActivity.mayDialog.show()
                                    // A new listener is set on each success; fullPwd reads
                                    // mOrderId when the password is complete, so it pays the
                                    // latest committed order.
                                    pushActivity.mayDialog.setPasswordListener(object :
                                        PayDialog.PasswordListener {
                                        override fun onCancel() {

                                        }

                                        // Forgetting the password only opens the password editing
                                        // screen; no payment call is made from here.
                                        override fun forgetPwdClick() {
                                            val activity = pushActivity
                                            activity.startActivity(
                                                Intent(activity, eidtPayPassActivity::class.java).putExtras()
                                            )
                                        }

                                        override fun fullPwd(content: String) {
                                            pushActivity.viewModel.pushPayOrder(
                                                "1",
                                                pushActivity.mOrderId,
                                                content
                                            )
                                        }

                                    })

                                }

                                1 -> {
                                    pushActivity.viewModel.pushPayOrder(
                                        "3",
                                        pushActivity.mOrderId,
                                        ""
                                    )

                                }

                                2 -> {
                                    pushActivity.viewModel.pushPayOrder(
                                        "2",
                                        pushActivity.mOrderId,
                                        ""
                                    )
                                }
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server's msg and starts no payment.
                        showToast(it.msg)
                    }
                }
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
