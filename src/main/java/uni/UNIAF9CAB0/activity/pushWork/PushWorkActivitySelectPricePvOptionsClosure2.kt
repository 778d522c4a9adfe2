/*
 * Receives option-wheel change events from the picker and ignores all three indices, so scrolling
 * has no side effect.
 */
package uni.UNIAF9CAB0.activity.pushWork

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener

object PushWorkActivitySelectPricePvOptionsClosure2 : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, option2: Int, options3: Int) {

    }

}
