/*
 * Option-change listener for a picker whose callback is empty, so changing the selected options
 * has no side effect.
 */
package uni.UNIAF9CAB0.activity.resume

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener

internal object ResumeExpectActivitySelectPricePvOptionsClosure2 : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, option2: Int, options3: Int) {

    }
}
