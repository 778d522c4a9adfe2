/*
 * Singleton function object that does nothing when invoked, serving as an empty default.
 */
package com.zensatra.base.ext

/**
默认空实现
 */
object MvvmExtVmObserverLoadingClosure2 : () -> Unit {
    override fun invoke() {
    }
}
