// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

// 仅供 instanceof 判断；fling(int, int) 继承自 androidx 版
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Only this constructor exists; the support class also has the one- and three-argument ones.
     */
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
