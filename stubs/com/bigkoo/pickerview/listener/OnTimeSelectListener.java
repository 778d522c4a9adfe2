// 替身（stand-in）：Android-PickerView（bigkoo）未在 Maven Central 提供，此为按调用方写的最小实现
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** 时间选择确认回调 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
