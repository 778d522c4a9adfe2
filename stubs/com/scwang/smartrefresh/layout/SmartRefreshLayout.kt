// 替身（stand-in）：SmartRefreshLayout 1.x 未在 Maven Central 提供，此为套在 2.0.5（com.scwang.smart.refresh.layout）上的旧包名外壳
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * 旧包名下的刷新布局，供 XML 与按此类型取 View 的代码使用，功能全部来自 2.0.5。
 * 1.x 未设头部时自带默认头部；2.0.5 的内核不带，没有头部时下拉不回调刷新，这里补上已引入的经典头部
 */
open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    override fun onAttachedToWindow() {
        if (refreshHeader == null) setRefreshHeader(ClassicsHeader(context))
        super.onAttachedToWindow()
    }
}
