// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

/** 时间选择器：点确定后回调选中的时间 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
