package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @param delayMillis 延迟时间
 * @param count 执行次数
 * @param interval 每次间隔做的事情
 * @param period 间隔周期
 * 根据间隔周期循环执行count次
 */
internal class RunOnIOTimesIntervalClosure2(
    private val delayMillis: Long,
    private val count: Int,
    private val interval: (Number) -> Unit,
    private val period: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        var timeTemp = 0
        // With count zero or less, interval never runs, yet the initial delay is still waited.
        while (timeTemp < count) {
            interval(timeTemp++)
            // Also waits after the last call, adding one period before returning.
            delay(period)
        }
    }
}
