// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.content;

import android.content.Context;

/**
 * Only getColor exists here, unlike the support ContextCompat.
 */
public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
