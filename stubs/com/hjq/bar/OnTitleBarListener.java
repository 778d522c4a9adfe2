// 替身（stand-in）：TitleBar（com.hjq.bar）未在 Maven Central 提供，此为按调用方写的最小实现
package com.hjq.bar;

import android.view.View;

/** 标题栏点击监听：左、中、右 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
