/*
 * Suspend block that waits delayMillis, then runs action once, and the scope goes unused.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @param delayMillis 延迟时间
 * @param action 延迟后需要做的事情
 * 延时后执行
 */
internal class RunOnBackgroundDelayClosure2(
        private val delayMillis: Long,
        private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled while waiting, delay throws, and action never runs.
        delay(delayMillis)
        action()
    }
}
