// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.view;

// 方法与 androidx 版相同，继承之：SmartRefreshLayout 也算 androidx 的嵌套滚动父布局
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
