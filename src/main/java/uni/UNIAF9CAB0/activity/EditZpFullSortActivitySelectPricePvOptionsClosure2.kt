/*
 * Meets OnOptionsSelectChangeListener with an empty handler, so changes to any of the three option
 * indexes are ignored.
 */
package uni.UNIAF9CAB0.activity

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener

/**
 * 薪资选择器的选项变化监听，不做处理
 */
internal object EditZpFullSortActivitySelectPricePvOptionsClosure2 : OnOptionsSelectChangeListener {

    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {


    }

}
