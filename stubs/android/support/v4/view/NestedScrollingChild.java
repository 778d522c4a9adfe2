// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.view;

// 仅供 instanceof 判断
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
