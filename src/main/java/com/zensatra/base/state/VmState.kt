package com.zensatra.base.state

import com.zensatra.base.exception.AppException

sealed class VmState<out T> {
    data class Success<out T>(val data: T) : VmState<T>()
    data class Error(val error: AppException) : VmState<Nothing>()
    object Loading : VmState<Nothing>()
}
