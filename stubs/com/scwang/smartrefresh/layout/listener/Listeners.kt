// 替身（stand-in）：SmartRefreshLayout 1.x 未在 Maven Central 提供，此为套在 2.0.5（com.scwang.smart.refresh.layout）上的旧包名外壳
package com.scwang.smartrefresh.layout.listener

typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener

typealias OnLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
