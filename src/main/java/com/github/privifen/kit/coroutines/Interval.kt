package com.github.privifen.kit.coroutines

/**
 * 间隔任务回调
 */
interface Interval {

    /** 每个周期执行一次，index 为执行次数序号（从 0 开始） */
    fun tick(index: Int)

    /** 定次任务全部执行完 */
    fun finish()

    /** 任务被取消（或未执行完就结束） */
    fun cancel()
}
