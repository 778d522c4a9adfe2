// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

// 仅供 instanceof 判断；fling(int) 继承自 androidx 版
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    /**
     * Only this constructor exists; the support class also has the one- and three-argument ones.
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
