/*
 * Runs action under withTimeoutOrNull with a limit of millisTimeOut.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 执行 [action], [millisTimeOut] 毫秒后超时停止
 */
internal class RunOnUiASyncClosure4(
    private val millisTimeOut: Long,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result is discarded: on timeout this returns null instead of throwing, so invoke
        // completes normally either way.
        withTimeoutOrNull(millisTimeOut) {
            action()
        }
    }
}
