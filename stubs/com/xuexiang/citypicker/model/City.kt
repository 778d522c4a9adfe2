// 替身（stand-in）：XCityPicker 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.citypicker.model

/** 城市：名称、所属省份、城市编码 */
open class City(val name: String, val province: String, val code: String)
