/*
 * Runs the same delayed, counted interval loop, but calls cancel once when the loop ends, whether
 * it stops through the isActive check or through an exception.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * @param delayMillis 延迟时间
 * @param interval 每次间隔做的事情
 * @param period 间隔周期
 * @param cancel 销毁的时候需要处理做的事情
 * 根据间隔周期循环执行的事情
 */
internal class RunOnIOIntervalClosure4(
    private val delayMillis: Long,
    private val interval: (Number) -> Unit,
    private val period: Long,
    private val cancel: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            delay(delayMillis)
            var timeTemp = 0
            while (scope.isActive) {
                interval(timeTemp++)
                delay(period)
            }
        } catch (throwable: Throwable) {
            // A cancelled delay throws CancellationException, so cleanup lands here, and
            // rethrowing keeps that cancellation or interval's error propagating.
            cancel()
            throw throwable
        }
        // Normal exit path, taken when the isActive check ends the loop.
        cancel()
    }
}
