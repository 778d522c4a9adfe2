package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟后循环执行方法,结束时回调 finish 或 cancel
 * @param delayMillis 任务延迟执行时间
 * @param times  执行几次
 * @param interval  循环执行的方法回调
 * @param periodMillis 任务间隔时间
 * @param finish  最后一次执行后的方法回调
 * @param cancel  未执行到最后一次时(如被取消)的方法回调
 */
internal class RunOnUiTimesIntervalClosure4(
    private val delayMillis: Long,
    private val times: Int,
    private val interval: (position: Int) -> Unit,
    private val periodMillis: Long,
    private val finish: () -> Unit,
    private val cancel: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        var flg = false
        try {
            delay(delayMillis)
            for (i in 0 until times) {
                interval(i)
                // flg becomes true only once the final interval call returns. A cancel during the
                // trailing delay after it still ends in finish.
                flg = times-1 == i
                delay(periodMillis)

            }
        } finally {
            // This also runs on cancellation or when interval throws. If times is zero or
            // negative, flg stays false and cancel is called.
            if (flg) {
                finish()
            } else {
                cancel()
            }
        }
    }
}
