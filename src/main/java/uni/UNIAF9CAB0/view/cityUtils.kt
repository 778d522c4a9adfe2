package uni.UNIAF9CAB0.view

import android.app.AlertDialog
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uni.UNIAF9CAB0.model.CityData
import uni.UNIAF9CAB0.model.ProvincesData
import uni.UNIAF9CAB0.utils.GetJsonDataUtil

/**
 * 省市区选择（数据来自 assets/myprovince2.json），依次弹出省、市、区列表
 */
object cityUtils {
    private var provinces: List<ProvincesData>? = null

    private fun loadProvinces(context: Context): List<ProvincesData> {
        provinces?.let { return it }
        val json = GetJsonDataUtil.getJson(context, "myprovince2.json")
        val list: List<ProvincesData> = try {
            Gson().fromJson(json, object : TypeToken<List<ProvincesData>>() {}.type) ?: listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
        if (list.isNotEmpty()) provinces = list
        return list
    }

    private fun <T> showList(context: Context, title: String, items: List<T>, name: (T) -> String, onPick: (T) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items.map(name).toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onPick(items[which])
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** 选择省、市，回调省名和市名 */
    fun showProvinceCityPop(context: Context, onSelect: (province: String?, city: String?) -> Unit) {
        showList(context, "选择省份", loadProvinces(context), { it.name }) { province ->
            if (province.children.isEmpty()) {
                onSelect(province.name, "")
                return@showList
            }
            showList(context, "选择城市", province.children, { it.name }) { city ->
                onSelect(province.name, city.name)
            }
        }
    }

    /** 选择省、市、区，回调 "省 市 区"（空格分隔） */
    fun showCityPop(context: Context, onSelect: (String) -> Unit) {
        showList(context, "选择省份", loadProvinces(context), { it.name }) { province ->
            showList(context, "选择城市", province.children, { it.name }) { city: CityData ->
                if (city.children.isEmpty()) {
                    onSelect("${province.name} ${city.name} ")
                    return@showList
                }
                showList(context, "选择区县", city.children, { it.name }) { area ->
                    onSelect("${province.name} ${city.name} ${area.name}")
                }
            }
        }
    }
}
