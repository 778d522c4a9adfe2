// 替身（stand-in）：com.cn.pickerview（PickerView 改版）没有已发布的制品，此为按调用方写的最小实现
package com.cn.pickerview.listener;

import android.view.View;

/** 多级选项确认回调，参数为四级各自的选中位置 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, int options4, View v);
}
