/*
 * Adapts a plain action into a suspend block that takes a CoroutineScope, and invoke ignores the
 * scope.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * @param action 协程中执行的方法
 * 在协程中执行action
 */
internal class RunOnBackgroundClosure2(
        private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
