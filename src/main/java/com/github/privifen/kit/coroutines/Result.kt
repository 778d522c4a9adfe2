package com.github.privifen.kit.coroutines

/**
 * 任务结果标记接口
 */
interface Result
