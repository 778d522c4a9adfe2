// 替身（stand-in）：SmartRefreshLayout 1.x 未在 Maven Central 提供，此为套在 2.0.5（com.scwang.smart.refresh.layout）上的旧包名外壳
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
