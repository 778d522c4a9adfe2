// 替身（stand-in）：RxLife-Coroutine 未在 Maven Central 提供，此为按调用方写的最小实现
package androidx.lifecycle

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 主线程协程作用域，页面销毁时取消；launch 里的异常交给 onError（没有则忽略）
 */
class RxLifeScope(lifecycle: Lifecycle) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            scope.cancel()
        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this)
                        scope.cancel()
                    }
                }
            })
        }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?): Job =
        scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError?.invoke(e)
            }
        }
}

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = RxLifeScope(lifecycle)

@JvmName("rxLifeScopeOf")
fun LifecycleOwner.getRxLifeScope(): RxLifeScope = rxLifeScope
