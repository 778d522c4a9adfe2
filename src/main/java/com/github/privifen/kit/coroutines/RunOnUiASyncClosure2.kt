/*
 * Adapts a plain action into a suspend function of CoroutineScope that runs it once and ignores
 * the scope.
 */
package com.github.privifen.kit.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * 执行 [action]
 */
internal class RunOnUiASyncClosure2(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
