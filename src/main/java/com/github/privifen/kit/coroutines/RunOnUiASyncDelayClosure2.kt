/*
 * Suspends for delay milliseconds, then runs action once. Cancelling the caller's coroutine during
 * the wait skips action.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * [delay] 毫秒后执行 [action]
 */
internal class RunOnUiASyncDelayClosure2(
    private val delay: Long,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delay)
        action()
    }
}
