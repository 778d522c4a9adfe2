package com.github.privifen.kit.coroutines

import java.util.Queue

/**
 * 协程任务
 */
interface Task: Runnable, Result {

    /**
     * 设置对象池
     */
    fun setPool(pool: Queue<Task>)
}
