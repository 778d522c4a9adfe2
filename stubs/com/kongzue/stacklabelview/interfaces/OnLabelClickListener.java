// 替身（stand-in）：Kongzue StackLabelView 未在 Maven Central 提供，此为按调用方写的最小实现
package com.kongzue.stacklabelview.interfaces;

import android.view.View;

public interface OnLabelClickListener {
    void onClick(int index, View v, String s);
}
