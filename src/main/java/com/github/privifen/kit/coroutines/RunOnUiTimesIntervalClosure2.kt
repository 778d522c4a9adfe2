/*
 * Suspending function object that waits delayMillis, then calls interval with positions 0 to
 * times-1, pausing periodMillis after every call, the last one included.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟后循环执行方法
 * @param delayMillis 任务延迟执行时间
 * @param times  执行几次
 * @param interval  循环执行的方法回调
 * @param periodMillis 任务间隔时间
 */
internal class RunOnUiTimesIntervalClosure2(
    private val delayMillis: Long,
    private val times: Int,
    private val interval: (position: Int) -> Unit,
    private val periodMillis: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var count = 0
        delay(delayMillis)
        // With times zero or negative, only the first delay runs and interval is never called.
        while (count < times) {
            interval.invoke(count)
            delay(periodMillis)
            count++
        }
    }
}
