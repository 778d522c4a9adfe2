/*
 * Holds a view-model result as loading, success with data, or error with an AppException.
 */
package com.zensatra.base.state

import com.zensatra.base.exception.AppException

sealed class VmState<out T> {
    data class Success<out T>(val data: T) : VmState<T>()
    data class Error(val error: AppException) : VmState<Nothing>()
    object Loading : VmState<Nothing>()

    // 失败时回调，可链式调用
    fun onError(block: (AppException) -> Unit): VmState<T> {
        /**
         * Each handler runs only for its own case and returns this, so the calls chain.
         */
        if (this is Error) block(error)
        return this
    }

    // 成功时回调，可链式调用
    fun onSuccess(block: (T) -> Unit): VmState<T> {
        if (this is Success) block(data)
        return this
    }
}
