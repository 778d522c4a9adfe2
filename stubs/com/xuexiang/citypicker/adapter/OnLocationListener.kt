// 替身（stand-in）：XCityPicker 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.citypicker.adapter

/** 定位结果回传口（调用方只把它当参数类型，未用其成员） */
interface OnLocationListener
