/*
 * Writes the captured string into the captured TextView each time it runs.
 */
package uni.UNIAF9CAB0.view

import android.widget.TextView

internal class PayOrderDialog2SetPirceClosure(
    private val text: TextView,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        text.text = value
    }
}
