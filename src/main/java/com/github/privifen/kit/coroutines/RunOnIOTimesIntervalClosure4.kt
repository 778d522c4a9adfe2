/*
 * Calls interval with indices 0 until times, starting after delay and pausing period after each
 * call, then runs exactly one of finish or cancel from a finally block.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**  在 times*period + delay 之前终止时调用 cancel,否则调用 finish
 * @param interval 次数序号
 * */
internal class RunOnIOTimesIntervalClosure4(
    private val delay: Long,
    private val times: Int,
    private val interval: (Int) -> Unit,
    private val period: Long,
    private val finish: () -> Unit,
    private val cancel: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var isFinish = false
        try {
            delay(delay)
            repeat(times) {
                interval(it)
                //当前是最后一次时 设置finish true
                isFinish = (it == times - 1)
                delay(period)
            }
        } finally {
            if (isFinish) {
                finish()
            } else {
                cancel()
            }
        }
    }
}
