/*
 * Suspends until the wall-clock millisecond timestamp atTime, then runs action once.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 在时间点 [atTime] (毫秒时间戳) 执行 [action]
 */
internal class RunOnUiASyncAtTimeClosure2(
    private val atTime: Long,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A past atTime gives a non-positive delay, which returns at once.
        delay(atTime - System.currentTimeMillis())
        action()
    }
}
