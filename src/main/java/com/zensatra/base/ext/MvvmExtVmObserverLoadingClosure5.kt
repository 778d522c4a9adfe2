/*
 * Empty no-argument callback, invoking it has no effect at all.
 */
package com.zensatra.base.ext

/**
默认空实现
 */
object MvvmExtVmObserverLoadingClosure5 : () -> Unit {
    override fun invoke() {
    }
}
