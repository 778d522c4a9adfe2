// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

// 仅供 instanceof 判断；应用用的是 androidx 版，判断为 false
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /**
     * Only this constructor exists; the support ViewPager also has ViewPager(Context).
     */
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
