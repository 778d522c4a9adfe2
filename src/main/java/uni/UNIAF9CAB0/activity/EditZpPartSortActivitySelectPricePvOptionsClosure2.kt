/*
 * Listener for option changes in a picker that does nothing with the three selected indexes.
 */
package uni.UNIAF9CAB0.activity

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener

internal object EditZpPartSortActivitySelectPricePvOptionsClosure2 : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
    }
}
