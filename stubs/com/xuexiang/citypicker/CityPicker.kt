// 替身（stand-in）：XCityPicker 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.citypicker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.xuexiang.citypicker.adapter.OnPickListener
import com.xuexiang.citypicker.model.City
import com.xuexiang.citypicker.model.LocatedCity

/** 城市选择器：app 未随附城市库，弹出列表只列出调用方给的定位城市 */
class CityPicker private constructor(private val context: Context) {

    private var locatedCity: LocatedCity? = null
    private var listener: OnPickListener? = null

    fun setLocatedCity(city: LocatedCity?) = apply { locatedCity = city }

    fun setOnPickListener(listener: OnPickListener?) = apply { this.listener = listener }

    fun show() {
        val cities = listOfNotNull<City>(locatedCity)
        val items = cities.map { if (it.province.isEmpty()) it.name else it.province + "·" + it.name }
        AlertDialog.Builder(context)
            .setTitle("选择城市")
            .setItems(items.toTypedArray()) { _, which -> listener?.onPick(which, cities[which]) }
            .setOnCancelListener { listener?.onCancel() }
            .show()
    }

    companion object {
        @JvmStatic
        fun from(activity: FragmentActivity) = CityPicker(activity)

        @JvmStatic
        fun from(fragment: Fragment) = CityPicker(fragment.requireContext())
    }
}
