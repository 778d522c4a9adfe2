// 替身（stand-in）：XCityPicker 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.citypicker.adapter

import com.xuexiang.citypicker.model.City

/** 选择城市回调：选中、请求重新定位、取消 */
interface OnPickListener {
    fun onPick(position: Int, data: City)

    fun onLocate(locationListener: OnLocationListener)

    fun onCancel()
}
