// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

// 仅供 instanceof 判断；应用不用 CoordinatorLayout，判断为 false
public class CoordinatorLayout extends android.widget.FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
