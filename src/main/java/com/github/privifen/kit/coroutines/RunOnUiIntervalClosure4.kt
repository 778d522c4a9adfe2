/*
 * Runs the same open-ended repeating schedule, with indices counted from 0, and calls cancel from
 * a finally block once the loop ends.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 开启间隔任务. 在 [delay] 后开始间隔执行,到scope取消前一直执行
 * interval 参数: index 执行次数序号
 * [period] 间隔时长
 *  结束时执行一次[cancel]回调.
 *
 * 可以通过scope取消间隔执行
 */
internal class RunOnUiIntervalClosure4(
    private val delay: Long,
    private val interval: (Int) -> Unit,
    private val period: Long,
    private val cancel: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var count = 0
        try {
            delay(delay)
            while (scope.isActive) {
                interval(count)
                count++
                delay(period)
            }
        } finally {
            // Runs on any exit, whether from delay's cancellation exception, an exception thrown
            // by interval, or the isActive check, so callers get exactly one end signal.
            cancel()
        }
    }
}
