/*
 * Suspend block that runs a no-argument action under a millisTimeOut limit and discards any
 * result.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * @param millisTimeOut 超时时间
 * @param action 执行的方法
 * 在超时时间内执行action，超时则放弃
 */
internal class RunOnBackgroundClosure4(
        private val millisTimeOut: Long,
        private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withTimeoutOrNull returns null rather than throwing on timeout, so callers see no
        // timeout exception.
        withTimeoutOrNull(millisTimeOut) {
            action()
        }
    }
}
