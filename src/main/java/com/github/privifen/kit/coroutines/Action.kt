package com.github.privifen.kit.coroutines

/**
 * 协程中执行的动作
 */
interface Action {
    fun call()
}
