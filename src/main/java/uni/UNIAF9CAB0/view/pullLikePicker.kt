/*
 * Configures a LinkagePicker as a price-range wheel. After the base initData, it relabels the
 * buttons, sets the title and colors, and feeds pullLikeProvider data into a non-cyclic seven-row
 * wheel.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity

class pullLikePicker : LinkagePicker {

    constructor(activity: Activity) : super(activity) {}

    override fun initData() {
        super.initData()
        cancelView.setText("取消")
        // 0xFF3355E5 is a Long literal; toInt keeps its low 32 bits, giving the opaque ARGB color
        // as a negative Int.
        cancelView.setTextColor(0xFF3355E5.toInt())
        okView.setTextColor(0xFF3355E5.toInt())
        okView.setText("确定")
        titleView.setTextColor(0xFF333333.toInt())
        titleView.setText("价格区间")
        wheelLayout.setData(pullLikeProvider())
        wheelLayout.setAtmosphericEnabled(true)
        wheelLayout.setVisibleItemCount(7)
        wheelLayout.setCyclicEnabled(false)
        wheelLayout.setIndicatorEnabled(true)
        wheelLayout.setIndicatorColor(0xFFDCDCDC.toInt())
        // Scales 0.6 by screen density, so at a density of 3 the indicator size is 1.8.
        wheelLayout.setIndicatorSize(0.6f * contentView.resources.displayMetrics.density)
        wheelLayout.setTextColor(0xFF999999.toInt())
        wheelLayout.setSelectedTextColor(0xFF333333.toInt())
        wheelLayout.setCurtainEnabled(false)
        wheelLayout.setCurvedEnabled(false)
    }
}
