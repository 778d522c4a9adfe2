// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.view;

import android.view.ViewGroup;

// 所调方法（onNestedScrollAccepted/onStopNestedScroll/getNestedScrollAxes）均继承自 androidx 版
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
