// 替身（stand-in）：AndroidPicker（gzu-liyujiang）未在 Maven Central 提供，此为按调用方写的最小实现
package com.github.gzuliyujiang.wheelpicker.contract;

/** 联动选择确认回调，参数为三级各自选中的条目（无则为 null） */
public interface OnLinkagePickedListener {
    void onLinkagePicked(Object first, Object second, Object third);
}
