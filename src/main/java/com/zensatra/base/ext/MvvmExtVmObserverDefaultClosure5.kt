/*
 * Do-nothing no-argument function object, used where a callback is optional.
 */
package com.zensatra.base.ext

/**
默认空实现
 */
object MvvmExtVmObserverDefaultClosure5 : () -> Unit {
    override fun invoke() {}
}
