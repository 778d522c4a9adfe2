// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup.interfaces

/**
 * 列表弹窗的点选回调
 */
fun interface OnSelectListener {
    fun onSelect(position: Int, text: String)
}
