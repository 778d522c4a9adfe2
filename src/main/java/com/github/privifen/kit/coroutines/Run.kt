package com.github.privifen.kit.coroutines

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 协程任务入口：onBackground*（后台线程池）、onIO*（IO 线程）、onUi*（主线程）
 * 返回的 Job 可用于取消
 */
object Run {

    private val background = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val ui = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun onBackground(action: () -> Unit): Job = background.launch(block = RunOnBackgroundClosure2(action))

    fun onBackground(millisTimeOut: Long, action: Action): Job =
        background.launch(block = RunOnBackgroundClosure3(millisTimeOut, action))

    fun onBackground(millisTimeOut: Long, action: () -> Unit): Job =
        background.launch(block = RunOnBackgroundClosure4(millisTimeOut, action))

    fun onBackgroundAtTime(atTime: Long, action: () -> Unit): Job =
        background.launch(block = RunOnBackgroundAtTimeClosure2(atTime, action))

    fun onBackgroundDelay(delayMillis: Long, action: () -> Unit): Job =
        background.launch(block = RunOnBackgroundDelayClosure2(delayMillis, action))

    fun onIOInterval(interval: (Number) -> Unit, period: Long, delayMillis: Long = 0): Job =
        io.launch(block = RunOnIOIntervalClosure3(delayMillis, interval, period))

    fun onIOInterval(interval: (Number) -> Unit, period: Long, delayMillis: Long = 0, cancel: () -> Unit): Job =
        io.launch(block = RunOnIOIntervalClosure4(delayMillis, interval, period, cancel))

    /** 按周期一直执行 interval.tick，取消时回调 interval.cancel */
    fun onIOInterval(interval: Interval, period: Long, delayMillis: Long = 0): Job =
        io.launch(block = RunOnIOIntervalClosure4(delayMillis, { interval.tick(it.toInt()) }, period, interval::cancel))

    fun onIOTimesInterval(count: Int, interval: (Number) -> Unit, period: Long, delayMillis: Long = 0): Job =
        io.launch(block = RunOnIOTimesIntervalClosure2(delayMillis, count, interval, period))

    /** 执行 times 次 interval.tick，全部执行完回调 finish，否则回调 cancel */
    fun onIOTimesInterval(times: Int, interval: Interval, period: Long, delayMillis: Long = 0): Job =
        io.launch(
            block = RunOnIOTimesIntervalClosure4(delayMillis, times, interval::tick, period, interval::finish, interval::cancel)
        )

    fun onUiASync(action: () -> Unit): Job = ui.launch(block = RunOnUiASyncClosure2(action))

    fun onUiASync(millisTimeOut: Long, action: () -> Unit): Job =
        ui.launch(block = RunOnUiASyncClosure4(millisTimeOut, action))

    fun onUiASyncAtTime(atTime: Long, action: () -> Unit): Job =
        ui.launch(block = RunOnUiASyncAtTimeClosure2(atTime, action))

    fun onUiASyncDelay(delay: Long, action: () -> Unit): Job =
        ui.launch(block = RunOnUiASyncDelayClosure2(delay, action))

    fun onUiInterval(interval: (Int) -> Unit, period: Long, delay: Long = 0): Job =
        ui.launch(block = RunOnUiIntervalClosure3(delay, interval, period))

    fun onUiInterval(interval: (Int) -> Unit, period: Long, delay: Long = 0, cancel: () -> Unit): Job =
        ui.launch(block = RunOnUiIntervalClosure4(delay, interval, period, cancel))

    fun onUiTimesInterval(times: Int, interval: (Int) -> Unit, periodMillis: Long, delayMillis: Long = 0): Job =
        ui.launch(block = RunOnUiTimesIntervalClosure2(delayMillis, times, interval, periodMillis))

    fun onUiTimesInterval(
        times: Int,
        interval: (Int) -> Unit,
        periodMillis: Long,
        delayMillis: Long = 0,
        finish: () -> Unit,
        cancel: () -> Unit
    ): Job = ui.launch(block = RunOnUiTimesIntervalClosure4(delayMillis, times, interval, periodMillis, finish, cancel))

    /** 主线程同步执行（投递到主线程队列） */
    fun onUiSync(action: () -> Unit) {
        mainHandler.post(RunOnUiSyncClosure2(action))
    }

    fun onUiSyncDelay(delay: Long, action: () -> Unit) {
        mainHandler.postDelayed(RunOnUiSyncDelayClosure2(action), delay)
    }

    fun onUiSyncAtTime(atTime: Long, action: () -> Unit) {
        mainHandler.postDelayed(RunOnUiSyncAtTimeClosure2(action), atTime - System.currentTimeMillis())
    }
}
