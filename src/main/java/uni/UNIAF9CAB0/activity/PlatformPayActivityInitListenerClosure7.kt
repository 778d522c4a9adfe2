/*
 * Handles a tap on the pay action by gathering the orders to settle and starting payment for the
 * chosen type. It rebuilds payActivity.requestModel from the mList rows whose isClearing is "1"
 * and whose notSelect is false. If no row qualifies, it shows a toast and stops. Types 1 and 2
 * pass the list to platformSettle straight away, while type 0 opens mayDialog and leaves the call
 * to the password listener.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.model.PlatFormPriceRequestModel

class PlatformPayActivityInitListenerClosure7 (val payActivity: PlatformPayActivity): (View) -> Unit  {

    override fun invoke(view: View) {
        // Emptied first so that a second tap does not resend orders collected by an earlier one.
        payActivity.requestModel.clear()
        for (data in payActivity.mList) {
            if (data.isClearing=="1"&&!data.notSelect) {
                payActivity.requestModel.add(PlatFormPriceRequestModel.OrderBean(data.manHour, data.orderId, data.sumTo))
            }
        }
        if (payActivity.requestModel.size==0){
            showToast("请选择代结订单")
            return
        }
        // 0: wallet balance (password dialog), 1: WeChat Pay, 2: Alipay
        when (payActivity.mSelectType) {
            1 -> {
                payActivity.viewModel.platformSettle("1",payActivity.recruitId, "", payActivity.requestModel)
            }
            2 -> {
                payActivity.viewModel.platformSettle("2",payActivity.recruitId, "", payActivity.requestModel)
            }
            0 -> {
                payActivity.mayDialog.edit?.clerEdit()
                if (payActivity.mayDialog.isShowing) {
                    payActivity.mayDialog.dismiss()
                }
                payActivity.mayDialog.show()
                payActivity.mayDialog.setPasswordListener(PlatformPayActivityInitListenerClosure7x1(this))
            }

        }
    }
}
