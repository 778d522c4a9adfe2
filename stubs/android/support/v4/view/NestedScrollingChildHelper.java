// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.view;

import android.view.View;

// 所调方法（start/stop/dispatch…）均继承自 androidx 版
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {

    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
