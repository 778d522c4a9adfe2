// 替身（stand-in）：ElegantBus 未在 Maven Central 提供，此为按调用方写的最小实现
// 用 Java 写：调用方以 onChanged(Any) 与 onChanged(Any?) 两种形式覆写
package cody.bus;

/**
 * 事件观察者，调用方继承并实现 onChanged
 */
public abstract class ObserverWrapper<T> {

    public abstract void onChanged(T value);
}
