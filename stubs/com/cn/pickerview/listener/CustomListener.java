// 替身（stand-in）：com.cn.pickerview（PickerView 改版）没有已发布的制品，此为按调用方写的最小实现
package com.cn.pickerview.listener;

import android.view.View;

/** 自定义顶部布局填充后回调，用于绑定按钮 */
public interface CustomListener {
    void customLayout(View v);
}
