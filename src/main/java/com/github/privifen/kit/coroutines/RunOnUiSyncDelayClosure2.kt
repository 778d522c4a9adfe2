/*
 * Wraps action as a Runnable whose run invokes it directly.
 */
package com.github.privifen.kit.coroutines

/**
 * 同步任务回调类封装
 */
internal class RunOnUiSyncDelayClosure2(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}
