/*
 * Click handler that opens the city picker and writes the chosen area, with every space removed,
 * into the receive-address text view.
 */
package uni.UNIAF9CAB0.activity.invoice

import android.view.View
import android.widget.TextView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.cityUtils

class InvoiceMainZpActivityInitListenerClosure2(private val activity: InvoiceMainZpActivity) : Function1<View,Unit>{
    override fun invoke(it: View) {
        cityUtils.showCityPop(activity.mContext) { area ->
            activity.findViewById<TextView>(R.id.tv_receive_address).text = area.toString().replace(" ", "")
        }
    }
}
