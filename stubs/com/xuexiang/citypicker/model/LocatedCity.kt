// 替身（stand-in）：XCityPicker 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.citypicker.model

/** 定位到的城市 */
class LocatedCity(name: String, province: String, code: String) : City(name, province, code)
