/*
 * After delay, calls interval with indices 0, 1, 2 and so on, waiting period between calls, until
 * the scope is no longer active.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 执行间隔任务,在 [delay] 后开始间隔执行 interval,到scope取消前一直执行
 * @param interval 间隔次数序号
 * @param period 间隔时长
 *
 * */
internal class RunOnUiIntervalClosure3(
    private val delay: Long,
    private val interval: (Int) -> Unit,
    private val period: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var count = 0
        delay(delay)
        // Cancellation usually ends the loop by delay throwing. This check also stops it when the
        // scope's job is inactive between calls.
        while (scope.isActive) {
            interval(count)
            count++
            delay(period)
        }
    }
}
