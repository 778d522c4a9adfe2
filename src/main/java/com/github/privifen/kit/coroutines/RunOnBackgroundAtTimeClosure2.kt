/*
 * Suspend block that waits until the epoch-millisecond time atTime, then runs action.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @param atTime 指定执行时间（毫秒时间戳）
 * @param action 执行的方法
 * 到指定时间后执行
 */
internal class RunOnBackgroundAtTimeClosure2(
        private val atTime: Long,
        private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A past atTime gives a non-positive delay, which returns at once, so action runs
        // immediately.
        delay(atTime - System.currentTimeMillis())
        action()
    }
}
